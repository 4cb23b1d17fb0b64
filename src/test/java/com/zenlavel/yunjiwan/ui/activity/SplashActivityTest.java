/*
 * Runs the splash screen through its protocol dialog, its permission dialog and its splash ad, and
 * ends on the main screen's tabs. Before each test the package is given a signing certificate, and
 * after each test the backend is reset. shownDialog reports only a dialog that is still on screen.
 * The agreement is stored in shared prefs under "isAgreeYjwProtocol", and that stored value
 * decides whether the protocol dialog appears. The three tests cover a first start, a later start
 * with no ad, and refusing the protocol.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.imageloader.SharedPrefsHelper;
import backend.Backend;
import testsupport.AppTest;

/** The program's start: the splash screen's protocol, permission and ad steps to the main screen. */
public class SplashActivityTest extends AppTest {

    /**
     * The order matters: it is compared as a list with the permissions the splash requests.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void installSigned() {
        // as on a phone, the installed app has a signing certificate (the splash logs it)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("test key".getBytes())};
    }

    /**
     * Resetting after each test restores the seeded backend, including the ads table that
     * secondStartSkipsTheProtocol clears.
     */
    @After
    public void seedData() {
        Backend.reset();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so the isShowing check
        // lets tests assert that nothing is on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void newUserAgreesAndLandsOnTheMainScreenWithItsTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first dialog is the protocol; tv_ok agrees and stores the flag.
        shownDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(SharedPrefsHelper.getInstance().getPrefs().getBoolean("isAgreeYjwProtocol", false));

        // the permission dialog lists the three permissions not granted yet and asks the system for them
        Dialog permissions = shownDialog();
        assertEquals(3, ((RecyclerView) permissions.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        permissions.findViewById(R.id.tv_confirm).performClick();
        // Runs the main-looper work posted by the confirm click so the permission request is
        // actually made.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Robolectric does not answer permission requests itself, so the test grants them on the
        // shadow and then delivers the result callback by hand.
        shadowOf(splash.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // the stand-in's one splash ad shows with a 4 s skip countdown, then the main screen opens
        waitFor(() -> splash.bannerLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, splash.adList.size());
        assertFalse(splash.isFinishing());
        // Five seconds of looper time outlast the 4 s countdown, after which the splash finishes
        // and starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the exact intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, main.mBottomNavigationView.getMenu().size());
        assertEquals(Arrays.asList(HomeFragment.class, GameFragment.class, GangUpFragment.class, H5Fragment.class, MineFragment.class),
                Arrays.asList(main.fragmentAdapter.getItem(0).getClass(), main.fragmentAdapter.getItem(1).getClass(),
                        main.fragmentAdapter.getItem(2).getClass(), main.fragmentAdapter.getItem(3).getClass(),
                        main.fragmentAdapter.getItem(4).getClass()));
        assertEquals(0, main.mViewPager.getCurrentItem());
        // a tab opens its page; the header's search and gift buttons hide on the mine page
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_mine);
        // menu_mine maps to page 4 and menu_game to page 1, following the fragment order checked
        // above.
        assertEquals(4, main.mViewPager.getCurrentItem());
        assertEquals(View.GONE, main.rl_search.getVisibility());
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_game);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.rl_search.getVisibility());
    }

    @Test
    public void secondStartSkipsTheProtocol() {
        // With the flag already set and no ads, the protocol dialog and the ad display are both
        // skipped.
        SharedPrefsHelper.getInstance().getPrefs().putBoolean("isAgreeYjwProtocol", true);
        Backend.store().table("ads").clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // straight to the permissions that are still missing; refusing them goes on all the same
        Dialog permissions = shownDialog();
        // The first dialog has no tv_ok, so it is the permission dialog and not the protocol.
        assertNull(permissions.findViewById(R.id.tv_ok));
        permissions.findViewById(R.id.tv_cancel).performClick();
        // no splash ad: the ad SDK finds none and closes, and the main screen opens
        waitFor(splash::isFinishing);
        assertEquals(View.VISIBLE, splash.yjwLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // tv_no refuses. The splash then finishes and starts nothing, and the flag stays false.
        shownDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shownDialog());
        assertFalse(SharedPrefsHelper.getInstance().getPrefs().getBoolean("isAgreeYjwProtocol", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
