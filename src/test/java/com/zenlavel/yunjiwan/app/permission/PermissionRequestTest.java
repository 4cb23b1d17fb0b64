/*
 * Checks that a permission request asks the system only for the permissions the app does not hold
 * yet, and then splits the user's answer between the callback's granted and denied methods. The
 * static lookup of ungranted permissions is tested first. Then a request is built on a real
 * activity, its list is set directly on the field, and it is started. The main looper is drained
 * so the request reaches the activity. Finally a mixed result is fed back through the activity's
 * result method and the callback strings are compared.
 */
package com.zenlavel.yunjiwan.app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void asksOnlyForUngrantedPermissionsAndSplitsTheAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // CAMERA is held before anything is asked, so it must be left out of both the lookup and
        // the system dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> wanted = Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The lookup keeps the input order and drops only CAMERA: [RECORD_AUDIO, CAMERA,
        // WRITE_EXTERNAL_STORAGE] becomes [RECORD_AUDIO, WRITE_EXTERNAL_STORAGE].
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionRequest.findDenied(activity, wanted));

        List<String> events = new ArrayList<>();
        PermissionRequest request = new PermissionRequest(activity);
        // A mutable copy of the wanted list goes into the field before request() runs. The request
        // reads its permissions from that field.
        request.permissions = new ArrayList<>(wanted);
        request.request(new PermissionRequestCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                events.add("granted " + permissions + " " + all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                events.add("denied " + permissions);
            }
        });
        // The system permission request is only recorded on the shadow activity once pending
        // main-thread work has run.
        shadowOf(activity.getMainLooper()).idle();
        // the system dialog is asked for the two missing permissions only
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));

        // the user allows the microphone and refuses storage
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // RECORD_AUDIO is granted on the shadow application before the result is delivered, so the
        // recorded grant state matches the GRANTED entry in the result array.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The granted list holds the newly allowed RECORD_AUDIO and the already held CAMERA, with
        // all false because storage was refused. The denied list holds only storage.
        assertEquals(Arrays.asList(
                "granted [android.permission.RECORD_AUDIO, android.permission.CAMERA] false",
                "denied [android.permission.WRITE_EXTERNAL_STORAGE]"), events);
    }
}
