/*
 * Opens the test screen and checks that its keyboard and gamepad views show. After 1.5 s the
 * gamepad mapper has grown from one child to sixteen. A touch on the keyboard's A key and on the
 * first gamepad button each write a line under the "EasyHttp" log tag. The helpers find a key by
 * its label, send a touch, and search those logs.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galririx.cloudgamesdk.view.keyboard.KeyBoardBut;
import com.galririx.cloudgamesdk.view.tincorekeymapper.OperationButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import testsupport.AppTest;

/** The test screen shows the keyboard and the gamepad and logs the keys pressed on both. */
public class TestActivityTest extends AppTest {

    @Test
    public void showsKeyboardAndGamepadAndLogsKeys() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.androidKeyboard.getVisibility());
        assertEquals(View.VISIBLE, activity.virtualHandleMapper.getVisibility());
        assertEquals(1, activity.virtualHandleMapper.getChildCount());
        // The gamepad buttons appear only after main-looper time passes; 1500 ms is enough for all
        // sixteen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(16, activity.virtualHandleMapper.getChildCount());

        // find returns null when no key carries the label, and touch would then fail on the null
        // view.
        KeyBoardBut a = (KeyBoardBut) find(activity.androidKeyboard, "A");
        touch(a, MotionEvent.ACTION_DOWN);
        touch(a, MotionEvent.ACTION_UP);
        assertTrue(logged("键       A  scancode=65   keycode=97"));

        OperationButton lb = (OperationButton) activity.virtualHandleMapper.getChildAt(0);
        touch(lb, MotionEvent.ACTION_DOWN);
        assertTrue(logged("  =7   参数2=1   参数3=1"));
    }

    /**
     * Searches depth first, so the first matching key in child order wins, including keys nested
     * inside groups.
     */
    private static View find(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof KeyBoardBut && ((KeyBoardBut) child).keyText.equals(label)) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event lands at (1, 1) with no meta state; down and up share the same timestamp,
        // which these views accept.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    private static boolean logged(String text) {
        // The key presses are logged under "EasyHttp", so only that tag is searched, matching by
        // substring.
        return ShadowLog.getLogsForTag("EasyHttp").stream().anyMatch(log -> log.msg.contains(text));
    }
}
