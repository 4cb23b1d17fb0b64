/*
 * Handles the report submission response for ReportActivity. Code 0 shows a confirmation toast and
 * finishes the activity 300 ms later, and any other code logs and toasts msg. A network failure
 * shows a connectivity toast, and a parse exception is only printed.
 */
package app.ui.callback;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.ReportApi;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

/**
 * 举报 - 提交回调
 */
public class ReportSubmitListener implements OnHttpListener {

    public final ReportActivity activity;
    public final String logTag;

    public ReportSubmitListener(ReportActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The endpoint shown in the log comes from getApi() on a new ReportApi.
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag
                            + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): " + new ReportApi().getApi()
                    , Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            // A missing code unboxes null and throws; the catch only prints the trace, so no toast
            // appears.
            if (json.getInteger("code") == 0) {
                activity.toast("已收到您的举报,请等待审核");
                // The Handler binds to the calling thread's Looper, so finish runs there 300 ms
                // after the toast is shown rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                }, 300);
            } else {
                // On a non-zero code the message is logged and shown to the user, and the activity
                // stays open.
                Logger.d(json.getString("msg"));
                activity.toast(json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
