package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.AppApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import testsupport.AppTest;

/**
 * Playing on a cloud phone: the play screen gets a phone from the PaaS stand-in and starts its
 * stream (which shows nothing) and counts the time left down past the display's no-video
 * watchdog; going back reports the minutes used,
 * leaves the game and gives the phone back.
 */
public class VideoPlayActivityTest extends AppTest {

    @Test
    public void connectsCountsDownAndGivesThePhoneBack() {
        Backend.reset();
        login("13800000031");
        Intent intent = new Intent(AppApplication.appContext, VideoPlayActivity.class)
                .putExtra("groupId", -1).putExtra("appId", 7).putExtra("packageName", "com.game.seven")
                .putExtra("surplusTime", 30L).putExtra("totalTime", 60L).putExtra("overTime", 5L);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        JSONObject pad = Backend.store().find("pads", "pad_code", "VM010143113055");
        waitFor(() -> "VM010143113055".equals(activity.padCode));
        assertEquals("connected", pad.getString("state"));
        assertTrue(activity.sdkManager.getMCISdkView() == activity.mMCISdkView);
        assertEquals("剩余 00:30:00", activity.countdownView.getText().toString());
        // the stream has started, so the display's 30 s no-video watchdog doesn't end the play
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && "SWViewDisplay_Thread".equals(thread.getName())) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("剩余 00:29:30", activity.countdownView.getText().toString());

        activity.onBackPressed();
        waitFor(() -> activity.isFinishing() && "free".equals(pad.getString("state")));
        JSONObject report = Backend.store().table("time_reports").get(0);
        assertEquals(5, report.getIntValue("over_time"));
        assertEquals(60, report.getIntValue("total_time"));
        assertEquals(7, Backend.store().table("red_outs").get(0).getIntValue("app_id"));
    }
}
