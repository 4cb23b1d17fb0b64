/*
 * Fills the cloud game detail page when its detail request returns. On code 0 it parses data into
 * a CloudGameDetailEntity and keeps it, with its account list, on the activity. It then writes the
 * texts, images and adapters, shows either the latest-post block or its placeholder, resets the
 * tips text and sets up the play buttons. playButtons is static and reads only the activity's
 * fields and the global member entity, so it can be rerun without a new request. It does nothing
 * until gameDetail is set.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.CircleEntity;
import com.zenlavel.yunjiwan.entity.CloudGameDetailEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;

import java.util.Arrays;

import app.imageloader.ImageLoaderHelper;

/**
 * 云游戏详情到达：填名字、封面、介绍、评分、标签、图片、相似游戏、收藏图标、游戏圈最新一帖（作者、赞数、评论数）、
 * 可买的账号和（收起的）买前必看，
 * 再按游戏和会员定两个按钮做什么（{@link #playButtons}）。
 */
public final class GameDetailCallback implements OnHttpListener<Object> {
    public final CloudGameDetailActivity activity;

    public GameDetailCallback(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        // Any non-zero code shows the server message and leaves the page as it was.
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        CloudGameDetailEntity detail = json.getObject("data", CloudGameDetailEntity.class);
        // Stored first, because playButtons at the end reads the detail from this field.
        activity.gameDetail = detail;
        activity.accountBuyList = detail.account;
        activity.tv_game_name.setText(detail.getGame_name());
        activity.tv_time_addr.setText(detail.game_type);
        activity.tv_introduction.setText(detail.getGame_introduce());
        // The score gets a 分 suffix, so 8.5 shows as 8.5分.
        activity.tv_score.setText(detail.score + "分");
        ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(activity.iv_cover, detail.getCover(), activity.getDrawable(R.drawable.ic_default_img));
        activity.iv_collect.setImageDrawable(ContextCompat.getDrawable(activity, detail.is_follow == 1 ? R.drawable.ic_collect_red : R.drawable.ic_collect_black));
        // game_type is also split into tags: a list like 动作,冒险 gives two tags, and an empty or
        // null value passes null to the adapter.
        activity.tagsAdapter.setData(TextUtils.isEmpty(detail.game_type) ? null : Arrays.asList(detail.game_type.split(",")));
        activity.introductionAdapter.setData(detail.game_img_addr);
        activity.similarAdapter.setData(detail.similar);
        // Only the presence of community decides, so the post block and the no-post placeholder
        // are always shown oppositely.
        activity.ll_circle.setVisibility(detail.getCommunity() == null ? View.GONE : View.VISIBLE);
        activity.fl_no_circle.setVisibility(detail.getCommunity() == null ? View.VISIBLE : View.GONE);
        CircleEntity latestPost = detail.getCommunity();
        if (latestPost != null) {
            CoilHelper.Companion.get().loadImageCircle(activity.iv_head, latestPost.getFigureurl());
            activity.tv_user_name.setText(latestPost.getNickname());
            activity.tv_like_num.setText(String.valueOf(latestPost.getLike_num()));
            activity.tv_msg_num.setText(String.valueOf(latestPost.getComment_num()));
        }
        // The text is set before the colour and highlight calls, since those act on the words
        // 买前必看： and 展开 inside it.
        activity.tv_tips.setText(activity.tipsExpandedText);
        activity.tv_tips.setSpanColor("买前必看：", ContextCompat.getColor(activity, R.color.white75));
        activity.tv_tips.highlight("展开", ContextCompat.getColor(activity, R.color.CF0B83D), true);
        // Runs last so the buttons see the detail stored above.
        playButtons(activity);
    }

    /**
     * The two buttons by their tags: a cloud game (gameType 0) plays at once, a game for sale is
     * bought; the upper button plays the game's high premium version (gid) for big members, offers
     * it to the others, and else connects a cloud PC.
     */
    public static void playButtons(CloudGameDetailActivity activity) {
        CloudGameDetailEntity detail = activity.gameDetail;
        // Until a detail has arrived, the buttons keep whatever tag and text they had.
        if (detail == null) {
            return;
        }
        boolean cloud = activity.gameType == 0;
        // The tag names the action and the text is its label; the two are always set together.
        activity.tv_play_common.setTag(cloud ? "ImmediateCloudPlay" : "ImmediatePayment");
        activity.tv_play_common.setText(cloud ? "立即云玩" : "立即购买");
        // A big member has assets.gmember equal to 1; a missing member entity or missing assets
        // counts as not a member.
        boolean bigMember = Constant.memberEntity != null && Constant.memberEntity.getAssets() != null
                && Constant.memberEntity.getAssets().getGmember() == 1;
        // For example, an empty gid gives ConnectCloudComputer whatever the membership, while gid
        // 123 gives EnterHighPremium with gmember 1 and BuyHighPremium with gmember 0.
        String high = TextUtils.isEmpty(detail.getGid()) ? "ConnectCloudComputer" : bigMember ? "EnterHighPremium" : "BuyHighPremium";
        activity.tv_play_high.setTag(high);
        activity.tv_play_high.setText("ConnectCloudComputer".equals(high) ? "连接云电脑" : "EnterHighPremium".equals(high) ? "高级畅玩" : "开通高级畅玩");
    }

    @Override
    public void onFail(Exception e) {
        // All failures show the same no-network text, and the page keeps its earlier content.
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
