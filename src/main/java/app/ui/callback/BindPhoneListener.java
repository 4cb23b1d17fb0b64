/*
 * Handles the server reply to a bind-phone request for a BindPhoneActivity. The reply text is
 * logged and parsed with fastjson, and its code picks the path. A code of 0 toasts the server
 * message, opens MainActivity on HomeFragment when the activity's isThirdBind flag is set, and
 * finishes the activity. Any other code shows the message in the password tips view. Parse errors
 * and network failures each end in a fixed toast.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.BindPhoneApi;
import com.zenlavel.yunjiwan.ui.activity.BindPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

public class BindPhoneListener implements OnHttpListener{

    public final BindPhoneActivity activity;
    public final String tag;

    public BindPhoneListener (BindPhoneActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Frame 0 is getStackTrace and frame 1 is onSucceed, so frame 2 is the method that
            // called onSucceed; its file, method and line label the log entry.
            String FILE_NAME = Thread.currentThread().getStackTrace()[2].getFileName();
            String FUN_NAME = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int LINE = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(FILE_NAME, tag + FUN_NAME + ": " + new BindPhoneApi().getApi(), LINE, result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            int code = json.getInteger("code");
            String msg = json.getString("msg");
            if (0 == code) {
                activity.toast(msg);
                if (activity.isThirdBind) {
                    MainActivity.startMainWithFragment(activity.getContext(), HomeFragment.class);
                }
                activity.finish();
            } else {
                activity.tv_passwd_tips.setVisibility(View.VISIBLE);
                activity.tv_passwd_tips.setText(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("绑定手机号异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
