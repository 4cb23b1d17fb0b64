/*
 * Handles the server reply to a follow or unfollow request from a user profile screen. It logs the
 * raw reply with the caller's location and parses the JSON code and msg. Code 0 reloads the
 * profile for the activity's current userId so the shown state refreshes. Any other code toasts
 * msg. Parse failures and network failures each show a fixed toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AttentionApi;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

public class AttentionHttpListener implements OnHttpListener {

    public final PersonInfoOActivity activity;
    public final String tag;

    public AttentionHttpListener(PersonInfoOActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // On common runtimes, index 0 is getStackTrace and 1 is this method, so index 2 is the
            // frame that invoked onSucceed.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String lin = "()";
            String name = Thread.currentThread().getStackTrace()[2].getMethodName() + lin;
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + name + ": " + new AttentionApi().getApi(), line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            // A missing code makes getInteger return null, and unboxing it throws, which lands in
            // the catch below.
            int errorCode = obj.getInteger("code");
            String msg = obj.getString("msg");
            if (errorCode == 0) {
                activity.loadUserDetail(activity.userId);
            } else if (1006 == errorCode) {
                activity.toast(msg);
            } else {
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("关注-取消关注异常2");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }


}
