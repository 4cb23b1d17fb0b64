/*
 * Checks that the H5 game screen, started through its static start method, loads the given page
 * with a Referer header. It also checks that a load error shows the status layout, and that
 * tapping it reloads the page once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import testsupport.AppTest;

/** The H5 game screen loads the page of its extras; a page that fails shows the error state, whose tap reloads. */
public class GameBrowserViewActivityTest extends AppTest {

    private static final String PAGE = "https://h5.portal.example/pages/h5GameInfo/h5GameInfo?type=1&id=h5-301";

    @Test
    public void loadsTheGivenPageAndReloadsAFailedOne() {
        // start launches through the application, so the next line reads the started intent back
        // and builds the activity from it.
        GameBrowserViewActivity.start(RuntimeEnvironment.getApplication(), "", PAGE);
        GameBrowserViewActivity browser = Robolectric.buildActivity(GameBrowserViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(browser.mBrowserView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("http://www.webgame.example", web.getLastAdditionalHttpHeaders().get("Referer"));

        // The failure is fed straight to the screen's WebViewClient; -2 is the platform's host
        // lookup error code.
        web.getWebViewClient().onReceivedError(browser.mBrowserView, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        // Idling the main looper runs any posted work, so the status layout is shown before the
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.statusLayout.isShow());
        browser.statusLayout.performClick();
        // A count of exactly one shows that the tap reached the web view once.
        assertEquals(1, web.getReloadInvocations());
    }
}
