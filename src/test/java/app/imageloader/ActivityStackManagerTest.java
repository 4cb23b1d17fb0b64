/*
 * Checks that ActivityStackManager, driven only through ordinary activity lifecycles, keeps live
 * activities keyed by getObjectTag and tracks the key of the top one.
 */
package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {

    @Test
    public void theApplicationTracksLiveActivitiesAndTheTopOne() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        // setup() takes each activity through create, start and resume, so second, built last,
        // ends up on top.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        String firstKey = ActivityStackManager.getObjectTag(first.get());
        String secondKey = ActivityStackManager.getObjectTag(second.get());
        assertTrue(stack.activities.containsKey(firstKey));
        assertEquals(secondKey, stack.topActivityKey);
        assertEquals(second.get(), stack.activities.get(stack.topActivityKey));

        // closing the top one hands the top back to the one below it
        second.pause();
        // Pausing second, resuming first, then stopping and destroying second follows the order
        // Android uses when the top activity closes, so the manager sees the same sequence it
        // would see in the app.
        first.resume();
        second.stop().destroy();
        assertFalse(stack.activities.containsKey(secondKey));
        assertEquals(firstKey, stack.topActivityKey);
    }
}
