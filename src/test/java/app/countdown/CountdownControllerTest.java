/*
 * Drives one CountdownController through a full run and then a cancelled run, recording every
 * listener call under Robolectric's main looper.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {

    @Test
    public void countsDownToFinishAndResetsThenCancels() throws Exception {
        List<String> events = new ArrayList<>();
        List<Long> ticks = new ArrayList<>();
        // A total of 300 and a step of 50 give several ticks before finish; the loop below bounds
        // how long the test waits for them.
        CountdownController controller = new CountdownController(300, 50);
        controller.listener = new CountdownListener() {
            @Override public void onTick(long remainingTime) { events.add("tick"); ticks.add(remainingTime); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void onCancel() { events.add("cancel"); }
        };
        controller.start();
        assertEquals(CountdownState.START, controller.state);
        long end = System.currentTimeMillis() + 5000;
        // Each pass sleeps briefly and idles the main looper so posted ticks run; after five
        // seconds of wall time it stops waiting, and the asserts fail instead of the test hanging.
        while (!events.contains("finish") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.contains("tick"));
        assertEquals("finish", events.get(events.size() - 1));
        assertEquals(CountdownState.FINISH, controller.state);
        // After finishing, remainingTime is back to the 300 given to the constructor.
        assertEquals(300, controller.remainingTime);
        // the last tick shows the time run out, not the total that finish restores
        assertTrue(ticks.get(ticks.size() - 1) <= 0);

        // a second run that is cancelled reports onCancel, not onFinish
        events.clear();
        controller.start();
        // finish(true) stops the run early, and the listener result shows that true takes the
        // cancel path.
        controller.finish(true);
        // Idling lets any callback posted to the main looper run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", events.get(events.size() - 1));
    }
}
