/*
 * Handles the getUserInfo response in the ELogin flow of MyELoginActivityFullscreen. A response
 * with code 0 has its data converted to UserInfo and stored in the shared Constant.userInfo, then
 * the ELogin dialog is cancelled through GYManager and the activity finishes. Network failures and
 * any exception while parsing call the activity's onLoginFailed instead.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.g.gysdk.GYManager;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

/**
 * 闪验登录 - 获取用户信息回调
 */
public class ELoginUserInfoListener implements OnHttpListener {

    public final MyELoginActivityFullscreen activity;
    public final String logTag;

    public ELoginUserInfoListener(MyELoginActivityFullscreen activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.onLoginFailed();
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Logs the raw response, tagged with the file, method and line of stack frame 2 plus
            // the endpoint path.
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag
                            + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): api_android/User/getUserInfo"
                    , Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            // If "code" is absent, getInteger yields null and unboxing it throws, so the catch
            // calls onLoginFailed; a non-zero code only logs msg, and the activity stays open
            // without onLoginFailed being called.
            if (json.getInteger("code") == 0) {
                Constant.userInfo = JSON.toJavaObject(json.getJSONObject("data"), UserInfo.class);
                // 取消提示框
                GYManager.getInstance().cancelELogin();
                activity.finish();
            } else {
                Logger.d(json.getString("msg"));
            }
        } catch (Exception e) {
            // Parse errors go to onLoginFailed, as do network failures in onFail.
            activity.onLoginFailed();
            e.printStackTrace();
        }
    }

}
