/*
 * Stores the order number from the payment dialog on the member screen.
 */
package app.core.common.ui.activity;

import app.client.core.widget.dialog.PaymentDialog;

import com.zenlavel.yunjiwan.ui.activity.BossCenterActivity;

/**
 * 老板会员下单后记下订单号，支付成功时用它向服务器确认
 */
public final class PayDialogListener implements PaymentDialog.OnOrderListener {
    public final BossCenterActivity activity;

    public PayDialogListener(BossCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrder(String orderNo) {
        // Each new order replaces the previous number, so only the latest order is kept.
        activity.orderNo = orderNo;
    }
}
