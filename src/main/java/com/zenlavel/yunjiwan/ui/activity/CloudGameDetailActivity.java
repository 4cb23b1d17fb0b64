/*
 * Shows the detail page of one cloud game and sends each tap to a login, community, play or
 * purchase flow. launch puts gameId and gameType into the intent. initData reads them back, wires
 * the click targets and adapters, and registers the activity with the ConnectHelper singleton.
 * Each onResume requests member info and game detail again and hands the results to callback
 * objects. The play buttons act on a string tag stored on the view. One path checks real-name
 * status and then the server's playtime balance before it records history. Another opens a
 * purchase dialog, whose outcome comes back through the PayCallback methods and is confirmed to
 * the server by order number.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.widget.layout.RatioFrameLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.AccountBuyEntity;
import com.zenlavel.yunjiwan.entity.CloudGameDetailEntity;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.ConnectHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;
import com.zenlavel.yunjiwan.ui.adapter.CloudGameRecommendAdapter;
import com.zenlavel.yunjiwan.ui.adapter.GamePostImageAdapter;
import com.zenlavel.yunjiwan.ui.adapter.TagsAdapter;
import com.zenlavel.yunjiwan.ui.controller.SessionController;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.dialog.AccountBuyDialog;
import com.zenlavel.yunjiwan.widget.dialog.CoinShortDialog;
import com.zenlavel.yunjiwan.widget.dialog.CoinShortListener;
import com.zenlavel.yunjiwan.widget.dialog.DialogEventListener;
import com.zenlavel.yunjiwan.widget.dialog.IntroductionDialog;
import com.zenlavel.yunjiwan.widget.dialog.LightPlayTipsDialog;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import com.zenlavel.yunjiwan.widget.dialog.ShareDialog;
import app.core.main.ui.activity.TipsDialogHolder;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;

/**
 * Implements ConnectHelper.ConnectCallBack so the singleton can call back into it once initData
 * registers it. Implements PayCallback so payment outcomes arrive in success, failed and cancel.
 */
