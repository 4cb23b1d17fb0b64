/*
 * Turns the server's reply to a cloud coin order into a payment launch. The reply is logged
 * against the API that matches payType, and then its code is checked. On success the payment
 * fields go to the WeChat or Alipay launcher in PayUtils. A nonzero code shows the server's msg as
 * a toast. Any exception thrown while parsing or launching shows a fixed toast instead.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AliCloudCoinPayApi;
import com.zenlavel.yunjiwan.api.WechatCloudCoinPayApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import com.zenlavel.yunjiwan.helper.transaction.PayUtils;

/**
 * Handles the cloud coin order response and hands its data to PayUtils. payType selects WeChat
 * or Alipay.
 */
public class CloudPayOrderHttpListener implements OnHttpListener {
    public final OpenCloudPayActivity activity;
    public final int payType;
    public final String tag;

    public CloudPayOrderHttpListener(OpenCloudPayActivity activity, int payType, String tag) {
        this.activity = activity;
        this.payType = payType;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Index 2 of the stack trace is the frame that called onSucceed (0 is getStackTrace, 1
            // is this method), so the log names the caller's file, method and line.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // A payType that matches neither constant logs nothing here but is still treated as
            // Alipay below, because the success branch only tests for WxPay.
            if (payType == Constant.WxPay) {
                Logger.d(fileName, tag+methodName+": "+new WechatCloudCoinPayApi().getApi(), lineNumber, result.toString());
            } else if (payType == Constant.AliPay) {
                Logger.d(fileName, tag+methodName+": "+new AliCloudCoinPayApi().getApi(), lineNumber, result.toString());
            }

            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger returns a boxed value, so a reply without a code field throws on unboxing
            // and ends in the catch block.
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                if (Constant.WxPay == payType) {
                    // For WeChat, data is an object holding the signed prepay fields, which are
                    // passed to wechatPay unchanged.
                    JSONObject data = jsonObject.getJSONObject("data");

                    String packageValue = data.getString("package");
                    String appIdo = data.getString("appid");
                    String sign = data.getString("paySign");
                    String partnerId = data.getString("partnerid");
                    String prepayId = data.getString("prepayid");
                    String nonceStr = data.getString("noncestr");
                    String timeStamp = data.getString("timestamp");

                    PayUtils.getInstance().wechatPay(activity.getActivity(), timeStamp, sign, prepayId, partnerId, appIdo, nonceStr, packageValue);
                } else {
                    // For Alipay, data is a plain string that goes straight to aliPay.
                    String requestUrl = jsonObject.getString("data");
                    PayUtils.getInstance().aliPay(activity, requestUrl);
                }
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("支付数据1加载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
