/*
 * Stores the order number that PaymentDialog reports in the screen's orderId, so a later order
 * replaces an earlier one.
 */
package app.client.core.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.RentSureOrderActivity;

import app.client.core.widget.dialog.PaymentDialog;

/**
 * 租用订单已下：记下订单号，支付成功后下单页用它打开订单详情。
 */
public class RentOrderPayListener implements PaymentDialog.OnOrderListener {

    public final RentSureOrderActivity activity;

    public RentOrderPayListener(RentSureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrder(String orderNo) {
        activity.orderId = orderNo;
    }
}
