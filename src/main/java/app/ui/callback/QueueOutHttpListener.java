/*
 * Handles the reply from the queueOut endpoint for the game detail screen. It logs the reply under
 * that path, then toasts and logs the server msg only when the code is non-zero. Code 0 changes
 * nothing on screen. Parse errors print only a stack trace and network failures only a log line,
 * so the user sees neither.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public class QueueOutHttpListener implements OnHttpListener {

    public final GameDetailActivity activity;
    public final String tag;

    public QueueOutHttpListener(GameDetailActivity activity, String tag) {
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
            // Here the endpoint path is a literal string, while the other listeners build theirs
            // through an API object's getApi.
            Logger.d(fileName, tag + name + ": api_android/EasyPlay/queueOut", line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            int errorCode = obj.getInteger("code");
            String msg = obj.getString("msg");
            if (errorCode != 0) {
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }

}
