/*
 * Walks the follow, fans and chat screens between two accounts and checks both what the screens
 * show and what the backend holds. Calling login switches the current account and returns that
 * user. So the sequence login(b), login(a), login(b) captures both ids, lets b act, and then
 * returns to a. attentionCount reads the current user's follow list straight from the API.
 * clickFirstFollow forces a layout so that list rows exist before they are clicked.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.widget.HorizontalGridView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.AttentionListApi;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.fragment.AttentionMeFragment;
import com.zenlavel.yunjiwan.ui.fragment.ChatFragment;
import com.zenlavel.yunjiwan.ui.fragment.ContactsFragment;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Backend;
import testsupport.AppTest;

/** Follows from the fans and contacts lists, one-to-one chat and the conversation list, through the screens. */
public class SocialScreensTest extends AppTest {

    /**
     * Type "2" asks for the accounts the logged-in user follows; the size of data.list is the
     * count.
     */
    private static int attentionCount() {
        return call(new AttentionListApi().getApi(), "type", "2").getJSONObject("data").getJSONArray("list").size();
    }

    /** Clicks the follow button of the list's first row. */
    private static void clickFirstFollow(ViewGroup list) {
        // A RecyclerView creates no row views until it is measured and laid out, so getChildAt(0)
        // would be null without these two steps; measure(0, 0) passes unspecified specs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.tv_attention).performClick();
    }

    @Test
    public void followBackFromFansListThenUnfollowFromContacts() {
        // After this, b follows a, so a has exactly one fan when a is logged in again.
        UserInfo b = login("13800000502");
        UserInfo a = login("13800000501");
        login("13800000502");
        call("api_android/TIm/addFriend", "user_id", "" + a.getId());
        login("13800000501");

        AttentionOrFansActivity fans = Robolectric.buildActivity(AttentionOrFansActivity.class).setup().get();
        waitFor(() -> fans.adapter.getItemCount() == 1);
        // a follows b back, which makes the follow mutual.
        clickFirstFollow(fans.mRecyclerView);
        waitFor(() -> attentionCount() == 1);
        // Laying out again rebinds the row, so the button text reflects the new follow state
        // rather than the old one.
        fans.mRecyclerView.layout(0, 0, 1000, 2000);
        assertEquals("互相关注", ((TextView) fans.mRecyclerView.getChildAt(0).findViewById(R.id.tv_attention)).getText().toString());

        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        messages.view_pager.setCurrentItem(0);
        // Page 0 of the message screen is the contacts fragment, and its page 0 lists the accounts
        // the current user follows.
        ContactsFragment contacts = (ContactsFragment) messages.fragmentAdapter.getItem(0);
        AttentionMeFragment attention = (AttentionMeFragment) contacts.pagerAdapter.getItem(0);
        waitFor(() -> attention.adapter.getItemCount() == 1);
        assertEquals(b.getId(), attention.adapter.getItem(0).getUser_id());
        // Clicking the same button on a followed row unfollows, which empties the list and shows
        // the empty-state layout.
        clickFirstFollow(attention.mRecyclerView);
        waitFor(() -> attention.statusLayout.isShow());
        assertEquals(0, attentionCount());
    }

    /** The fans list answers its pulls: a refresh shows a new fan in place of the empty view, and a refused load-more steps back. */
    @Test
    public void fansListRefreshesAndARefusedLoadMoreStepsBack() throws Exception {
        UserInfo a = login("13800000511");
        AttentionOrFansActivity fans = Robolectric.buildActivity(AttentionOrFansActivity.class).setup().get();
        // a has no fans yet, so the empty-state layout shows first.
        waitFor(() -> fans.statusLayout.isShow());
        // Reads SmartRefreshLayout's private listener by reflection to prove the activity itself
        // receives pulls, so calling onRefresh and onLoadMore directly stands for a real pull.
        Field pullListener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        pullListener.setAccessible(true);
        assertSame(fans, pullListener.get(fans.mRefreshLayout));
        login("13800000512");
        call("api_android/TIm/addFriend", "user_id", "" + a.getId());
        login("13800000511");

        fans.onRefresh(fans.mRefreshLayout);
        waitFor(() -> fans.adapter.getItemCount() == 1);
        assertFalse(fans.statusLayout.isShow());

        // Drops the headers EasyConfig adds to every request, so the load-more goes out without
        // them and is refused, and page must fall back to 1.
        EasyConfig.getInstance().setHeaders(new HashMap<>());
        fans.onLoadMore(fans.mRefreshLayout);
        waitFor(() -> fans.page == 1);
    }

    @Test
    public void textAndGiftShowInChatAndAsUnreadInTheOtherConversationList() {
        UserInfo b = login("13800000602");
        UserInfo a = login("13800000601");
        // Grants a 1000 cloud coins in the backend so the gift can be paid for; the chat screen
        // loads this balance at start.
        Backend.store().find("users", "id", a.getId()).put("cloud_coin", 1000);
        ChatInfo info = new ChatInfo();
        info.setId("" + b.getId());
        info.setChatName(b.getNickname());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> chat.cloudCoin == 1000);

        InputLayout input = chat.mChatLayout.getInputLayout();
        input.input.setText("你好");
        input.send.performClick();
        input.gift.performClick();
        Fragment panel = chat.getSupportFragmentManager().findFragmentById(input.giftPanel.getId());
        HorizontalGridView gifts = panel.getView().findViewById(R.id.viewpager_gift);
        waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() > 0);
        // Picks the gift at index 1 of the grid; tv_presentation then sends it.
        gifts.onItemClickListener.onItemClick(1);
        panel.getView().findViewById(R.id.tv_presentation).performClick();
        // Two messages means the text came first and the gift second, so index 1 must be the
        // custom gift element.
        waitFor(() -> chat.mChatLayout.getMessageLayout().messages.size() == 2);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, chat.mChatLayout.getMessageLayout().messages.get(1).getTimMessage().getElemType());
        assertTrue(Backend.store().find("users", "id", a.getId()).getIntValue("cloud_coin") < 1000);

        login("13800000602");
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ChatFragment conversations = (ChatFragment) messages.fragmentAdapter.getItem(1);
        ConversationInfo row = conversations.mConversationLayout.getConversationList().getAdapter().getItem(0);
        assertEquals("" + a.getId(), row.getId());
        assertEquals(a.getNickname(), row.getTitle());
        // b has not opened the chat, so both the text and the gift count as unread.
        assertEquals(2, row.getUnRead());
        ViewGroup list = conversations.mConversationLayout.getConversationList();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // The row click does not open the chat in place; it starts ChatActivity with a's id in the
        // "chatInfo" extra.
        Intent opened = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("" + a.getId(), ((ChatInfo) opened.getSerializableExtra("chatInfo")).getId());
    }
}
