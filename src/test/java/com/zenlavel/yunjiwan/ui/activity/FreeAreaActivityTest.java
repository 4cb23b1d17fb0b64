/*
 * Checks the free area screen for a logged-in user. The day's three apps fill both the download
 * and task lists. Tapping the first app's download button runs its download to completion, and
 * tapping refresh without a membership only shows a toast.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The free area: the day's apps with their download states; refreshing the tasks is for members. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen measures a glyph to cut its rules text
public class FreeAreaActivityTest extends AppTest {

    @Test
    public void appDownloadsToInstallAndRefreshNeedsMembership() {
        Application app = RuntimeEnvironment.getApplication();
        // Free blocks and storage permissions are set before the screen opens, since its download
        // starts from the first click.
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 100_000, 100_000, 100_000);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000702");
        FreeAreaActivity screen = Robolectric.buildActivity(FreeAreaActivity.class).setup().get();
        waitFor(() -> screen.downloadAdapter.getItemCount() == 3);
        assertEquals(3, screen.taskAdapter.getItemCount());
        // The first row is reached through the layout manager, so setup must have laid the list
        // out; 下载 marks a task not yet started.
        TextView button = screen.rv_down.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_button);
        assertEquals("下载", button.getText().toString());

        button.performClick();
        waitFor(() -> screen.downloadAdapter.getItem(0).getState() == DownloadEntity.STATE_COMPLETE);
        // A second wait checks the md5 code field, which the test expects to read 201 once the
        // download is done.
        waitFor(() -> "201".equals(screen.downloadAdapter.getItem(0).getMd5Code()));

        // The user logged in above has no membership, so refresh only raises this toast.
        screen.tv_refresh.performClick();
        waitFor(() -> "开通会员后可刷新任务".equals(ShadowToast.getTextOfLatestToast()));
    }
}
