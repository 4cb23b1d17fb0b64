/*
 * Handles the reply to a save-user request from the birth edit screen. It logs the reply, always
 * toasts the server msg, and finishes the screen only on code 0. Any other code keeps the screen
 * open and logs msg. Parse errors and network failures each show a fixed toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.ui.activity.ModifyBirthActivity;

public class ModifyBirthHttpListener implements OnHttpListener{

    public final ModifyBirthActivity activity;
    public final String tag;

    public ModifyBirthHttpListener(ModifyBirthActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {

        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String lin = "()";
            String name = Thread.currentThread().getStackTrace()[2].getMethodName() + lin;
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + name + ": " + new SaveUserApi().getApi(), line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            int errorCode = obj.getInteger("code");
            String msg = obj.getString("msg");
            // The server msg is shown before branching, so the user sees it whether or not the
            // save succeeded.
            activity.toast(msg);
            if (errorCode == 0) {
                activity.finish();
            } else {
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("修改性别数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
