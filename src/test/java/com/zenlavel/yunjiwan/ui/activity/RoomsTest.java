/*
 * Runs voice rooms with two accounts in one process: since the app and backend are shared, the
 * test calls login to act as either side, and each side's room screen stays alive so a message
 * sent by one shows up in the other's message adapter. Helpers read a room's message and member
 * adapters, send text through the input's send action, open a member's card or the more menu, and
 * build screens from the intent the starting activity queued, checking its class first. The main
 * test follows the homeowner through owner approval and room creation, the guest finding and
 * entering it, chat, inviting to the mic and kicking off the seat, sharing, leaving and
 * dissolving. Two short tests cover an audience room opened with no stored user info and the
 * anchor's first voice tap.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.chat.source.TXRoomService;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.MessageEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpTypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.adapter.AnchorMessageAdapter;
import app.ui.adapter.CrowdAdapter;
import backend.Backend;
import testsupport.AppTest;

/**
 * Two accounts in a voice room: the seeded homeowner passes 房主认证 and creates it, the other finds
 * it in the gang-up tab and enters;
 * room messages, taking and leaving a seat, sharing, leaving and dissolving.
 */
public class RoomsTest extends AppTest {

    /** The seeded homeowner's phone (README, "Backend stand-in"). */
    private static final String OWNER = "13700000001";

