/*
 * Drives a repeating heartbeat. Each time the activity's countdown finishes, it sends a
 * HeartbeatBean over the WebSocket and restarts the same timer, so the next finish sends again.
 * Ticks and cancels do nothing.
 */
package app.ui.callback;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

import app.countdown.CountdownListener;
import app.imageloader.SharedPrefsHelper;
import app.websocket.WebSocketClient;

public class EasyPlayCountdownListener2 implements CountdownListener {
    private final EasyPlayActivity activity;

    public EasyPlayCountdownListener2(EasyPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millis) {
    }

    @Override
    public void onFinish() {
        Logger.d("");
        /*先停止之前的,再开始下一次*/
        if (activity.countdownTimer != null) {
            Logger.d("=========" + "countdownTime onFinish " + "=================");
            HeartbeatBean heartbeatBean = new HeartbeatBean();
            heartbeatBean.setGame_type(1);
            // from_id is set only when a non-empty AccessCode is stored; otherwise the heartbeat
            // is sent without it.
            String access_code = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
            if (access_code != null && access_code.length() > 0) {
                heartbeatBean.setfrom_id(access_code);
            }
            // If the socket is down, the application reconnects it before the send.
            if (!WebSocketClient.isConnected()) {
                AppApplication.instance.initWebSocket();
            }
            WebSocketClient.send(heartbeatBean.toString());
            activity.countdownTimer.reset();
            activity.countdownTimer.start();
        }
    }

    @Override
    public void onCancel() {

    }
}
