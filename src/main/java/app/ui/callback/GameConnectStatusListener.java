/*
 * Handles the reply to the cloud game connection-status request from GameDetailActivity. The reply
 * is nested: an outer code decides whether data is read, and an inner code inside data gates a
 * further data object that holds appId, deviceId and token. Only an outer failure or a parse error
 * reaches the user as a toast, and onFail toasts a network error. No dialog is hidden here.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public class GameConnectStatusListener implements OnHttpListener {
    private final GameDetailActivity activity;
    private final String tag;

    public GameConnectStatusListener(GameDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread()
                    .getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread()
                    .getStackTrace()[2].getLineNumber();
            String param = tag + methodName + ": yjwRecharge/CloudGame/getUserConnectStatus";
            Logger.d(fileName, param, lineNumber, result.toString());

            JSONObject responseObject = JSON.parseObject(result.toString());
            // Outer code 0 means the envelope succeeded, and the inner object carries its own
            // code.
            if (responseObject.getInteger("code") == 0) {

                JSONObject data = responseObject.getJSONObject("data");
                // A non-zero inner code is passed over without any toast.
                if (data.getInteger("code") == 0) {
                    JSONObject resultData = data.getJSONObject("data");
                    String appId = resultData.getString("appId");
                    String deviceId = resultData.getString("deviceId");
                    String token = resultData.getString("token");
                }

            } else {
                String msg = responseObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        } catch (Exception e) {
            // Also reached when data or its nested data is missing, because the getInteger call or
            // the unboxing then throws.
            activity.toast("获取用户连接状态或数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
