package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import testsupport.AppTest;

/** The web page screens show the page and title of their extras; back walks the page history. */
public class BrowserActivityTest extends AppTest {

    private static final String PAGE = "https://www.example.com/protocol.html";

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses and releases the back key on the screen. */
    private static void back(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void browserOpensTheGivenPageAndBackWalksItsHistory() {
        BrowserViewActivity.launch(RuntimeEnvironment.getApplication(), PAGE, "用户协议", "");
        BrowserViewActivity browser = Robolectric.buildActivity(BrowserViewActivity.class, started()).setup().get();
        assertEquals("用户协议", browser.titleBar.titleView.getText().toString());
        ShadowWebView web = shadowOf(browser.mBrowserView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // the page opens a link, then back returns to the page and the screen stays
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory("https://www.example.com/privacy.html");
        back(browser);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(PAGE, browser.mBrowserView.getOriginalUrl());
        assertFalse(browser.isFinishing());

        // no history left: back leaves the screen
        back(browser);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void commonBrowserOpensTheGivenPageAndTitle() {
        CommonBrowserActivity.start(RuntimeEnvironment.getApplication(), "会员服务协议", PAGE);
        CommonBrowserActivity browser = Robolectric.buildActivity(CommonBrowserActivity.class, started()).setup().get();
        assertEquals("会员服务协议", browser.titleBar.titleView.getText().toString());
        ShadowWebView web = shadowOf(browser.mBrowserView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // a finished page fits its images to the width
        web.getWebViewClient().onPageFinished(browser.mBrowserView, PAGE);
        assertEquals("javascript:ResizeImages();", web.getLastLoadedUrl());
    }
}
