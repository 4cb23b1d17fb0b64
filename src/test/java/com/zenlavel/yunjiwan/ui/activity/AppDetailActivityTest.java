/*
 * Opens an app's detail screen through its start helper and waits until the detail is loaded and
 * the button reads 下载. It then clicks the end row and waits for the button to follow the download
 * to 安装, tagged with app id 201. Free space and storage permissions are prepared first so the
 * download can run.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import testsupport.AppTest;

/** An app's detail from the stand-in; its download button follows the download to 安装. */
public class AppDetailActivityTest extends AppTest {

    @Test
    public void detailShowsAppAndButtonFollowsItsDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers block counts for the external cache directory, so a StatFs query there reports
        // free space instead of none.
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 100_000, 100_000, 100_000);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000704");
        AppDetailActivity.start(app, 201);
        // start() only queues the intent on the shadow application; the screen is built from that
        // queued intent.
        AppDetailActivity screen = Robolectric.buildActivity(AppDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.detailEntity != null && "下载".contentEquals(screen.tv_button.getText()));
        assertEquals("微聊", screen.tv_name.getText().toString());

        screen.rl_end.performClick();
        waitFor(() -> "安装".contentEquals(screen.tv_button.getText()));
        // The button's tag holds the app id it was opened with.
        assertEquals(201, screen.tv_button.getTag());
    }
}
