/*
 * Turns each finished countdown into a heartbeat cycle. On finish it sends a HeartbeatBean over
 * the WebSocket, first attempting a reconnect if the client reports no connection, then resets and
 * restarts the activity's countdownTimer. The heartbeat therefore repeats once per full countdown.
 * Tick and cancel events are ignored.
 */
package app.ui.callback;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

import app.countdown.CountdownListener;
import app.imageloader.SharedPrefsHelper;
import app.websocket.WebSocketClient;

public class EasyPlayCountdownListener implements CountdownListener {


    public final EasyPlayActivity activity;

    public EasyPlayCountdownListener(EasyPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTick(long remainingTime) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

        Logger.d("");

        // A null countdownTimer ends the cycle: nothing is sent and nothing restarts.
        if (activity.countdownTimer != null) {

            Logger.d("========" + "EasyHttp" + " " + "countdownTime" + " " + "onFinish" + " " + "restart");
            HeartbeatBean heartbeatBean = new HeartbeatBean();
            heartbeatBean.setGame_type(1);
            String code = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
            // from_id is set only when a non-empty AccessCode is stored; otherwise the heartbeat
            // is sent without it.
            if (code != null && code.length() > 0) {
                heartbeatBean.setfrom_id(code);
            }
            if (!WebSocketClient.isConnected()) {
                AppApplication.instance.initWebSocket();
            }
            WebSocketClient.send(heartbeatBean.toString());
            // Restarting gives a full new countdown, and its finish re-enters this method.
            activity.countdownTimer.reset();
            activity.countdownTimer.start();
        }

    }
}
