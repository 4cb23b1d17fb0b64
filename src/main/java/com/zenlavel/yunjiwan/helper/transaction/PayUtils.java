/*
 * A single instance holds the one PayCallback last set, so a newer screen's callback replaces an
 * older one. wechatPay and aliPay each hand one string to PaySdk.pay, and the result comes back
 * through onPayResult tagged with the pay type.
 */
package com.zenlavel.yunjiwan.helper.transaction;

import android.app.Activity;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.base.Constant;

import paysdk.PaySdk;

/**
 * 支付：把服务器下好的订单交给微信支付或支付宝 SDK，结果交给最后登记的 PayCallback。
 */
public final class PayUtils {

    /** 支付结果码：成功 / 用户取消，其它是失败 */
    public static final int PAID = 0;
    public static final int CANCELLED = -2;

    private static final PayUtils INSTANCE = new PayUtils();

    public PayCallback payCallback;

    public static PayUtils getInstance() {
        return INSTANCE;
    }

    public void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    /**
     * 微信支付：参数是服务器给的预支付单
     */
    public void wechatPay(Activity activity, String timestamp, String sign, String prepayId, String partnerId,
                          String appId, String nonceStr, String packageValue) {
        Logger.d("微信支付 " + appId + " " + partnerId + " " + prepayId);
        PaySdk.pay(prepayId, (code, msg) -> onPayResult(Constant.WxPay, code, msg));
    }

    /**
     * 支付宝支付：orderInfo 是服务器签好的订单串
     */
    public void aliPay(Activity activity, String orderInfo) {
        Logger.d("支付宝支付 " + orderInfo);
        PaySdk.pay(orderInfo, (code, msg) -> onPayResult(Constant.AliPay, code, msg));
    }

    /**
     * 把一次支付的结果交给登记的界面
     */
    public void onPayResult(int payType, int code, String msg) {
        // The field is read once into a local, and with no callback set the result is dropped.
        PayCallback callback = payCallback;
        if (callback == null) {
            return;
        }
        // Code 0 goes to success, -2 goes to cancel, and any other value goes to failed with its
        // code and message.
        if (code == PAID) {
            callback.success(payType);
        } else if (code == CANCELLED) {
            callback.cancel(payType);
        } else {
            callback.failed(payType, code, msg);
        }
    }
}
