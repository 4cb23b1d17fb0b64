/*
 * Handles the user connection status response in VideoPlayActivity. It logs the raw body. When
 * code is 0 and data holds a status other than 200, it posts an EventMessage with code 1007
 * through EventBusUtils. A missing data object does nothing. A non-zero code toasts and logs the
 * msg, and exceptions or network failures toast fixed messages.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

import com.zenlavel.yunjiwan.helper.EventBusUtils;

/** Handles {@code yjwRecharge/CloudGame/getUserConnectStatus} in VideoPlayActivity. */
public class ConnectStatusListener implements OnHttpListener {

    public final VideoPlayActivity activity;
    public final String logTag;

    public ConnectStatusListener(VideoPlayActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, logTag + methodName + ": yjwRecharge/CloudGame/getUserConnectStatus", lineNumber, result.toString());
            JSONObject responseBody = JSON.parseObject(result.toString());
            int code = responseBody.getInteger("code");
            if (code == 0) {
                JSONObject data = responseBody.getJSONObject("data");
                if (data != null) {
                    // A missing status unboxes a null Integer and throws, which reaches the catch
                    // block's toast.
                    int status = data.getInteger("status");
                    // A status of 200 posts nothing; only other values raise the event.
                    if (200 != status) {
                        EventBusUtils.post(new EventMessage.Builder<>()
                                .setCode(1007)
                                .create());
                    }
                }
            } else {
                String msg = responseBody.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取用户连接状态异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
