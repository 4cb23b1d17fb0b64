package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** A game for sale: its detail from the stand-in; buying one of its accounts makes an order, unpaid. */
public class CloudGameDetailActivityTest extends AppTest {

    @Test
    public void detailShowsGameAndBuyingAnAccountMakesAnOrder() {
        login("13800000703");
        Intent intent = new Intent().putExtra("gameId", "102").putExtra("gameType", 1);
        CloudGameDetailActivity screen = Robolectric.buildActivity(CloudGameDetailActivity.class, intent).setup().get();
        waitFor(() -> screen.gameDetail != null);
        assertEquals("山河剑侠", screen.tv_game_name.getText().toString());
        assertEquals("ImmediatePayment", screen.tv_play_common.getTag());

        screen.tv_play_common.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitFor(() -> screen.orderNo != null);
        assertEquals("订单未支付", call(YdnApi.checkOrder, "order_id", screen.orderNo).getString("msg"));
    }
}
