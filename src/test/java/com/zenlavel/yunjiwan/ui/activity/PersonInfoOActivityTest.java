/*
 * Tests another user's profile page, PersonInfoOActivity, which is opened through the userId
 * extra. Several phones log in in turn and the last login decides whose session the screens use,
 * so the order matters: the viewed user is created first and the viewer logs in last before the
 * page opens. Backend rows are edited directly to set a nickname and to add a received gift.
 * mineTab builds MainActivity, switches to the mine tab and returns its fragment once the
 * logged-in block shows.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import testsupport.AppTest;

/** Another user's page: their data and received gifts; following them counts as a fan, on both mine tabs. */
public class PersonInfoOActivityTest extends AppTest {

    @Before
    public void freshBackend() {
        Backend.reset();
    }

    @Test
    public void showsTheUsersDataAndGiftsAndFollowsThem() {
        UserInfo other = login("13800000421");
        // Renamed directly in the store; the page must read the new name from the server.
        Backend.store().find("users", "phone", "13800000421").put("nickname", "小红");
        // The viewer logs in last, so the page and the follow act as this user.
        UserInfo me = login("13800000422");
        JSONObject gift = new JSONObject();
        gift.put("user_id", other.getId());
        gift.put("from_id", me.getId());
        gift.put("gift_id", 2);
        // addtime is in seconds.
        gift.put("addtime", System.currentTimeMillis() / 1000);
        Backend.store().insert("gifts_received", gift);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoOActivity.class).putExtra("userId", other.getId());
        PersonInfoOActivity page = Robolectric.buildActivity(PersonInfoOActivity.class, intent).setup().get();
        waitFor(() -> "小红".equals(page.tv_name.getText().toString()));
        // No one follows the user yet.
        assertEquals("粉丝 0", page.tv_fans_num.getText().toString());
        assertEquals(1, page.giftAdapter.getItemCount());

        page.rl_attention_add.performClick();
        waitFor(() -> "粉丝 1".equals(page.tv_fans_num.getText().toString()));

        // the mine tab counts the follow on both sides
        assertEquals("1", mineTab().tv_attention.getText().toString());
        login("13800000421");
        // Logging back in as the followed user shows one fan on that user's mine tab.
        assertEquals("1", mineTab().tv_fans.getText().toString());
    }

    @Test
    public void messageOpensTheChatBeforeTheUsersDataHasLoaded() {
        login("13800000423");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoOActivity.class).putExtra("userId", 999999);
        PersonInfoOActivity page = Robolectric.buildActivity(PersonInfoOActivity.class, intent).setup().get();
        // Clicked right after setup and before any wait, so the user's data has not arrived yet.
        page.rl_message.performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    private static MineFragment mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_mine);
        // Index 4 of the fragment adapter is the mine tab's fragment.
        MineFragment mine = (MineFragment) main.fragmentAdapter.getItem(4);
        // rl_login_y shows once the fragment has a logged-in user.
        waitFor(() -> mine.rl_login_y.getVisibility() == View.VISIBLE);
        return mine;
    }
}
