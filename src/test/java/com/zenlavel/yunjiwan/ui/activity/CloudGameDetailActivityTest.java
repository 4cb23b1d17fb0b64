/*
 * Opens the detail of game 102, of game type 1, for three flows. In the first, buying an account
 * goes through two dialogs to an order number, and the order API reports it unpaid. In the second,
 * a post made and liked through the API shows in the circle block with its author, like and
 * comment counts. In the third, the user is marked verified in the store, and the member entity
 * held in Constant is reloaded, before the play button is tapped. The resulting dialog leads to
 * the member centre.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import testsupport.AppTest;

/**
 * A game for sale: its detail from the stand-in; buying one of its accounts makes an order, unpaid.
 * Its circle block shows the latest post. Playing with no balance offers the recharge.
 */
public class CloudGameDetailActivityTest extends AppTest {

    @Test
    public void detailShowsGameAndBuyingAnAccountMakesAnOrder() {
        login("13800000703");
        Intent intent = new Intent().putExtra("gameId", "102").putExtra("gameType", 1);
        CloudGameDetailActivity screen = Robolectric.buildActivity(CloudGameDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, and gameDetail is set once it arrives.
        waitFor(() -> screen.gameDetail != null);
        assertEquals("山河剑侠", screen.tv_game_name.getText().toString());
        // Here the button's tag is ImmediatePayment, and tapping it opens the buy dialog.
        assertEquals("ImmediatePayment", screen.tv_play_common.getTag());

        screen.tv_play_common.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_buy).performClick();
        // Buying opens a second dialog, the payment one, which becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        // orderNo is set once the order request returns.
        waitFor(() -> screen.orderNo != null);
        assertEquals("订单未支付", call(YdnApi.checkOrder, "order_id", screen.orderNo).getString("msg"));
    }

    @Test
    public void circleBlockShowsTheLatestPostsAuthorAndCounts() {
        login("13800000705");
        String id = call(YdnApi.postPosts, "game_id", "102", "game_type", "1", "title", "组队", "content", "今晚一起刷副本",
                "files_path", "[]").getJSONObject("data").getString("id");
        // The author likes their own post once, so the block shows 1 like and 0 comments.
        call(YdnApi.postLike, "targetId", id);
        Intent intent = new Intent().putExtra("gameId", "102").putExtra("gameType", 1);
        CloudGameDetailActivity screen = Robolectric.buildActivity(CloudGameDetailActivity.class, intent).setup().get();
        waitFor(() -> screen.gameDetail != null);
        // The block shows the post author's nickname as stored for that phone.
        assertEquals(Backend.store().find("users", "phone", "13800000705").getString("nickname"), screen.tv_user_name.getText().toString());
        assertEquals("1", screen.tv_like_num.getText().toString());
        assertEquals("0", screen.tv_msg_num.getText().toString());
    }

    @Test
    public void playingWithNoBalanceOffersTheRecharge() {
        login("13800000704");
        JSONObject user = Backend.store().find("users", "phone", "13800000704");
        // The store row is changed directly to mark the user as verified with an id card value,
        // without going through any screen.
        user.put("is_sm", 1);
        user.put("id_card", "11010519491231002X");
        // The screen reads the member data from Constant.memberEntity, so it is reloaded from the
        // member centre API after the change.
        Constant.memberEntity = JSONObject.parseObject(call(YdnApi.memberCenter).getString("data"), MemberEntity.class);
        Intent intent = new Intent().putExtra("gameId", "102").putExtra("gameType", 1);
        CloudGameDetailActivity screen = Robolectric.buildActivity(CloudGameDetailActivity.class, intent).setup().get();
        waitFor(() -> screen.gameDetail != null);
        // With the user verified, the high-end play button reads 连接云电脑.
        assertEquals("连接云电脑", screen.tv_play_high.getText().toString());

        screen.tv_play_high.performClick();
        // The dialog appears after an asynchronous check, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) recharge.findViewById(R.id.tv_cancel)).getText().toString());
        recharge.findViewById(R.id.tv_sure).performClick();
        // Confirming the dialog starts the member centre screen.
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
