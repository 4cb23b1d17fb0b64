/*
 * Handles the server reply that creates a VIP payment order from OpenVipActivity and hands the
 * returned parameters to PayUtils to launch WeChat or Alipay. payType is fixed at construction and
 * chooses both the API path shown in the log line and which fields are read from data. A non-zero
 * code toasts the server message, a parse error toasts a generic payment-data error, and onFail
 * toasts a network error.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import com.zenlavel.yunjiwan.helper.transaction.PayUtils;

public class OpenVipPayListener implements OnHttpListener {
    private final OpenVipActivity activity;
    private final String tag;
    /**
     * Compared with Constant.WxPay, and any other value is treated as Alipay.
     */
    private final int payType;

    public OpenVipPayListener(OpenVipActivity activity, String tag, int payType) {
        this.activity = activity;
        this.tag = tag;
        this.payType = payType;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread()
                    .getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread()
                    .getStackTrace()[2].getLineNumber();
            // New API objects are built only to read their path for the log text.
            String param = tag + methodName + ": " + (Constant.WxPay == payType ?
                    new WechatPayApi().getApi() : new AliPayApi().getApi());
            Logger.d(fileName, param, lineNumber, result.toString());

            JSONObject responseObject = JSON.parseObject(result.toString());
            if (responseObject.getInteger("code") == 0) {
                if (Constant.WxPay == payType) {
                    // The WeChat branch reads seven fields from data, and the JSON key paySign
                    // supplies the sign value.
                    JSONObject data = responseObject.getJSONObject("data");
                    String camelCase_package = data.getString("package");
                    String appid = data.getString("appid");
                    String sign = data.getString("paySign");
                    String partnerid = data.getString("partnerid");
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");

                    // The argument order differs from the order the fields are read: timestamp,
                    // sign, prepayid, partnerid, appid, noncestr, then package. Keep it matched to
                    // the wechatPay parameter list when editing.
                    PayUtils.getInstance().wechatPay(activity.getActivity(), timestamp, sign, prepayid,
                            partnerid, appid, noncestr, camelCase_package);
                } else {
                    JSONObject data = responseObject.getJSONObject("data");
                    // For Alipay the whole order string comes from the sign key and is passed on
                    // unchanged.
                    String orderInfo = data.getString("sign");
                    // aliPay receives the activity itself, whereas wechatPay receives
                    // activity.getActivity().
                    PayUtils.getInstance().aliPay(activity, orderInfo);
                }
            } else {
                String msg = responseObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("支付数据加载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
