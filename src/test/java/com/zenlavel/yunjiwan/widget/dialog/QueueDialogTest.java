/*
 * Builds a queue of four users for app 101 and opens QueueDialog as the last of them. The tests
 * then edit the Backend's queue and plays tables directly and let the dialog's timed rank check
 * run. The user is 13800000024, the last login, so the dialog's requests and the leave check
 * concern that account.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import testsupport.AppTest;

/**
 * The queue dialog shows the place that the stand-in gives, follows it until the turn comes and
 * then offers to enter; leaving the queue takes the user out of the stand-in's queue.
 */
public class QueueDialogTest extends AppTest {

    private QueueDialog dialog;

    @Before
    public void queueBehindTwoPlayersAndOneWaiting() {
        Backend.reset();
        for (String phone : new String[]{"13800000021", "13800000022", "13800000023", "13800000024"}) {
            login(phone);
            // Each applicant gets game_time 30 before applying to app 101.
            Backend.store().find("users", "phone", phone).put("game_time", 30);
            call("api_android/EasyPlay/apply", "appId", "101");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new QueueDialog(activity, "");
        dialog.show();
        // The fourth applicant is placed second in the queue.
        waitFor(() -> dialog.rankView.getText().toString().equals("当前排在第 2 位"));
    }

    @Test
    public void followsTheRankUntilTheTurnComes() {
        // Removing the first waiter and releasing device PC-001 frees a device for this user.
        Backend.store().table("queue").remove(0);
        Backend.store().find("plays", "device_id", "PC-001").put("state", "released");
        // Advances the main looper's clock by RANK_INTERVAL, so the dialog's next rank request
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QueueDialog.RANK_INTERVAL));
        waitFor(() -> !dialog.waiting);
        // Once the turn comes, a new dialog offers to enter with a 60-second countdown; cancelling
        // it closes the queue dialog too.
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("60秒后自动退出", ((TextView) success.findViewById(R.id.font_text)).getText().toString());
        success.findViewById(R.id.cancel_txt).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingTheQueueTakesTheUserOut() {
        // Exit opens a confirm dialog whose leave_queue button removes the user from the queue.
        dialog.exitView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_queue).performClick();
        waitFor(() -> !dialog.isShowing());
        // One queue row remains, and it is not this user's.
        assertEquals(1, Backend.store().table("queue").size());
        JSONObject left = Backend.store().table("queue").get(0);
        assertTrue(left.getIntValue("user_id") != Backend.store().find("users", "phone", "13800000024").getIntValue("id"));
    }
}
