/*
 * Handles the save-user reply for the gender editing screen. The server's msg is shown as a toast
 * for every reply code. Code 0 finishes the screen, and any other code keeps it open and logs the
 * message. Parse errors and network failures only show a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.ui.activity.ModifyGenderActivity;

public class ModifyGenderListener implements OnHttpListener {

    public final ModifyGenderActivity activity;
    public final String tag;

    public ModifyGenderListener(ModifyGenderActivity activity,String tag) {
        this.activity = activity;
        this.tag =tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String classname = Thread.currentThread().getStackTrace()[2].getFileName();//文件名
            String methodname = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";//方法名
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();//行号
            Logger.d(classname, tag + methodname + ": " + new SaveUserApi().getApi(),lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            // msg is read and shown before the code is checked, so a successful reply also shows
            // the server text.
            String message = jsonObject.getString("msg");
            activity.toast(message);
            if (code == 0) {
                activity.finish();
            } else {
                Logger.d(message);
            }
        } catch (Exception e){
            // A JSON parse failure or a missing "code" field leaves the screen open with a fixed
            // toast.
            activity.toast("修改性别数据异常1");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Network failure: the message is logged and the screen stays open.
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
