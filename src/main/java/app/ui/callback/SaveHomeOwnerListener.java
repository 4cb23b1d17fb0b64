/*
 * Handles the response to the save-home-owner request from the owner approval screen. The server's
 * msg is toasted for any code. Code 0 then closes the screen, and any other code is logged. A
 * parse failure only prints the stack trace, and a network failure shows a fixed toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.OwnerApproveActivity;

import okhttp3.Call;

public class SaveHomeOwnerListener implements OnHttpListener {
    public final OwnerApproveActivity activity;
    public final String logTag;

    public SaveHomeOwnerListener(OwnerApproveActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag+Thread.currentThread().getStackTrace()[2].getMethodName()+"(): "+ "api_android/user/saveHomeOwner", Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            // The toast comes before the code check, so the message shows whether the save
            // succeeded or not.
            activity.toast(msg);
            if (code == 0) {
                // The screen closes only after the server answers with code 0.
                activity.finish();
            } else {
                Logger.d(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }
}
