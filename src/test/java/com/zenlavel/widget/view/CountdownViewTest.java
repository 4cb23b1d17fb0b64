/*
 * Checks CountdownView's text and its finish reports in two runs: one left to reach zero and one
 * stopped early with a prefix text.
 */
package com.zenlavel.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {

    @Test
    public void countsDownToZeroSecondsThenReportsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountdownView view = new CountdownView(activity);
        activity.setContentView(view);
        List<Boolean> finishes = new ArrayList<>();
        // Each finish appends its boolean, so the list records both how many ends there were and
        // the kind of each.
        view.finishListener = finishes::add;
        view.time = 2;
        view.start();
        // The text is set at start, before any time passes.
        assertEquals("2s", view.getText().toString());
        // idleFor moves the looper clock forward one second, and the text drops by one for each
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "0s" is the text the code screens wait for before offering to resend
        assertEquals("0s", view.getText().toString());
        assertEquals(List.of(true), finishes);

        // the splash's skip button: stopped early it reports false and counts no further
        view.countdownText = "跳过";
        view.time = 4;
        view.start();
        // With countdownText set, the text is that prefix, a space, then the seconds.
        assertEquals("跳过 4s", view.getText().toString());
        view.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("跳过 4s", view.getText().toString());
        assertEquals(List.of(true, false), finishes);
    }
}
