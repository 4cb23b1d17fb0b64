/*
 * Starts MainActivity on the mine tab and checks what it shows for a user set up in the Backend.
 * It also checks that a stored login survives a simulated restart, and that settings check the
 * version and log out. Nickname, balance, membership and game time are written into the user's
 * Backend row after login, before the tab loads, so the tab's requests return them.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.activity.SetActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.imageloader.SharedPrefsHelper;
import backend.Backend;
import testsupport.AppTest;

/**
 * The main screen's mine tab: the user's data, balance, membership and recently played games, also
 * when the app starts again; settings.
 */
public class MineFragmentTest extends AppTest {

    @Before
    public void freshBackend() {
        // Each test starts from the Backend's initial data, with no users or play records left by
        // another test.
        Backend.reset();
    }

    private static MineFragment mineTab() {
        // Selecting the mine menu item shows the tab; getItem(4) returns its fragment, the fifth
        // in the main pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_mine);
        return (MineFragment) main.fragmentAdapter.getItem(4);
    }

    @Test
    public void showsTheUsersDataBalanceMembershipAndRecentlyPlayedGames() {
        login("13800000401");
        JSONObject user = Backend.store().find("users", "phone", "13800000401");
        // Membership ends 30 days from now, in epoch seconds: 30 * 86400 = 2,592,000 seconds added
        // to the current second.
        long member = System.currentTimeMillis() / 1000 + 30 * 86400;
        user.put("nickname", "小明");
        user.put("cloud_coin", 120);
        user.put("member", member);
        user.put("game_time", 60);
        // apply, connect and release for app 102 make one finished session, which the tab lists
        // under recently played.
        String connectId = call("api_android/EasyPlay/apply", "appId", "102").getJSONObject("data").getString("connectId");
        call("api_android/EasyPlay/connect", "connectId", connectId);
        call("api_android/EasyPlay/release", "connectId", connectId);

        MineFragment mine = mineTab();
        // Both the logged-in panel and the balance must be visible before the texts are read.
        waitFor(() -> mine.rl_login_y.getVisibility() == View.VISIBLE && mine.tv_balance.getVisibility() == View.VISIBLE);
        assertEquals("小明", mine.tv_nickname.getText().toString());
        assertEquals("余额：120", mine.tv_balance.getText().toString());
        // member is in seconds, so it is multiplied by 1000 for Date and printed as yyyy-MM-dd.
        assertEquals("将于" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(member * 1000)) + "到期",
                mine.tv_vip_time_out.getText().toString());
        assertEquals("立即续费", mine.tv_immediately_renewal.getText().toString());
        assertEquals(1, mine.recentlyPlayAdapter.getItemCount());
        assertEquals(View.GONE, mine.ll_no_played.getVisibility());
    }

    @Test
    public void theStoredLoginHoldsWhenTheAppStartsAgain() {
        login("13800000403");
        Backend.store().find("users", "phone", "13800000403").put("nickname", "小红");
        // the process restarts: the request headers and the loaded user are gone, the stored session stays
        EasyConfig.getInstance().setHeaders(null);
        Constant.userInfo = null;
        // onCreate runs again with the token left only in the saved preferences. The tab must
        // still load the user, now showing the nickname changed in the Backend.
        AppApplication.instance.onCreate();

        MineFragment mine = mineTab();
        waitFor(() -> mine.rl_login_y.getVisibility() == View.VISIBLE);
        assertEquals("小红", mine.tv_nickname.getText().toString());
    }

    @Test
    public void settingsCheckTheVersionAndLogOut() {
        login("13800000402");
        MineFragment mine = mineTab();
        waitFor(() -> mine.rl_login_y.getVisibility() == View.VISIBLE);
        mine.rl_set.performClick();
        // The settings row must start SetActivity, which is then built from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), intent.getComponent().getClassName());
        SetActivity set = Robolectric.buildActivity(SetActivity.class, intent).setup().get();

        // the stand-in's latest release is this version
        set.sb_check_update.performClick();
        // Waits for the toast that reports the app is already on the latest version.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Logging out finishes SetActivity and empties the saved token. A getUserInfo call with
        // the current headers then answers code 1001.
        set.tv_quit_login.performClick();
        waitFor(set::isFinishing);
        assertEquals("", SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken", ""));
        assertEquals(1001, (int) call("api_android/User/getUserInfo").getInteger("code"));
    }
}
