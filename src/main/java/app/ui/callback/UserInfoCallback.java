/*
 * Handles the user-info response on InputCaptchaActivity. On code 0 it maps data to UserInfo,
 * stores it in the global Constant.userInfo and closes the activity. Other codes only log msg, and
 * any parse failure shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.activity.InputCaptchaActivity;

public class UserInfoCallback implements  OnHttpListener<Object> {

    public final String logTag;
    public final InputCaptchaActivity activity;
    public UserInfoCallback(InputCaptchaActivity activity,String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onFail(Exception e) {
        // Failures are only logged, and the activity stays open.
        Logger.d(e.getMessage());
    }
    @Override
    public void onSucceed(Object result) {
        try {
            // Frame 2 of the current stack supplies the file, method and line recorded in the log
            // entry.
            String file = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(file, "" + logTag + method + ": " + "api_android/User/getUserInfo", line, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code unboxes null and throws, which lands in the catch and its toast.
            int code = jsonObject.getInteger("code");
            if (code == 0) { //成功
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // Stored in the shared static before the activity closes, so the data outlives
                // this screen.
                Constant.userInfo = JSON.toJavaObject(jsonData, UserInfo.class);
                // Reached only on code 0; any other code or exception leaves the activity open.
                activity.finish();
            } else {
                String msg = jsonObject.getString("msg");
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取用户信息数据异常");
            e.printStackTrace();
        }
    }
}
