package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

public class MainActivityTest extends AppTest {

    @Test
    public void backPressedTwiceLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the phone has been on for a while
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // a second press more than 1.5 s later only warns again
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(main.isFinishing());
        // two presses in a row close every screen
        main.onBackPressed();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(main.isFinishing());
    }

    @Test
    public void giftButtonOnTheFirstTabOpensGifts() {
        login("13800000431");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // no tab was changed: the first tab's button still knows what it opens
        main.iv_flexo.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), next.getComponent().getClassName());
    }
}