public class CloudGameDetailActivity extends MActivity implements ConnectHelper.ConnectCallBack, PayCallback {

    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.banner_view)
    public Banner banner_view;

    @BindView(R.id.iv_cover)
    public ImageView iv_cover;

    @BindView(R.id.tv_game_name)
    public TextView tv_game_name;

    @BindView(R.id.tv_time_addr)
    public TextView tv_time_addr;

    @BindView(R.id.iv_collect)
    public ImageView iv_collect;

    @BindView(R.id.rl_collect)
    public RelativeLayout rl_collect;

    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;

    @BindView(R.id.ll_introduction)
    public LinearLayout ll_introduction;

    @BindView(R.id.tv_introduction)
    public LastLineSpaceTextView tv_introduction;

    @BindView(R.id.iv_right_down)
    public ImageView iv_right_down;

    @BindView(R.id.rv_introduction)
    public WrapRecyclerView rv_introduction;

    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;

    @BindView(R.id.ll_like)
    public LinearLayout ll_like;

    @BindView(R.id.tv_like_num)
    public TextView tv_like_num;

    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;

    @BindView(R.id.tv_msg_num)
    public TextView tv_msg_num;

    @BindView(R.id.ll_circle)
    public LinearLayout ll_circle;

    @BindView(R.id.fl_no_circle)
    public RatioFrameLayout fl_no_circle;

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;

    @BindView(R.id.tv_play_high)
    public CssTextView tv_play_high;

    @BindView(R.id.tv_play_common)
    public CssTextView tv_play_common;

    @BindView(R.id.tv_tips)
    public CssTextView tv_tips;

    @BindView(R.id.tv_score)
    public CssTextView tv_score;

    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;

    @BindView(R.id.rv_tags)
    public WrapRecyclerView rv_tags;

    @BindView(R.id.rv_similar)
    public WrapRecyclerView rv_similar;

    /**
     * Read from the intent in initData. It is sent as gameId or targetId with requests and passed
     * to the circle and post screens. It is null when the caller supplied no extra.
     */
    public String gameId;

    /**
     * Becomes 0 when the extra is missing. It decides whether tv_tips is shown and is sent as
     * game_type or type with the collect, detail and history requests.
     */
    public int gameType;

    public CloudGameRecommendAdapter similarAdapter;

    public GamePostImageAdapter introductionAdapter;

    public TagsAdapter tagsAdapter;

    /**
     * Read by the introduction, more, play, purchase, queue and history paths. Some of them check
     * for null first, but recordGameHistory and showQueueDialog read from it directly, so it must
     * be set before they run.
     */
    public CloudGameDetailEntity gameDetail;

    /**
     * Accounts offered by the purchase dialog. When ImmediatePayment is tapped, null and an empty
     * list are both treated as out of stock.
     */
    public List<AccountBuyEntity> accountBuyList;

    /**
     * Builds the intent with both extras under the keys that initData reads. Android requires
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an Activity,
     * such as the application context, so the flag is added only in that case.
     */
    public static void launch(Context context, String gameId, int gameType) {
        Intent intent = new Intent(context, CloudGameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameType", gameType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * reportPayCallback sends orderNo as orderno, so it must hold the current order before a
     * payment success arrives. openGgId holds the id returned by launchGroupOrder only for the
     * length of the getClusters call.
     */
    public String orderNo, openGgId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_cloud_game_detail;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarColor(R.color.C655B66);
        // Registers this activity as the ConnectCallBack on the shared ConnectHelper instance
        // before any play path can reach getClusters.
        ConnectHelper.getInstance().setConnectCallBack(this);
        gameId = getIntent().getStringExtra("gameId");
        gameType = getIntent().getIntExtra("gameType", 0);
        // A missing or zero gameType hides the purchase notice; any other value shows it.
        if (gameType == 0) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
        }
        // Only the views listed here reach onClick, which tells them apart by comparing
        // references.
        setOnClickListener(rl_back, rl_collect, rl_share, ll_introduction, rl_more, ll_like, ll_msg, fl_no_circle, ll_circle, tv_play_high, tv_play_common, tv_tips);

        similarAdapter = new CloudGameRecommendAdapter(getContext());
        // Stable ids must be set before setAdapter, because RecyclerView throws if that flag
        // changes while observers are registered. Each adapter's listener object holds this
        // activity.
        similarAdapter.listener = new SimilarGameClickListener(this);
        similarAdapter.setHasStableIds(true);
        rv_similar.setAdapter(similarAdapter);

        introductionAdapter = new GamePostImageAdapter(getContext());
        introductionAdapter.listener = new IntroductionImageClickListener(this);

        tagsAdapter = new TagsAdapter(getContext());
        tagsAdapter.setHasStableIds(true);
        rv_tags.setAdapter(tagsAdapter);

        // The introduction adapter is attached last, once its listener and stable-id flag are both
        // in place.
        introductionAdapter.setHasStableIds(true);
        rv_introduction.setAdapter(introductionAdapter);
    }

    /**
     * Most branches check login first and send a logged-out user to LoginActivity instead.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == rl_back) {
            finish();
        } else if (view == rl_collect) {
            //收藏
            if (CommonDataHelper.getInstance().isLogin()) {
                // The collect request carries the game id and type, and GameCollectCallback
                // receives the result.
                HashMap<String, Object> params = new HashMap<>();
                params.put("gameId", gameId);
                params.put("game_type", gameType);

                EasyHttp.post(CloudGameDetailActivity.this)
                        .api(YdnApi.cloudGameCollect)
                        .json(params)
                        .request(new HttpCallback<>(new GameCollectCallback(this)));
            } else {
                LoginActivity.start(getContext());
            }

        } else if (view == rl_share) {
            new ShareDialog(getContext(), CloudGameDetailActivity.this).show();
        } else if (view == ll_introduction) {
            // With no detail loaded there is no introduction text to show, so the tap is ignored.
            if (gameDetail == null) {
                return;
            }
            int[] location = new int[2];
            ll_introduction.getLocationOnScreen(location);
            // The dialog drops down from ll_introduction and reports its show and dismiss events
            // to listener objects that hold this activity.
            new IntroductionDialog(getContext(), gameDetail.getGame_introduce(), 0.4F)
                    .setAnimStyle(AnimAction.ANIM_IOS) //指定动画样式
                    .addOnDismissListener(new IntroductionDismissListener(this))
                    .addOnShowListener(new IntroductionShowListener(this))
                    .showAsDropDown(ll_introduction);
        } else if (view == rl_more) {
            if (CommonDataHelper.getInstance().isLogin()) {
                // A detail with a null community leads to the post screen; otherwise the user goes
                // to the circle. If the user is logged in but no detail has loaded yet, the tap
                // does nothing.
                if (gameDetail != null) {
                    if (gameDetail.getCommunity() == null)
                        PostPostsActivity.start(getContext(), gameId, gameType);
                    else
                        CircleActivity.start(getContext(), gameId, gameType);
                }
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == ll_like) {
            // The like, message and circle entries all open CircleActivity for a logged-in user.
            if (CommonDataHelper.getInstance().isLogin())
                CircleActivity.start(getContext(), gameId, gameType);
            else
                LoginActivity.start(getContext());
        } else if (view == ll_msg) {
            if (CommonDataHelper.getInstance().isLogin())
                CircleActivity.start(getContext(), gameId, gameType);
            else
                LoginActivity.start(getContext());
        } else if (fl_no_circle == view) {
            // The no-circle placeholder always opens the post screen, without looking at the
            // community.
            if (CommonDataHelper.getInstance().isLogin())
                PostPostsActivity.start(getContext(), gameId, gameType);
            else
                LoginActivity.start(getContext());
        } else if (ll_circle == view) {
            if (CommonDataHelper.getInstance().isLogin())
                CircleActivity.start(getContext(), gameId, gameType);
            else
                LoginActivity.start(getContext());
        } else if (view == tv_play_high) {
            if (CommonDataHelper.getInstance().isLogin()) {
                // The tag is cast to String, and its value picks the action. ConnectCloudComputer
                // runs the verification and balance check. EnterHighPremium opens
                // LightPlayActivity with the game's gid for a user whose is_sm is 1 and sends
                // anyone else to verification. BuyHighPremium shows the tips dialog. Any other
                // tag, including null, does nothing.
                String type = (String) tv_play_high.getTag();
                if ("ConnectCloudComputer".equals(type)) {
                    checkUserAndPlay();
                } else if ("EnterHighPremium".equals(type)) {
                    if (Constant.memberEntity.getIs_sm() != 1) {
                        VerifiedActivity.start(getContext());
                    } else {
                        Context context = getContext();
                        // Applies the same new-task rule as launch to the context returned by
                        // getContext.
                        Intent intent = new Intent(context, LightPlayActivity.class);
                        intent.putExtra("gid", gameDetail.getGid());
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                } else if ("BuyHighPremium".equals(type)) {
                    // The tips dialog's listener is a TipsDialogHolder bound to this activity.
                    LightPlayTipsDialog.Builder dialog = new LightPlayTipsDialog.Builder(getContext());
                    dialog.listener = new TipsDialogHolder(CloudGameDetailActivity.this);
                    dialog.show();

                }
            } else {
                LoginActivity.start(getContext());
            }

        } else if (view == tv_play_common) {
            if (CommonDataHelper.getInstance().isLogin()) {
                // ImmediateCloudPlay needs a loaded detail with a non-empty ydw id before the
                // shared check runs. ImmediatePayment opens the account purchase dialog.
                String type = (String) tv_play_common.getTag();
                if ("ImmediateCloudPlay".equals(type)) {
                    if (gameDetail != null && !TextUtils.isEmpty(gameDetail.getYdw_id())) {
                        checkUserAndPlay();
                    } else {
                        toast("云玩AppID不存在");
                    }

                } else if ("ImmediatePayment".equals(type)) {
                    //购买
                    if (accountBuyList == null || accountBuyList.size() == 0) {
                        toast("库存不足");
                        return;
                    }
                    // Reached only with a non-empty list. The dialog also shows the game cover, so
                    // gameDetail is read here.
                    AccountBuyDialog buyDialog = new AccountBuyDialog(getContext(), accountBuyList, gameDetail.getCover());
                    buyDialog.listener = new AccountBuyDialogListener(this);
                    buyDialog.show();
                }
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == tv_tips) {
            // The branch is chosen from the ending of the text shown now. The text in
            // tipsCollapsedText ends with 收起 and a space, and the text in tipsExpandedText ends
            // with 展开 and a space. A tap on the longer text therefore swaps in the shorter one and
            // highlights 展开, and any other state swaps in the longer one and highlights 收起.
            if (tv_tips.getText().toString().endsWith("收起 ")) {
                tv_tips.setText(tipsExpandedText);
                // The prefix colour is applied again after each setText, because the new plain
                // string carries no spans from before.
                tv_tips.setSpanColor("买前必看：", ContextCompat.getColor(this, R.color.white75));
                tv_tips.highlight("展开", ContextCompat.getColor(getContext(), R.color.CF0B83D), true);
            } else {
                tv_tips.setText(tipsCollapsedText);
                tv_tips.setSpanColor("买前必看：", ContextCompat.getColor(this, R.color.white75));
                tv_tips.highlight("收起", ContextCompat.getColor(getContext(), R.color.CF0B83D), true);
            }
        }
    }


    /**
     * Holds the shorter form, which ends with 展开 and a trailing space.
     */
    public String tipsExpandedText = "买前必看：本商品为PC正版游戏，购买游戏后如需在云电脑平台使用需消耗时长，如时长不足需额外购买钻石或者平台会员。 展开 ";
    /**
     * Holds the longer form. Its tail of 收起 and a space is exactly what the endsWith check in
     * onClick looks for, so editing that tail changes which branch a tap takes.
     */
    public String tipsCollapsedText = "买前必看：本商品为PC正版游戏，购买游戏后如需在云电脑平台使用需消耗时长，如时长不足需额外购买钻石或者平台会员。成功购买游戏后，如在手机上玩，点击：连接云电脑，进入云电脑后，会自动打开加速器和相关游戏平台如：steam。  在先弹出来的加速器上先加速steam或者游戏，然后最小化加速器，steam会自动拉起并上号，然后在steam里面下载安装就即可，电脑上使用请下载示例游戏盒:www.gamebox.example 收起 ";


    @Override
    public void onResume() {
        // Runs on first display and on every return to this screen. Member info and game detail
        // are therefore fetched again after the user comes back from login, purchase or any other
        // screen.
        super.onResume();
        //获取会员信息
        EasyHttp.get(this)
                .api(YdnApi.memberCenter)
                .request(new HttpCallback<>(new MemberCenterCallback(this)));

        // The detail request sends gameId as targetId, and GameDetailCallback receives the result.
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetId", gameId);
        params.put("type", gameType);

        EasyHttp.post(this)
                .api(YdnApi.cloudGameDetail)
                .json(params)
                .request(new HttpCallback<>(new GameDetailCallback(this)));
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Taps on the title bar's right side and on the title have no action on this screen.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void success(int type) {
        // A success of any payment type leads to reportPayCallback; the type is only logged.
        Logger.d("支付方式: " + type);
        reportPayCallback();
    }

    @Override
    public void failed(int type, int error, String message) {
        // Failure and cancel each show a fixed message and do not contact the server.
        Logger.d("支付失败: " + type);
        toast("支付失败");
    }

    @Override
    public void cancel(int type) {
        Logger.d("支付取消: " + type);
        toast("支付已取消");
    }

    /**
     * Confirms the order with the server and opens PaySuccessActivity, passing false, only when
     * the response code is 0.
     */
    public final void reportPayCallback() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderno", orderNo);

        EasyHttp.post(this)
                .api(YdnApi.payCallback)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object object) {
                        // The raw response is parsed as JSON text. A missing code makes getInteger
                        // return null, and unboxing that throws, so the catch shows the load-error
                        // toast as it does for any parse failure. For example, {"code":0} opens
                        // PaySuccessActivity, while {"code":1,"msg":"x"} shows x.
                        try {
                            Logger.d(object.toString());
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                toast("支付成功");
                                PaySuccessActivity.start(getContext(), false);
                            } else {
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            CloudGameDetailActivity.this.toast("数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A request failure is logged and shows a network-unavailable message.
                        Logger.d(e.getMessage());
                        CloudGameDetailActivity.this.toast("当前网络不可用,请检查您的网络连接");
                    }
                }));

    }

    /**
     * 拼团加速：传入应用ID和拼团号，模式传入2，时长传入8
     **/
    public void launchGroupOrder() {
        // Takes the last entry of order_id, so for [a, b, c] it sends c. A null detail, a null
        // list or an empty list leaves orderId empty, and the method stops with a toast.
        String orderId = "";
        if (gameDetail != null) {
            List<String> order_id = gameDetail.getOrder_id();
            if (order_id != null && order_id.size() > 0) {
                orderId = order_id.get(order_id.size() - 1);
            }
        }

        if (TextUtils.isEmpty(orderId)) {
            toast("该共享游戏玩家已满, 预估在后有可用账号。");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Reaching this line means gameDetail is non-null; otherwise orderId would still be empty
        // and the method would have returned.
        params.put("game_id", gameDetail.getGg_game_id());
        params.put("order_id", orderId);
        // hours is sent as the string "8", not as a number.
        params.put("hours", "8");

        EasyHttp.post(this)
                .api(YdnApi.appLaunchGroupOrder)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object object) {
                        try {
                            Logger.d(object.toString());
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The returned open_gg_id is passed to getClusters together with
                                // mode 2 and the game id from AppConfig. The field is set to empty
                                // again as soon as that call returns.
                                openGgId = data.getString("open_gg_id");
                                ConnectHelper.getInstance().getClusters(CloudGameDetailActivity.this, AppConfig.getYdwGameId(), 2, openGgId);
                                openGgId = "";
                            } else {
                                toast(msg);
                            }
                        } catch (Exception e) {
                            CloudGameDetailActivity.this.toast("数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On request failure the exception's own message is shown.
                        CloudGameDetailActivity.this.toast(e.getMessage());
                    }
                }));
    }

    @Override
    public void showQueueDialog() {
        // Needs gameDetail for the cover image. Confirm dismisses the dialog and opens the member
        // center with Constant.MainMemberCallback; cancel dismisses it and records the game in
        // history.
        QueueDialog queueDialog = new QueueDialog(getContext(), this.gameDetail.getCover());
        queueDialog.listener = new DialogEventListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                MemberCenterActivity.start(getContext(), 0, Constant.MainMemberCallback);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recordGameHistory(CloudGameDetailActivity.this);
            }
        };
        queueDialog.show();
    }

    //游戏历史记录
    public static void recordGameHistory(CloudGameDetailActivity activity) {
        // Static and given the activity explicitly, so anonymous callbacks can call it with
        // CloudGameDetailActivity.this. It reads gameDetail directly, so the detail must be
        // loaded. The game id goes out as both game_id and product_id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_name", activity.gameDetail.getGame_name());
        params.put("game_id", activity.gameDetail.getGame_id());
        params.put("type", activity.gameType);
        params.put("cover_img", activity.gameDetail.getCover());
        params.put("product_id", activity.gameDetail.getGame_id());

        EasyHttp.post(activity)
                .api(YdnApi.gameHistory)
                .json(params)
                .request(new HttpCallback<>(new GameHistoryCallback(activity)));

    }

    public final void checkUserAndPlay() {
        // A null memberEntity counts as unverified, as does any is_sm other than 1. In both cases
        // the user is sent to VerifiedActivity and no request is made.
        int isVerified = Constant.memberEntity == null ? 0 : Constant.memberEntity.getIs_sm();
        if (isVerified != 1) {
            VerifiedActivity.start(getContext());
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // game_type is always 1 here, whatever the gameType field holds.
        params.put("game_type", 1);

        EasyHttp.post(this)
                .api(YdnApi.checkUser)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object object) {
                        try {
                            Logger.d(object.toString());
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getIntValue and getLongValue return 0 for missing keys, so an
                                // absent field counts as none. With is_play 1, member 0,
                                // infinite_time 0 and give 0, the coin-short dialog opens; the
                                // same values with give 30 record history instead. With is_play 0,
                                // play is blocked whatever the balances are.
                                int isPlay = data.getIntValue("is_play");
                                long give = data.getLongValue("give");
                                long member = data.getLongValue("member");
                                long infinite_time = data.getLongValue("infinite_time");
                                if (isPlay <= 0) {
                                    toast("暂时不能玩游戏哦,不如读读书充实一下自己,让游戏也休息会");
                                } else if (member <= 0 && infinite_time <= 0 && give <= 0) {
                                    //余额不足,请充值
                                    CoinShortDialog.Builder builder = new CoinShortDialog.Builder(getContext());
                                    builder.listener = new CoinShortListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // Opens the member center with -1 as the callback
                                            // code, whereas the queue dialog passes
                                            // Constant.MainMemberCallback.
                                            MemberCenterActivity.start(getContext(), 0, -1);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }
                                    };
                                    builder.show();
                                } else {
                                    recordGameHistory(CloudGameDetailActivity.this);
                                }
                            } else {
                                toast(msg);
                            }
                        } catch (Exception e) {
                            CloudGameDetailActivity.this.toast("数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A request failure is only logged, and nothing is shown to the user.
                        Logger.d(e.getMessage());
                    }
                }));


    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts only once sessionController has been set. Pause sends state 2 and destroy sends 3.
        if (sessionController != null) {
            sessionController.notifyState(2);
        }
    }

    @Override
    public void onDestroy() {
        // The controller is notified before super.onDestroy, while the activity is still intact.
        if (sessionController != null) {
            sessionController.notifyState(3);
        }
        super.onDestroy();
    }

    /**
     * Public and not assigned in this class, so the pause and destroy hooks act only if other code
     * sets it.
     */
    public SessionController sessionController;
}
