package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;

import app.websocket.WebSocketClient;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import testsupport.AppTest;

/**
 * Playing a cloud game on a PC that the stand-in handed out (apply and connect as the detail
 * screen does): the play screen connects, shows its controls, its heartbeat reaches the stand-in,
 * and leaving releases the PC with the minutes used; with no play time left the recharge dialog
 * shows and the PC is released.
 */
public class EasyPlayActivityTest extends AppTest {

    private JSONObject user;
    private JSONObject play;

    @Before
    public void setUp() {
        Backend.reset();
        login("13800000014");
        user = Backend.store().find("users", "phone", "13800000014");
        user.put("game_time", 30);
    }

    /** Applies and connects as the detail screen does, leaves the user minutesLeft, opens the play screen. */
    private EasyPlayActivity startPlay(int minutesLeft) {
        JSONObject applied = call("api_android/EasyPlay/apply", "appId", "101").getJSONObject("data");
        assertEquals(200, applied.getIntValue("status"));
        JSONObject device = call("api_android/EasyPlay/connect", "connectId", applied.getString("connectId")).getJSONObject("data");
        play = Backend.store().find("plays", "connect_id", device.getString("connectId"));
        user.put("game_time", minutesLeft);
        Intent intent = new Intent(AppApplication.appContext, EasyPlayActivity.class)
                .putExtra("deviceIp", device.getString("deviceIp"))
                .putExtra("devicePort", device.getIntValue("devicePort"))
                .putExtra("token", device.getString("connectId"))
                .putExtra("appId", "101")
                .putExtra("deviceId", device.getString("deviceId"))
                .putExtra("game_id", 101);
        ActivityController<EasyPlayActivity> controller = Robolectric.buildActivity(EasyPlayActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void playsWithHeartbeatAndReleasesWithTheMinutesUsed() {
        EasyPlayActivity activity = startPlay(30);
        waitFor(() -> activity.connected && play.getIntValue("heartbeats") > 0);
        assertEquals(View.VISIBLE, activity.tv_time.getVisibility());
        assertEquals(13, activity.keymapper_view.getChildCount());
        activity.tv_soft.performClick();
        assertEquals(View.VISIBLE, activity.keyboard_view.getVisibility());

        activity.iv_close.performClick();
        waitFor(() -> "released".equals(play.getString("state")));
        assertEquals(1, play.getIntValue("minutes"));
        assertEquals(29, user.getIntValue("game_time"));
        assertTrue(activity.isFinishing());
        waitFor(() -> !WebSocketClient.isConnected()); // the play screen closes the socket 3 s after its report
    }

    @Test
    public void noPlayTimeLeftShowsTheRechargeDialogAndReleases() {
        EasyPlayActivity activity = startPlay(0);
        // each heartbeat answered 1010 queues a recharge dialog (DialogManager): the first one shows
        waitFor(() -> activity.rechargeDialog != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_ok) != null);
        waitFor(() -> "released".equals(play.getString("state")));
        waitFor(() -> !WebSocketClient.isConnected());
    }
}
