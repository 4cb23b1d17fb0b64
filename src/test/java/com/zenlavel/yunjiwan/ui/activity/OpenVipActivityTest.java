package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** Membership bought with money: the order stays unpaid and no membership is granted. */
public class OpenVipActivityTest extends AppTest {

    @Test
    public void vipPlanOrderStaysUnpaidAndGrantsNoMembership() {
        Backend.reset();
        int userId = login("13800000015").getId();
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        waitFor(() -> vip.cloudCoinAdapter.getItemCount() == 3 && vip.tv_cloud_coin1.getText().length() > 0);
        // Without cloud coins the recharge block shows and only WeChat and Alipay are offered.
        assertEquals(View.VISIBLE, vip.ll_cloudcoin.getVisibility());
        assertEquals(2, vip.payTypeAdapter.getItemCount());

        vip.rv_vip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        vip.rv_vip.layout(0, 0, 1080, 1920);
        vip.rv_vip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        vip.tv_order_now.performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("微信支付失败"));

        List<JSONObject> orders = Backend.store().rows("orders", o -> o.getIntValue("user_id") == userId);
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).getIntValue("status"));
        assertEquals(78.0, orders.get(0).getDoubleValue("total"), 0);
        assertEquals(0, Backend.store().find("users", "id", userId).getLongValue("member"));
    }
}
