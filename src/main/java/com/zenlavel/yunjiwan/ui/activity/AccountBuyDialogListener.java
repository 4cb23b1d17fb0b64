/*
 * Handles a choice made in the account-buying dialog: it closes that dialog and opens a
 * PaymentDialog for the chosen account at its price. The detail page is registered as PayUtils'
 * pay callback before payment starts. Every order number the payment dialog reports is stored on
 * the page.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.yunjiwan.entity.AccountBuyEntity;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.widget.dialog.AccountBuyDialog;

import app.client.core.widget.dialog.PaymentDialog;

/**
 * 选好了游戏账号套餐：在支付弹窗里下单（种类 110，游戏账号）并支付；订单号记在详情页，
 * 支付结果回到详情页（PayCallback），成功后它再向服务器确认。
 */
public final class AccountBuyDialogListener implements AccountBuyDialog.OnBuyListener {
    /** 订单种类：游戏账号 */
    public static final int ORDER_TYPE = 110;

    public final CloudGameDetailActivity activity;

    public AccountBuyDialogListener(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuy(BaseDialog dialog, AccountBuyEntity entity) {
        // A null entity leaves the buy dialog open and starts nothing.
        if (entity == null) {
            return;
        }
        dialog.dismiss();
        JSONObject params = new JSONObject();
        params.put("account_id", entity.id);
        // Set before the payment dialog is shown, so a result raised from it reaches the detail
        // page.
        PayUtils.getInstance().setPayCallback(activity);
        // The order params are serialised JSON; for example, account id 42 gives the string
        // {"account_id":42}.
        PaymentDialog payment = new PaymentDialog(activity, params.toJSONString(), ORDER_TYPE, entity.price, false);
        // Each created order overwrites the page's previous orderNo.
        payment.listener = orderNo -> activity.orderNo = orderNo;
        payment.show();
    }
}
