/*
 * Turns a tap on a blind-box draw option into a payment. It reads the option's id and price from
 * the activity's menu adapter and opens a PaymentDialog of order type 109. It then receives the
 * created order number and stores it on BlindBoxActivity.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.ui.adapter.BlindMenuAdapter;

import java.util.HashMap;
import java.util.Map;

import app.client.core.widget.dialog.PaymentDialog;

/**
 * 点一种抽奖方式：先下单付款（订单号记在 orderId），付款成功后 BlindBoxActivity 查单再抽奖
 */
public final class BlindMenuListener implements BlindMenuAdapter.OnMenuClickListener, PaymentDialog.OnOrderListener {

    /** 盲盒抽奖的订单种类 */
    public static final int ORDER_TYPE = 109;

    public final BlindBoxActivity activity;

    public BlindMenuListener(BlindBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int position) {
        JSONObject menu = activity.menuAdapter.getItem(position);
        Map<String, Object> params = new HashMap<>();
        params.put("menu_id", menu.getIntValue("id"));
        PaymentDialog dialog = new PaymentDialog(activity, JSON.toJSONString(params), ORDER_TYPE,
                menu.getDoubleValue("price") + "", false);
        // This object receives onOrder for the dialog it just opened.
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void onOrder(String orderNo) {
        // Each new order replaces the previous orderId.
        activity.orderId = orderNo;
    }
}
