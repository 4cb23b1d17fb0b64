/*
 * Handles the reply to a cloud-play connect request from the game detail screen. It first hides
 * the progress dialog. On code 0 it reads the device address and connection ids from data and
 * opens EasyPlayActivity with them, plus the playerKey given at construction and the activity's
 * gameId. Other codes toast the server msg. A parse error or missing field shows a fixed toast.
 * Network failure only hides the dialog and logs, with no toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.EasyPlayConnectApi;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public class EasyPlayConnectListener implements OnHttpListener {

    public final GameDetailActivity activity;
    public final String tag;
    public final String playerKey;

    public EasyPlayConnectListener(GameDetailActivity activity, String tag, String playerKey) {
        this.activity = activity;
        this.tag = tag;
        this.playerKey = playerKey;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String lin = "()";
            String name = Thread.currentThread().getStackTrace()[2].getMethodName() + lin;
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + name + ": " + new EasyPlayConnectApi().getApi(), line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            int errorCode = obj.getInteger("code");
            String msg = obj.getString("msg");
            activity.hideDialog();
            if (errorCode == 0) {
                JSONObject data = obj.getJSONObject("data");
                String deviceIp = data.getString("deviceIp");
                String deviceId = data.getString("deviceId");
                String connectId = data.getString("connectId");
                // devicePort is unboxed from getInteger, so a missing port throws into the catch
                // instead of launching with a null port.
                int devicePort = data.getInteger("devicePort");
                String token = data.getString("token");
                // The arguments go in this order: ip, port, connectId, playerKey, deviceId,
                // gameId.
                EasyPlayActivity.start2(activity.getContext(), deviceIp, devicePort, connectId,
                        playerKey, deviceId, activity.gameId);
            } else {
                activity.hideDialog();
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("服务器数据异常");
            activity.hideDialog();
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        Logger.d(e.getMessage());
    }

}
