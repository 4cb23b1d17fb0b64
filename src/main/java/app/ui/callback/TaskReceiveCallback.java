/*
 * Logs the response to a task receive request for a given type. A non-zero code logs the server's
 * msg, and any parse or field failure shows a toast on TaskActivity.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

public class TaskReceiveCallback implements OnHttpListener<Object> {
    public final String logTag;
    /**
     * Used only in the log line, as the type query value.
     */
    public final int type;
    public final TaskActivity activity;
    public TaskReceiveCallback(TaskActivity activity , String logTag,int type) {
        this.activity = activity;
        this.logTag = logTag;
        this.type = type;
    }

    @Override
    public void onFail(Exception e) {
        // Failures are only logged; no toast is shown.
        Logger.d(e.getMessage());
    }
    @Override
    public void onSucceed(Object result) {
        try {
            // Frame 2 of the current stack is taken as the caller, supplying the file, method and
            // line for the log entry.
            String file = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(file, "" + logTag + method + ": " + "yunweb/User/receive?type="+type, line, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger returns an Integer. A missing code unboxes null and throws, and the catch
            // turns that into the toast.
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");

            // Code 0 is treated as success and needs no further action here.
            if (code != 0) {
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("领取信息数据异常");
            e.printStackTrace();
        }
    }
}