    /** The gang-up tab lists the seed's rooms and this test's alone. */
    @Before
    public void freshBackend() {
        Backend.reset();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Takes the intent queued by this activity and fails at once if a different screen was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ChatVoiceRoomActivity opened(Activity from) {
        // The one-element array lets the lambda keep the intent it polls for, since the room opens
        // only after an asynchronous create or enter call.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ChatVoiceRoomActivity.class.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(ChatVoiceRoomActivity.class, intent[0]).setup().get();
    }

    private static List<MessageEntity> messages(ChatVoiceRoomActivity room) {
        return ((AnchorMessageAdapter) room.mRvImMsg.getAdapter()).getData();
    }

    /**
     * The sender name must match exactly but the content only as a substring, so system lines that
     * embed a phrase also count.
     */
    private static boolean said(ChatVoiceRoomActivity room, String name, String content) {
        for (MessageEntity m : messages(room)) {
            if (name.equals(m.getSendName()) && m.getContent() != null && m.getContent().contains(content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the member list by user id and returns null while the list is null or the user is
     * not in it yet, which is what the waits on member(...) poll for.
     */
    private static CrowdEntity member(ChatVoiceRoomActivity room, UserInfo user) {
        List<CrowdEntity> members = ((CrowdAdapter) room.mRecyclerView.getAdapter()).getData();
        for (int i = 0; members != null && i < members.size(); i++) {
            if (members.get(i).getUser_id() == user.getId()) {
                return members.get(i);
            }
        }
        return null;
    }

    private static void say(ChatVoiceRoomActivity room, String text) {
        room.chat_message_input.setText(text);
        // Firing IME_ACTION_SEND on the input triggers the send handling as the keyboard's send
        // key would.
        room.chat_message_input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Taps a member in the room's list and a button of his card. */
    private static void card(ChatVoiceRoomActivity room, UserInfo user, int button) {
        // The card is the latest dialog, so no other dialog may open between the member tap and
        // the button click.
        room.onCrowdClick(1, member(room, user));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static GangUpTypeFragment gangUpTab(Activity host) {
        GangUpFragment tab = new GangUpFragment();
        ((GiftActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab is ready once its pager has 4 pages; page 0 is the list of all rooms, whose
        // adapter exists only after it loads.
        waitFor(() -> tab.pagerAdapter.getCount() == 4);
        GangUpTypeFragment all = (GangUpTypeFragment) tab.pagerAdapter.getItem(0);
        waitFor(() -> all.crowdAdapter != null);
        return all;
    }

    /** An audience room opened while no user info is stored enters under the stand-in name, without a crash. */
    @Test
    public void audienceRoomOpensWithoutStoredUserInfo() {
        // Clears the stored user info; the test passes once any toast appears, i.e. the screen got
        // through setup without crashing.
        Constant.userInfo = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomAudienceActivity.class)
                .putExtra("mUserId", "1").putExtra("mRoomId", 4402).putExtra("mRoomName", "周末开黑");
        Robolectric.buildActivity(ChatRoomAudienceActivity.class, intent).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** After the anchor takes seat 0 with the audio on, the voice button's first tap mutes it. */
    @Test
    public void anchorsFirstVoiceTapAfterTakingTheSeatMutes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UserInfo anchor = login("13800001401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomAnchorActivity.class)
                .putExtra("mUserId", "" + anchor.getId()).putExtra("mRoomId", 4401).putExtra("mRoomName", "周末开黑");
        ChatRoomAnchorActivity room = Robolectric.buildActivity(ChatRoomAnchorActivity.class, intent).setup().get();
        // Waits until the room service puts the anchor on seat 0 before checking that local audio
        // starts unmuted.
        waitFor(() -> TXRoomService.getInstance().seatIndexOf("" + anchor.getId()) == 0);
        assertFalse(room.mTRTCVoiceRoom.audio.localAudioMuted);

        room.rl_voice.performClick();
        assertTrue(room.mTRTCVoiceRoom.audio.localAudioMuted);
        // The voice icon switches to ic_voice_n along with the mute.
        assertEquals(R.drawable.ic_voice_n, shadowOf(room.iv_voice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoAccountsMeetInARoomUntilItIsDissolved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The guest logs in first only to obtain its UserInfo; the homeowner then signs in through
        // the login screen, which finishes and starts MainActivity.
        UserInfo guest = login("13800001302");

        // the seeded homeowner logs in with the README's password, passes 房主认证 from 开黑's +, then creates a room
        LoginAccountActivity account = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        account.et_phone.setText(OWNER);
        account.et_passwd.setText("fangzhu2024");
        account.tv_login.performClick();
        waitFor(account::isFinishing);
        UserInfo owner = Constant.userInfo;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(account, MainActivity.class)).setup();
        main.get().mBottomNavigationView.setSelectedItemId(R.id.menu_gangup);
        // The first tap on the gang-up tab's plus opens owner approval because the account is not
        // yet an owner.
        main.get().iv_flexo.performClick();
        OwnerApproveActivity approve = Robolectric.buildActivity(OwnerApproveActivity.class, started(main.get(), OwnerApproveActivity.class)).setup().get();
        approve.tv_affirm_approve.performClick();
        waitFor(approve::isFinishing);
        // Pausing and resuming MainActivity refreshes the user info so is_owner becomes 1, after
        // which the same plus opens room creation.
        main.pause().resume();
        waitFor(() -> Constant.userInfo.getIs_owner() == 1);
        main.get().iv_flexo.performClick();
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, started(main.get(), CreateRoomActivity.class)).setup().get();
        waitFor(() -> create.adapter.getItemCount() == 3);
        create.et_room_name.setText("周末开黑");
        create.tv_begin_live.performClick();
        ChatVoiceRoomActivity ownerRoom = opened(create);
        waitFor(() -> member(ownerRoom, owner) != null);
        assertEquals("周末开黑", ownerRoom.tv_name.getText().toString());

        // the guest finds it in the gang-up tab and enters
        login("13800001302");
        GiftActivity host = Robolectric.buildActivity(GiftActivity.class).setup().get();
        GangUpTypeFragment all = gangUpTab(host);
        waitFor(() -> all.crowdAdapter.getItemCount() > 0);
        // The room just created is listed first and belongs to the homeowner.
        assertEquals("" + owner.getId(), all.crowdAdapter.getItem(0).getUser_id() + "");
        assertEquals("周末开黑", all.crowdAdapter.getItem(0).getGroup_name());
        // Measuring and laying out the list creates the view holder whose shadowLayout opens the
        // room.
        all.mRecyclerView.measure(0, 0);
        all.mRecyclerView.layout(0, 0, 1000, 1000);
        ((app.ui.adapter.CrowdListAdapter.CrowdHolder) all.mRecyclerView.findViewHolderForAdapterPosition(0)).shadowLayout.performClick();
        ChatVoiceRoomActivity guestRoom = opened(host);
        say(guestRoom, "大家好");
        waitFor(() -> said(guestRoom, guest.getNickname(), "大家好"));

        // both see each other's messages
        login(OWNER);
        waitFor(() -> said(ownerRoom, guest.getNickname(), "大家好"));
        // Besides chat, the owner sees the guest's entry line.
        assertTrue(said(ownerRoom, guest.getNickname(), "进来陪你聊天"));
        say(ownerRoom, "欢迎");
        // The card's tv_invite_wheat button invites the guest to the mic.
        card(ownerRoom, guest, R.id.tv_invite_wheat);
        login("13800001302");
        waitFor(() -> said(guestRoom, owner.getNickname(), "欢迎"));

        // invited to the mic, the guest takes a seat: both sides show it
        waitFor(() -> messages(guestRoom).get(messages(guestRoom).size() - 1).getMsgType() == 3);
        guestRoom.mRvImMsg.measure(0, 0);
        guestRoom.mRvImMsg.layout(0, 0, 1000, 2000);
        AnchorMessageAdapter.MessageHolder invitation = (AnchorMessageAdapter.MessageHolder)
                guestRoom.mRvImMsg.findViewHolderForAdapterPosition(messages(guestRoom).size() - 1);
        invitation.agreeButton.performClick();
        waitFor(() -> said(guestRoom, guest.getNickname(), "上麦了"));
        assertTrue(guestRoom.mBtnMic.isSelected());
        say(guestRoom, "我上麦了");
        login(OWNER);
        // is_sm 1 marks the guest as seated in the owner's member list.
        waitFor(() -> said(ownerRoom, guest.getNickname(), "我上麦了") && member(ownerRoom, guest).getIs_sm() == 1);
        assertTrue(said(ownerRoom, guest.getNickname(), "上麦了"));

        // the owner kicks him off the seat: both sides show it
        card(ownerRoom, guest, R.id.tv_invite_wheat);
        waitFor(() -> member(ownerRoom, guest).getIs_sm() == 2);
        login("13800001302");
        waitFor(() -> !guestRoom.mBtnMic.isSelected() && member(guestRoom, guest).getIs_sm() == 2);

        // sharing: WeChat is not installed here
        menu(guestRoom, R.id.ll_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();
        assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());

        // the guest leaves, the owner dissolves: the room is gone from the tab
        menu(guestRoom, R.id.ll_quit);
        // The guest's quit finishes his screen at once, while the owner's quit dissolves the room
        // asynchronously.
        assertTrue(guestRoom.isFinishing());
        login(OWNER);
        menu(ownerRoom, R.id.ll_quit);
        waitFor(ownerRoom::isFinishing);
        // A fresh host reloads the tab so the list reflects the dissolved room.
        GangUpTypeFragment after = gangUpTab(Robolectric.buildActivity(GiftActivity.class).setup().get());
        // the seed's rooms stay
        waitFor(() -> after.crowdAdapter.getItemCount() > 0);
        assertFalse(after.crowdAdapter.getData().stream().anyMatch(r -> "周末开黑".equals(r.getGroup_name())));
    }

    /** Opens the room's "more" menu and taps an item. */
    private static void menu(ChatVoiceRoomActivity room, int item) {
        // The more button opens a popup window, and the item is looked up in the latest popup the
        // application shows.
        room.rl_more.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }
}
