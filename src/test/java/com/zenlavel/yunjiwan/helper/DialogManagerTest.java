/*
 * Checks that the dialog manager shows one dialog at a time for an activity. A dialog shown while
 * another is up waits in line, and it appears only after the first is dismissed and the main
 * looper has run. Destroying the activity then closes the dialog that is still showing.
 */
package com.zenlavel.yunjiwan.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.imageutil.BottomDialog;
import app.ui.dialog.WaitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void showsQueuedDialogsOneAfterAnotherAndClosesThemWithThePage() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        BottomDialog first = new WaitDialog(activity).build();
        BottomDialog second = new WaitDialog(activity).build();
        DialogManager.getInstance(activity).show(first);
        // Both calls go to the manager for the same activity, so the second dialog is queued
        // behind the first instead of shown.
        DialogManager.getInstance(activity).show(second);
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        first.dismiss();
        // The next dialog appears through a pending main-thread message, so the looper must be
        // idled between the dismiss and the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());

        // Destroying through the controller runs the activity's real lifecycle, and that closes
        // the dialog that is still up.
        controller.destroy();
        assertFalse(second.isShowing());
    }
}
