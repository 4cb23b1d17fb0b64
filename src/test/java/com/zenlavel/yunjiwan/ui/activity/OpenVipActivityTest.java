/*
 * Buys a VIP plan through OpenVipActivity twice, once without coins and once with coins written
 * into the user's Backend row before the screen opens. The screen loads plans and pay types
 * asynchronously, and the pay list holds two entries without coins and three with them, so each
 * test waits for its own counts. Rows are clicked after a forced layout, then Backend's orders and
 * users tables are checked for what the purchase left behind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/**
 * Membership bought with money: the order stays unpaid and no membership is granted; bought with
 * the user's own cloud coins it is paid and the wallet opens.
 */
public class OpenVipActivityTest extends AppTest {

    @Test
    public void vipPlanOrderStaysUnpaidAndGrantsNoMembership() {
        // Reset and login happen inside each test, since the class has no @Before.
        Backend.reset();
        int userId = login("13800000015").getId();
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // The coin text is filled separately from the plan list, so both are awaited.
        waitFor(() -> vip.cloudCoinAdapter.getItemCount() == 3 && vip.tv_cloud_coin1.getText().length() > 0);
        // Without cloud coins the recharge block shows and only WeChat and Alipay are offered.
        assertEquals(View.VISIBLE, vip.ll_cloudcoin.getVisibility());
        assertEquals(2, vip.payTypeAdapter.getItemCount());

        vip.rv_vip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        vip.rv_vip.layout(0, 0, 1080, 1920);
        // Picks the plan at position 1, whose order total is 78.0.
        vip.rv_vip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        vip.tv_order_now.performClick();
        // The WeChat payment cannot complete here, which leaves the order unpaid.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("微信支付失败"));

        List<JSONObject> orders = Backend.store().rows("orders", o -> o.getIntValue("user_id") == userId);
        assertEquals(1, orders.size());
        // Status 0 is the unpaid order.
        assertEquals(0, orders.get(0).getIntValue("status"));
        assertEquals(78.0, orders.get(0).getDoubleValue("total"), 0);
        // member stays 0, so no membership was granted.
        assertEquals(0, Backend.store().find("users", "id", userId).getLongValue("member"));
    }

    @Test
    public void vipPlanPaidWithOwnCloudCoinsGrantsMembershipAndOpensTheWallet() {
        Backend.reset();
        int userId = login("13800000016").getId();
        // Set before the screen opens so its first load already sees the balance.
        Backend.store().find("users", "id", userId).put("cloud_coin", 1000);
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        waitFor(() -> vip.cloudCoinAdapter.getItemCount() == 3 && vip.payTypeAdapter.getItemCount() == 3);
        assertEquals(View.GONE, vip.ll_cloudcoin.getVisibility());
        for (View list : new View[] {vip.rv_vip, vip.rv_pay}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // Plan 0 this time.
        vip.rv_vip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        // The first pay type is the cloud coins.
        vip.rv_pay.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        vip.tv_order_now.performClick();
        waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject user = Backend.store().find("users", "id", userId);
        // 1000 coins minus the plan's price leaves 700, so plan 0 costs 300 coins.
        assertEquals(700, user.getIntValue("cloud_coin"));
        // member is stored in seconds, hence the factor of 1000 before comparing with
        // milliseconds; the expiry lies in the future.
        assertTrue(user.getLongValue("member") * 1000 > System.currentTimeMillis());
        Intent wallet = shadowOf(vip).getNextStartedActivity();
        assertEquals(AppWalletActivity.class.getName(), wallet.getComponent().getClassName());
    }
}
