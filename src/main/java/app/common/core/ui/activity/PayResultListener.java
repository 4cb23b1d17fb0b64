/*
 * Receives the order number from PaymentDialog for a membership purchase and only writes it to the
 * debug log.
 */
package app.common.core.ui.activity;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.BigMemberActivity;

import app.client.core.widget.dialog.PaymentDialog;

/**
 * 大会员下单：记下订单号（支付结果经 PayUtils 回到 BigMemberActivity）
 */
public final class PayResultListener implements PaymentDialog.OnOrderListener {
    public final BigMemberActivity activity;

    public PayResultListener(BigMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrder(String orderNo) {
        Logger.d("大会员订单: " + orderNo);
    }
}
