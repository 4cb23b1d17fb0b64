package com.zenlavel.yunjiwan.helper.transaction;

/**
 * 支付结果回调（PayUtils 登记的界面收到）。payType 是 Constant.WxPay / AliPay / CloudcoinPay。
 */
public interface PayCallback {

    void success(int payType);

    void failed(int payType, int errCode, String errMsg);

    void cancel(int payType);
}
