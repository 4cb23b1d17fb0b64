/*
 * Handles the reply to a send-gift request from a user profile screen. It logs the reply with the
 * calling frame and always toasts the server msg. On code 0 it reloads the profile for the
 * activity's current userId so the shown data refreshes. Other codes are only logged. Parse errors
 * and network failures show fixed toasts.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

public class SendGiftHttpListener implements OnHttpListener {

    public final PersonInfoOActivity activity;
    public final String tag;

    public SendGiftHttpListener(PersonInfoOActivity activity, String tag) {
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
            Logger.d(fileName, tag + name + ": " + new SendGiftApi().getApi(), line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            int errorCode = obj.getInteger("code");
            String msg = obj.getString("msg");
            // The toast precedes the code check, so the server's text appears on success and on
            // failure.
            activity.toast(msg);

            if (errorCode == 0) {
                activity.loadUserDetail(activity.userId);
            } else {
                Logger.d(msg);
            }

        } catch (Exception e) {
            activity.toast("赠送礼物异常1");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
