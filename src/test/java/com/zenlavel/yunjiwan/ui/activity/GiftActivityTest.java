package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.EventBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTest;

/** A screen that needs only the base classes: its layout, title bar and status layout. */
public class GiftActivityTest extends AppTest {

    @Test
    public void opensWithTitleBarAndStatusLayout() {
        org.robolectric.android.controller.ActivityController<GiftActivity> controller =
                Robolectric.buildActivity(GiftActivity.class).setup();
        GiftActivity activity = controller.get();
        // a live screen receives the app's EventBus messages, a destroyed one no longer
        assertTrue(EventBusUtils.isRegistered(activity));

        assertEquals("礼包", activity.getTitleBar().titleView.getText().toString());
        assertTrue(activity.mRecyclerView.getLayoutManager() != null);

        activity.showEmpty();
        assertTrue(activity.getStatusLayout().isShow());
        assertEquals(activity.getString(R.string.hint_layout_no_data),
                activity.getStatusLayout().messageView.getText().toString());
        activity.showContent();
        assertFalse(activity.getStatusLayout().isShow());

        // the title bar's back button closes the screen
        activity.getTitleBar().leftView.performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(EventBusUtils.isRegistered(activity));
    }
}
