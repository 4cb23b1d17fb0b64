/*
 * Handles the reply to a payment order made from WalletActivity and launches WeChat or Alipay
 * through PayUtils with the returned data. payType is fixed at construction and picks both the API
 * path in the log line and which fields of data are read. A non-zero code toasts the server
 * message, any parse failure toasts a generic error, and onFail toasts a network error.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.WalletActivity;

import com.zenlavel.yunjiwan.helper.transaction.PayUtils;

public class WalletPayListener implements OnHttpListener {

    private final WalletActivity activity;
    private final String tag;
    /**
     * Compared with Constant.WxPay, and every other value takes the Alipay branch.
     */
    private final int payType;

    public WalletPayListener(WalletActivity activity, String tag, int payType) {
        this.activity = activity;
        this.tag = tag;
        this.payType = payType;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The stack frame at index 2 gives the file, method and line attached to the log
            // entry.
            String fileName = Thread.currentThread()
                    .getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread()
                    .getStackTrace()[2].getLineNumber();
            // API objects are created here only to put the matching request path into the log
            // text.
            String param = tag + methodName + ": " + (Constant.WxPay == payType ?
                    new WechatPayApi().getApi() : new AliPayApi().getApi());
            Logger.d(fileName, param, lineNumber, result.toString());

            JSONObject responseObject = JSON.parseObject(result.toString());
            // A missing code makes the Integer unbox null and throw, which ends in the catch
            // toast.
            if (responseObject.getInteger("code") == 0) {
                if (Constant.WxPay == payType) {
                    JSONObject data = responseObject.getJSONObject("data");
                    String camelCase_package = data.getString("package");
                    String appid = data.getString("appid");
                    // The paySign key supplies the sign argument.
                    String sign = data.getString("paySign");
                    String partnerid = data.getString("partnerid");
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");

                    // Arguments are passed in the order timestamp, sign, prepayid, partnerid,
                    // appid, noncestr, package, which is not the order the fields were read.
                    PayUtils.getInstance().wechatPay(activity.getActivity(), timestamp, sign, prepayid,
                            partnerid, appid, noncestr, camelCase_package);
                } else {
                    JSONObject data = responseObject.getJSONObject("data");
                    // Alipay needs only the signed order string, taken from the sign key.
                    String orderInfo = data.getString("sign");
                    // aliPay gets the activity itself, while wechatPay gets
                    // activity.getActivity().
                    PayUtils.getInstance().aliPay(activity, orderInfo);
                }

            } else {
                String msg = responseObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        } catch (Exception e) {
            activity.toast("支付topay数据加载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
