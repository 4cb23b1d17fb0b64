/*
 * Handles the getUserInfo response for LoginAccountActivity. On code 0 the data object is
 * converted to UserInfo, stored in the shared Constant.userInfo, and the activity finishes.
 * Network failures are only logged, a non-zero code logs msg and keeps the activity open, and any
 * exception while parsing shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.activity.LoginAccountActivity;

/**
 * 账号登录 - 获取用户信息回调
 */
public class LoginAccountUserInfoListener implements OnHttpListener {

    public final LoginAccountActivity activity;
    public final String logTag;

    public LoginAccountUserInfoListener(LoginAccountActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag
                            + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): api_android/User/getUserInfo"
                    , Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            // A missing "code" unboxes null and throws, which reaches the catch and its toast.
            if (json.getInteger("code") == 0) {
                // Assigned before finish, so the shared user is already set by the time the
                // activity closes.
                Constant.userInfo = JSON.toJavaObject(json.getJSONObject("data"), UserInfo.class);
                activity.finish();
            } else {
                Logger.d(json.getString("msg"));
            }
        } catch (Exception e) {
            activity.toast("获取用户信息数据异常");
            e.printStackTrace();
        }
    }

}
