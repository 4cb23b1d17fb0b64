/*
 * Handles the server reply to a VIP purchase from OpenVipActivity, branching on the payType given
 * at construction. On code 0, WeChat Pay parameters or an Alipay order string are handed to
 * PayUtils. Any other pay type is treated as the cloud-coin purchase: its msg is toasted and the
 * wallet screen may open. Non-zero codes toast and log msg; network failures and unreadable
 * replies show their own toasts.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.api.cloudCoinBuyMemberPayApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberCloudCoinBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.AppWalletActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import com.zenlavel.yunjiwan.helper.transaction.PayUtils;

import java.util.List;

import okhttp3.Call;

public class OpenVipPayListener2 implements OnHttpListener {
    public final OpenVipActivity activity;
    public final int payType;
    public final String tag;

    public OpenVipPayListener2(OpenVipActivity activity, int payType, String tag) {
        this.activity = activity;
        this.payType = payType;
        this.tag = tag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // Picks which API path labels the log entry; every pay type other than WxPay and
            // AliPay is logged under the cloud-coin endpoint.
            if(payType == Constant.WxPay){
                Logger.d(fileName, tag + methodName + ": " + new WechatPayApi().getApi(),lineNumber, result.toString());
            }else if (payType==Constant.AliPay){
                Logger.d(fileName, tag + methodName + ": " + new AliPayApi().getApi(),lineNumber, result.toString());
            }else{
                Logger.d(fileName, tag + methodName + ": " + new cloudCoinBuyMemberPayApi().getApi(),lineNumber, result.toString());
            }
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                if (Constant.WxPay == payType) {
                    // The fields are read by key and then passed to wechatPay in a different order
                    // from the reading order, so keep the two aligned when editing.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String packageValue = data.getString("package");
                    String appId = data.getString("appid");
                    String sign = data.getString("paySign");
                    String partnerId = data.getString("partnerid");
                    String prepayId = data.getString("prepayid");
                    String nonceStr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");
                    PayUtils.getInstance().wechatPay(activity.getActivity(), timestamp, sign, prepayId, partnerId, appId, nonceStr, packageValue);
                } else if (Constant.AliPay == payType) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // For Alipay only the sign field is used; it is passed as the whole order
                    // string.
                    String orderStr = data.getString("sign");
                    PayUtils.getInstance().aliPay(activity, orderStr);
                } else {

                    String msg = jsonObject.getString("msg");
                    activity.toast(msg);

                    List<MemberCloudCoinBuyEntity> cloudCoinBuyEntities = activity.cloudCoinList;
                    // The wallet opens only when the activity holds a non-empty cloudCoinList, and
                    // it carries playCoin and cloudCoin as the nPlayCoin and nCloudCoin extras.
                    if (cloudCoinBuyEntities!=null && cloudCoinBuyEntities.size()>0){
                        Intent intent = new Intent(activity, AppWalletActivity.class);
                        intent.putExtra("nPlayCoin", activity.playCoin);
                        intent.putExtra("nCloudCoin", activity.cloudCoin);
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                        if (!(activity instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(intent);
                    }
                }
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception exception) {
            // Any parse error ends here with the payment-data error toast, including a missing
            // code or data object.
            activity.toast("支付-数据加载异常");
            exception.printStackTrace();
        }
    }
}
