/*
 * Checks the wallet and the coin-pack purchase screens. Before each test the backend is reset, one
 * user logs in and that user is given 120 cloud coins. Each test picks list rows, places an order,
 * and waits for the payment-failure toast. It then checks that the order row stays at status 0 and
 * that the balance has not changed. myOrders reads the orders table filtered to this user.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** Wallet balance and cloud coin purchases: orders stay unpaid and no coins are granted. */
public class WalletCoinTest extends AppTest {

    /**
     * Set in logIn before every test; myOrders filters on it.
     */
    private int userId;

    @Before
    public void logIn() {
        Backend.reset();
        userId = login("13800000013").getId();
        Backend.store().find("users", "id", userId).put("cloud_coin", 120);
    }

    private List<JSONObject> myOrders() {
        return Backend.store().rows("orders", o -> o.getIntValue("user_id") == userId);
    }

    /**
     * Measures at an exact 1080x1920 so the requested position is laid out;
     * findViewHolderForAdapterPosition returns null for rows that were not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void walletShowsTheBalanceAndARechargeStaysUnpaid() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "120".equals(wallet.tv_cloud_coin.getText().toString()) && wallet.priceAdapter.getItemCount() == 3);
        assertEquals("用户0013", wallet.tv_nickname.getText().toString());

        wallet.tv_recharge.performClick();
        // Recharging before a price is picked only shows a toast and places no order.
        assertEquals("请选择充值云币金额", ShadowToast.getTextOfLatestToast());
        // Price row 1 is the 30.0 option checked below, and pay row 1 is the method named in the
        // failure toast.
        row(wallet.rv_price, 1).findViewById(R.id.rl_item).performClick();
        row(wallet.rv_pay, 1).findViewById(R.id.rl_item).performClick();
        wallet.tv_recharge.performClick();
        // String.valueOf turns a missing toast into "null", so startsWith never throws while
        // waiting.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付宝支付失败"));
        assertEquals(1, myOrders().size());
        assertEquals(0, myOrders().get(0).getIntValue("status"));
        assertEquals(30.0, myOrders().get(0).getDoubleValue("total"), 0);
        assertEquals(120, Backend.store().find("users", "id", userId).getIntValue("cloud_coin"));
    }

    @Test
    public void coinPackOrderStaysUnpaid() {
        OpenCloudPayActivity pay = Robolectric.buildActivity(OpenCloudPayActivity.class).setup().get();
        waitFor(() -> "120".equals(pay.tv_clouncoinpan_time1.getText().toString()) && pay.cloudCoinAdapter.getItemCount() == 4);
        // Pack row 2 is the one whose order subject is checked below.
        row(pay.rv_cloundcoin_vip, 2).findViewById(R.id.rl_item).performClick();
        pay.tv_order_cloudcoin_now.performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("微信支付失败"));
        assertEquals("钻石充值-980钻石", myOrders().get(0).getString("subject"));
        assertEquals(0, myOrders().get(0).getIntValue("status"));
        assertEquals(120, Backend.store().find("users", "id", userId).getIntValue("cloud_coin"));
    }
}
