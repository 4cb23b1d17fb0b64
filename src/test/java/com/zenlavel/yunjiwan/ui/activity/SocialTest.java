/*
 * Checks follows, fans, the blacklist and notices, partly through direct API calls and partly
 * through the screens. The list helper returns data.list from an API reply. Each test switches
 * accounts with login so that one user acts while the other observes. Reply codes tell success (0)
 * from the refused cases.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.AttentionListApi;
import com.zenlavel.yunjiwan.entity.BlacklistEntity;
import com.zenlavel.yunjiwan.entity.MessageEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** Follows, fans, the blacklist and notices, between two accounts of the backend stand-in. */
public class SocialTest extends AppTest {

    private static JSONArray list(String api, String... params) {
        return call(api, params).getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void followingListsBothSidesAndUnfollowingRemoves() {
        UserInfo b = login("13800000102");
        UserInfo a = login("13800000101");
        assertEquals(0, call("api_android/TIm/addFriend", "user_id", "" + b.getId()).getIntValue("code"));
        // Following the same account twice is refused with code 1006.
        assertEquals(1006, call("api_android/TIm/addFriend", "user_id", "" + b.getId()).getIntValue("code"));
        String attention = new AttentionListApi().getApi();
        JSONObject row = list(attention, "type", "2").getJSONObject(0);
        assertEquals(b.getId(), row.getIntValue("user_id"));
        assertTrue(row.getBooleanValue("attention"));

        login("13800000102");
        // Type "1" is the fans list. a shows there with attention false because b has not followed
        // a back.
        JSONArray fans = list(attention, "type", "1");
        assertEquals(a.getId(), fans.getJSONObject(0).getIntValue("user_id"));
        assertEquals(false, fans.getJSONObject(0).getBooleanValue("attention"));

        login("13800000101");
        assertEquals(0, call("api_android/TIm/delFriend", "user_id", "" + b.getId()).getIntValue("code"));
        assertEquals(0, list(attention, "type", "2").size());
        // Unfollowing an account that is not followed, here the user's own id, answers code 1.
        assertEquals(1, call("api_android/TIm/delFriend", "user_id", "" + a.getId()).getIntValue("code"));
    }

    @Test
    public void blacklistScreenShowsBlockedUserUntilRemoved() {
        UserInfo b = login("13800000202");
        login("13800000201");
        assertEquals(0, call("api_android/TIm/blockFriend", "user_id", "" + b.getId()).getIntValue("code"));

        BlacklistActivity screen = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        waitFor(() -> screen.adapter.getItemCount() == 1);
        BlacklistEntity row = (BlacklistEntity) screen.adapter.getItem(0);
        assertEquals(b.getNickname(), row.getNickname());

        // Unblocking takes the blocked user's id under "id", not "user_id", and the screen only
        // shows the change after a refresh.
        assertEquals(0, call("api_android/TIm/bDelFriend", "id", "" + b.getId()).getIntValue("code"));
        screen.onRefresh(screen.mRefreshLayout);
        waitFor(() -> screen.adapter.getItemCount() == 0);
        assertTrue(screen.statusLayout.isShow());
    }

    @Test
    public void noticeBadgeClearsAfterReadAll() {
        // 13800000302 follows 13800000301, which gives 301 one unread notice.
        login("13800000302");
        UserInfo a = login("13800000301");
        login("13800000302");
        call("api_android/TIm/addFriend", "user_id", "" + a.getId());
        login("13800000301");

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> screen.messageAdapter.getItemCount() == 1);
        assertEquals(1, ((MessageEntity) screen.messageAdapter.getItem(0)).getNum());

        screen.ll_msg.performClick();
        // ll_msg opens a confirmation dialog; tv_sure confirms marking every notice read.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> ((MessageEntity) screen.messageAdapter.getItem(0)).getNum() == 0);
        // The row must be laid out before its badge view can be found; an unread count of 0 hides
        // the badge.
        screen.recycleview.measure(0, 0);
        screen.recycleview.layout(0, 0, 1000, 2000);
        TextView badge = screen.recycleview.getChildAt(0).findViewById(R.id.tv_num);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
