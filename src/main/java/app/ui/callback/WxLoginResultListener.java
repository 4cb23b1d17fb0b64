/*
 * Handles the WeChat login reply by mapping the whole JSON onto a WXLoginResultEntity and passing
 * it to LoginAccountActivity.fetchWxUserInfo for the next step. The caller supplies the log tag
 * and a request description, which is used only in the log line. If no entity results, parsing
 * fails or the network fails, the activity's dialog is hidden; the last two cases also show a
 * toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginAccountActivity;

/**
 * 微信登录结果回调
 */
public class WxLoginResultListener implements OnHttpListener {

    private final LoginAccountActivity activity;
    private final String logTag;
    private final String logDescription;

    public WxLoginResultListener(LoginAccountActivity activity, String logTag, String logDescription) {
        this.activity = activity;
        this.logTag = logTag;
        this.logDescription = logDescription;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + logDescription, Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            WXLoginResultEntity wxLoginResultEntity = JSON.toJavaObject(jsonObject, WXLoginResultEntity.class);
            // The dialog is not hidden on this path, since the flow continues into
            // fetchWxUserInfo.
            if (wxLoginResultEntity != null) {
                LoginAccountActivity.fetchWxUserInfo(activity, wxLoginResultEntity);
            } else {
                activity.hideDialog();
            }
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("获取微信登录数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
