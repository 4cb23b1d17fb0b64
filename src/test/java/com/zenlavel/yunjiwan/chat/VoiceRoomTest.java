/*
 * Runs two accounts through one voice room in a single process. login switches the acting user, so
 * each room's delegate records what its own user hears. room() installs a reflective proxy as the
 * delegate, turning every callback into a string such as "onAnchorEnterSeat 1 name". Action
 * callbacks push their code or message into results. Order matters: the owner creates the room and
 * takes a seat before the guest enters. The owner's events are awaited only after logging back in
 * as him, and the guest's only after switching back to the guest.
 */
package com.zenlavel.yunjiwan.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoom;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDef;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomDelegate;
import com.zenlavel.yunjiwan.chat.source.TXRoomService;
import com.zenlavel.yunjiwan.entity.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppTest;

/** The voice room between two accounts: members, messages, seats, kick and dissolving. */
public class VoiceRoomTest extends AppTest {

    /**
     * Codes or messages from every action callback, in call order; last() reads the newest one.
     */
    private final List<String> results = new ArrayList<>();

    /** The room of the logged-in user, whose events are written down as "method arg...". */
    private static TRTCVoiceRoom room(UserInfo user, List<String> events) {
        TRTCVoiceRoom room = TRTCVoiceRoom.sharedInstance(RuntimeEnvironment.getApplication());
        // One handler serves every delegate method, so any new callback is recorded without
        // changing the test.
        room.setDelegate((TRTCVoiceRoomDelegate) Proxy.newProxyInstance(VoiceRoomTest.class.getClassLoader(),
                new Class<?>[]{TRTCVoiceRoomDelegate.class}, (proxy, method, args) -> {
                    StringBuilder event = new StringBuilder(method.getName());
                    // A proxy handler gets null args for a method with no parameters, so an empty
                    // array keeps the loop working.
                    for (Object arg : args == null ? new Object[0] : args) {
                        // Room user infos are printed by their userName. This is why the
                        // assertions compare against nicknames instead of object strings.
                        event.append(' ').append(arg instanceof TRTCVoiceRoomDef.UserInfo ? ((TRTCVoiceRoomDef.UserInfo) arg).userName : arg);
                    }
                    events.add(event.toString());
                    return null;
                }));
        // The profile name is the account nickname, and the other side's event strings are checked
        // against that nickname.
        room.setSelfProfile(user.getNickname(), "", null);
        return room;
    }

    private String last() {
        // Throws if no callback has recorded anything yet.
        return results.get(results.size() - 1);
    }

    @Test
    public void membersHearEachOtherAndSeatsAreShared() {
        UserInfo owner = login("13800001201");
        List<String> ownerHeard = new ArrayList<>();
        TRTCVoiceRoom ownerRoom = room(owner, ownerHeard);
        TRTCVoiceRoomDef.RoomParam param = new TRTCVoiceRoomDef.RoomParam();
        param.roomName = "夜聊";
        // With seatCount 3 the valid seats are 0 to 2, so seat 3 is later refused with 座位号无效.
        param.seatCount = 3;
        ownerRoom.createRoom(30001, param, (code, msg) -> results.add(code + ""));
        ownerRoom.enterSeat(0, (code, msg) -> results.add(code + ""));
        // Both callbacks have already run when this line is reached; each reports code 0.
        assertEquals("[0, 0]", results.toString());

        UserInfo guest = login("13800001202");
        List<String> guestHeard = new ArrayList<>();
        TRTCVoiceRoom guestRoom = room(guest, guestHeard);
        guestRoom.enterRoom(30001, (code, msg) -> results.add(code + " " + msg));
        // Entering reports code 0 with its message, and the guest is told at once about the owner
        // already sitting on seat 0.
        assertEquals("0 进入房间成功", last());
        assertTrue(guestHeard.contains("onAnchorEnterSeat 0 " + owner.getNickname()));
        guestRoom.sendRoomTextMsg("大家好", (code, msg) -> results.add(code + ""));
        // Seat 0 is the owner's, so it is refused with 该座位已有人.
        guestRoom.enterSeat(0, (code, msg) -> results.add(msg));
        assertEquals("该座位已有人", last());
        guestRoom.enterSeat(3, (code, msg) -> results.add(msg));
        assertEquals("座位号无效", last());
        guestRoom.enterSeat(1, (code, msg) -> results.add(msg));
        assertEquals("上麦成功", last());

        // the owner's phone hears it once he is the one logged in
        login("13800001201");
        // The owner's delegate gets the guest's actions only after he is the logged-in user again,
        // so the test polls instead of checking at once.
        waitFor(() -> ownerHeard.contains("onAnchorEnterSeat 1 " + guest.getNickname()));
        assertTrue(ownerHeard.contains("onAudienceEnter " + guest.getNickname()));
        assertTrue(ownerHeard.contains("onRecvRoomTextMsg 大家好 " + guest.getNickname()));
        // seatIndexOf takes the user id as a string and finds the guest on seat 1.
        assertEquals(1, TXRoomService.getInstance().seatIndexOf(guest.getId() + ""));
        TXRoomService.getInstance().kickSeat(1, (code, msg) -> results.add(msg));
        assertEquals("踢麦成功", last());
        // The first kick emptied seat 1, so the same kick now reports 座位上没有人.
        TXRoomService.getInstance().kickSeat(1, (code, msg) -> results.add(msg));
        assertEquals("座位上没有人", last());
        ownerRoom.sendRoomCustomMsg("8", "{}", (code, msg) -> results.add(code + ""));
        ownerRoom.destroyRoom((code, msg) -> results.add(msg));
        assertEquals("解散房间成功", last());

        login("13800001202");
        // The guest's phone sees the dissolving, the kick from seat 1 and the owner's custom
        // message only after the guest is logged in again.
        waitFor(() -> guestHeard.contains("onRoomDestroy 30001"));
        assertTrue(guestHeard.contains("onAnchorLeaveSeat 1 " + guest.getNickname()));
        assertTrue(guestHeard.contains("onRecvRoomCustomMsg 8 {} " + owner.getNickname()));
        guestRoom.sendRoomTextMsg("还在吗", (code, msg) -> results.add(msg));
        // After the room is dissolved the guest counts as outside it, so sending text fails with
        // 还未进入房间.
        assertEquals("还未进入房间", last());
        guestRoom.enterRoom(30001, (code, msg) -> results.add(code + ""));
        // Re-entering the dissolved room number fails with code 10010.
        assertEquals("10010", last());
    }
}
