/*
 * Checks the report screen's checks and the row it finally writes. Submitting first demands a
 * report type, then, with a type and text, an evidence image. An image picked from the album
 * through the photo sheet is uploaded, and only then does submit record the report, show a toast
 * and close the screen. The stored row is then compared field by field with what was entered.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** A report on a user: type, text and an evidence image picked from the album and uploaded. */
public class ReportActivityTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        // Measures and lays the list out so its rows are bound before findViewByPosition looks
        // them up; it returns null for rows outside the 5000 px frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void reportNeedsTypeTextAndImageAndIsRecorded() throws Exception {
        // There is no @Before here, so the backend is reset at the start of the test itself.
        Backend.reset();
        // The first login is the user being reported, whose id goes into the user_id extra; the
        // second login is the reporter who submits.
        int reported = login("13800000031").getId();
        login("13800000032");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("user_id", reported);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        waitFor(() -> report.typeAdapter.getItemCount() > 0);

        report.tv_affirm_submit.performClick();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        // Position 3 in the type list is the type later stored with type_id 4.
        row(report.recycleview, 3).findViewById(R.id.tv_name).performClick();
        report.et_input.setText("发广告");
        report.tv_affirm_submit.performClick();
        assertEquals("请上传取证图", ShadowToast.getTextOfLatestToast());

        // the empty image slot opens the photo sheet; its first item is the album
        row(report.recycleview_image, 0).findViewById(R.id.rl_item).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        // Item 0 of the photo sheet is the album; tapping it queues the album intent that the test
        // takes and answers below.
        row(sheet, 0).findViewById(R.id.ll_item).performClick();
        File image = File.createTempFile("evidence", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(report).receiveResult(album, Activity.RESULT_OK, CircleTest.picked(image.getPath(), "image/png"));
        // The first image slot gets a non-empty url only once the upload finishes; submitting
        // before that would still ask for an image.
        waitFor(() -> !((com.zenlavel.yunjiwan.entity.AddImageEntity) report.imageAdapter.getItem(0)).getUrl().isEmpty());

        report.tv_affirm_submit.performClick();
        waitFor(() -> "已收到您的举报,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes after a delay following the toast; advancing the main looper's clock
        // by 300 ms lets that run before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(report.isFinishing());
        assertEquals(1, Backend.store().table("reports").size());
        JSONObject row = Backend.store().table("reports").get(0);
        assertEquals(4, row.getIntValue("type_id"));
        assertEquals("发广告", row.getString("content"));
        assertEquals(reported, row.getIntValue("user_id"));
        // The stored photo is the uploaded http URL rather than the local file path.
        assertTrue(row.getString("photo").startsWith("http"));
    }
}
