/*
 * Handles the server's reply to a payment order request for OpenCloudPayActivity. A successful
 * reply is parsed as JSON. A code of 0 sends its data to PayUtils, either as WeChat Pay fields or
 * as an Alipay sign string depending on payType. Any other code toasts the server message. Parse
 * errors and network failures each end in a toast.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

public class PayCallback implements OnHttpListener {
    public final OpenCloudPayActivity activity;
    public final String tag;
    public final String message;
    public final int payType;

    public PayCallback(OpenCloudPayActivity activity, String tag, String message, int payType) {
        this.activity = activity;
        this.tag = tag;
        this.message = message;
        this.payType = payType;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The same stack frame is read three times to label the debug log with a file name,
            // method name and line number, along with tag, message and the raw result.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + method + ": " + message, lineNumber, result.toString());

            JSONObject obj = JSON.parseObject(result.toString());
            // If "code" is missing, unboxing the null Integer throws. The catch block then shows
            // the generic payment-data error.
            int code = obj.getInteger("code");
            if (code == 0) {
                // Any payType other than Constant.WxPay is treated as Alipay.
                if (Constant.WxPay == payType) {  //微信支付
                    JSONObject data = obj.getJSONObject("data");
                    String weChatPackage = data.getString("package");
                    String weChatAppId = data.getString("appid");
                    String weChatPrepayId = data.getString("prepayid");
                    String weChatPartnerId = data.getString("partnerid");
                    String weChatNonceStr = data.getString("noncestr");
                    String weChatTimestamp = data.getString("timestamp");
                    String weChatPaySign = data.getString("paySign");
                    // The argument order differs from the read order above, so keep it aligned
                    // with wechatPay's parameter list. This call takes getActivity(), while aliPay
                    // takes the activity itself.
                    PayUtils.getInstance().wechatPay(activity.getActivity(), weChatTimestamp, weChatPaySign,
                            weChatPrepayId, weChatPartnerId, weChatAppId, weChatNonceStr, weChatPackage);
                } else {   //支付宝
                    JSONObject data = obj.getJSONObject("data");
                    final String sign = data.getString("sign"); //获取订单详情string
                    // The whole order string comes from data.sign and is handed to PayUtils
                    // unchanged.
                    PayUtils.getInstance().aliPay(activity, sign);
                }
            } else {
                // A non-zero code is shown to the user using the server's "msg" text.
                String msg = obj.getString("msg"); //获取错误信息
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            // Missing data objects, null results or bad JSON all end here with the same toast.
            activity.toast("支付数据加载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Network failure only logs and toasts, and does not start any payment.
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
