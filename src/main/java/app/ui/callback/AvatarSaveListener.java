/*
 * Handles the reply to the user-save request made after an avatar change by showing the server's
 * msg as a toast. A reply that can't be parsed goes to the fixed error toast instead. A network
 * failure shows a connectivity toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;

/**
 * 头像保存结果回调
 */
public class AvatarSaveListener implements OnHttpListener {

    private final PersonSetActivity activity;
    private final String logTag;

    public AvatarSaveListener(PersonSetActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Logs frame 2 of the current stack trace (file, method and line) together with the
            // save API path and the raw reply.
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new SaveUserApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A reply without code throws while unboxing to int, so it ends in the catch instead
            // of showing msg.
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            activity.toast(msg);

        } catch (Exception e) {
            activity.toast("修改头像数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
