/*
 * Keeps a voice room in an IM group: the group id is the room id, and the group attributes hold
 * the room info as JSON under roomInfo and one JSON object per seat under seat0, seat1 and so on,
 * where an empty object is a free seat. Seat actions read or write these attributes, and attribute
 * changes reported by the group listener go into update, which rebuilds the cached seats and tells
 * the delegate who left or took each seat. Events and messages are passed on only for the room
 * entered. A null roomId means no room is entered, and clear resets all room state.
 */
package com.zenlavel.yunjiwan.chat.source;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zenlavel.yunjiwan.chat.base.TXCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice room over IM: a room is an IM group (id = room id). Its name, owner and seats are the
 * group's attributes ("roomInfo", "seat0".."seatN"), so every member sees the same seats; room
 * text and custom messages are group messages. One service per logged-in user.
 */
public class TXRoomService {

    /**
     * Code given to callbacks for checks made locally, before any IM call.
     */
    public static final int CODE_ERROR = -1;
    private static final String KEY_ROOM_INFO = "roomInfo";
    private static final String KEY_SEAT = "seat";
    /** Custom messages of the room carry this business id, the command and its text. */
    private static final String BUSINESS_ID = "voice_room";

    /**
     * One service per login user, and this class never removes one, so each user's IM listeners
     * are registered once.
     */
    private static final Map<String, TXRoomService> SERVICES = new HashMap<>();

    /**
     * The IM login user at the time the service was made; seats are matched against this id.
     */
    public final String userId;
    public String userName;
    public String userAvatar;
    /** The room entered (null: none), its info and seats as last heard. */
    public String roomId;
    public TRTCVoiceRoomDef.RoomInfo roomInfo;
    /**
     * Parsed seat objects in index order, replaced as a whole by update and clear; seatIndexOf
     * reads this list, so it is only as fresh as the last update.
     */
    public List<JSONObject> seats = new ArrayList<>();
    /** Hears of the room's events. */
    public TRTCVoiceRoom voiceRoom;

    /** The service of the logged-in user. */
    public static synchronized TXRoomService getInstance() {
        String user = V2TIMManager.getInstance().getLoginUser();
        return SERVICES.computeIfAbsent(user == null ? "" : user, TXRoomService::new);
    }

    private TXRoomService(String userId) {
        this.userId = userId;
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                TRTCVoiceRoomDelegate delegate = delegate(groupID);
                // The delegate check sits in the loop condition, so with no delegate the loop does
                // not run.
                for (int i = 0; delegate != null && i < memberList.size(); i++) {
                    delegate.onAudienceEnter(user(memberList.get(i)));
                }
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                TRTCVoiceRoomDelegate delegate = delegate(groupID);
                if (delegate != null) {
                    delegate.onAudienceExit(user(member));
                }
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                // The delegate is fetched before clear, because once roomId is null, delegate
                // returns nothing for this group.
                TRTCVoiceRoomDelegate delegate = delegate(groupID);
                if (groupID.equals(roomId)) {
                    clear();
                }
                if (delegate != null) {
                    delegate.onRoomDestroy(groupID);
                }
            }

            @Override
            public void onGroupAttributeChanged(String groupID, Map<String, String> attributes) {
                if (groupID.equals(roomId)) {
                    update(attributes);
                }
            }
        });
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                TRTCVoiceRoomDelegate delegate = delegate(groupID);
                if (delegate != null) {
                    delegate.onRecvRoomTextMsg(text, user(sender));
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                // A payload that is not valid JSON returns here and reaches nobody.
                TRTCVoiceRoomDelegate delegate = delegate(groupID);
                JSONObject data;
                try {
                    data = JSON.parseObject(new String(customData, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    return;
                }
                // Only messages tagged with this module's business id are passed on, with their
                // cmd and message fields.
                if (delegate != null && data != null && BUSINESS_ID.equals(data.getString("businessID"))) {
                    delegate.onRecvRoomCustomMsg(data.getString("cmd"), data.getString("message"), user(sender));
                }
            }
        });
    }

    /** The delegate, when the event is about the room entered. */
    private TRTCVoiceRoomDelegate delegate(String groupID) {
        // groupID must not be null; a null roomId simply gives no match.
        return groupID.equals(roomId) && voiceRoom != null ? voiceRoom.delegate : null;
    }

    private static TRTCVoiceRoomDef.UserInfo user(V2TIMGroupMemberInfo member) {
        TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
        info.userId = member.getUserID();
        info.userName = member.getNickName();
        info.userAvatar = member.getFaceUrl();
        return info;
    }

    /**
     * Reads a seat object in the form setSeat writes it: user, name and avatar.
     */
    private static TRTCVoiceRoomDef.UserInfo user(JSONObject seat) {
        TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
        info.userId = seat.getString("user");
        info.userName = seat.getString("name");
        info.userAvatar = seat.getString("avatar");
        return info;
    }

    public void setSelfProfile(String userName, String avatarUrl) {
        this.userName = userName;
        this.userAvatar = avatarUrl;
        // The stored name and avatar are written into every seat this user takes later.
        V2TIMManager.getInstance().setSelfInfo(userName, avatarUrl);
    }

    /** Creates the room as its owner, with its seats empty, and enters it. */
    public void createRoom(String roomId, TRTCVoiceRoomDef.RoomParam param, TXCallback callback) {
        // Creates an AVChatRoom group, using the room id as the group id and the room name as the
        // group name.
        V2TIMManager.getInstance().createGroup("AVChatRoom", roomId, param.roomName, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                JSONObject info = new JSONObject();
                info.put("roomName", param.roomName);
                info.put("coverUrl", param.coverUrl);
                info.put("needRequest", param.needRequest);
                info.put("ownerId", userId);
                info.put("ownerName", userName);
                Map<String, String> attributes = new HashMap<>();
                attributes.put(KEY_ROOM_INFO, info.toJSONString());
                // Example: seatCount 3 gives seat0, seat1 and seat2, each an empty object, which
                // update reads as free seats with no user.
                for (int i = 0; i < param.seatCount; i++) {
                    attributes.put(KEY_SEAT + i, new JSONObject().toJSONString());
                }
                // roomId is set before update, because update reads it to find the delegate and to
                // parse the numeric room id.
                TXRoomService.this.roomId = roomId;
                // Local state is filled before the attributes reach the server, so the owner knows
                // the seats at once, whatever initGroupAttributes reports.
                update(attributes);
                V2TIMManager.getGroupManager().initGroupAttributes(roomId, attributes, done(callback, "创建房间成功"));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /** The owner dissolves the room; its members hear of it. */
    public void destroyRoom(TXCallback callback) {
        if (roomId == null) {
            callback.onCallback(CODE_ERROR, "还未进入房间");
            return;
        }
        // The id is copied before clear sets roomId to null, so dismissGroup still gets it; local
        // state is cleared without waiting for the result.
        String room = roomId;
        clear();
        V2TIMManager.getInstance().dismissGroup(room, done(callback, "解散房间成功"));
    }

    /** Joins the room and reads its info and seats. */
    public void enterRoom(String roomId, TXCallback callback) {
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // roomId is set before the attributes are read, so update can find the delegate
                // and group events for this room get through.
                TXRoomService.this.roomId = roomId;
                // A null key list asks for every attribute of the group.
                V2TIMManager.getGroupManager().getGroupAttributes(roomId, null, new V2TIMValueCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> attributes) {
                        update(attributes);
                        callback.onCallback(0, "进入房间成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onCallback(code, desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /** Leaves the seat taken, then the room. */
    public void exitRoom(TXCallback callback) {
        if (roomId == null) {
            callback.onCallback(CODE_ERROR, "还未进入房间");
            return;
        }
        String room = roomId;
        // Looked up in the cached seats before clear empties them.
        int index = seatIndexOf(userId);
        if (index >= 0) {
            // The seat is emptied before clear, because setSeat reads roomId; its result is
            // ignored.
            setSeat(index, null, done(null, ""));
        }
        clear();
        V2TIMManager.getInstance().quitGroup(room, done(callback, "退出房间成功"));
    }

    /** Takes an empty seat. */
    public void takeSeat(int index, TXCallback callback) {
        currentSeat(index, callback, seat -> {
            // The target seat is read fresh from the server, but the check that this user holds no
            // other seat uses the cached list.
            if (seat.getString("user") != null) {
                callback.onCallback(CODE_ERROR, "该座位已有人");
            } else if (seatIndexOf(userId) >= 0) {
                callback.onCallback(CODE_ERROR, "你已经在座位上了");
            } else {
                setSeat(index, userId, done(callback, "上麦成功"));
            }
        });
    }

    /** Leaves the seat taken. */
    public void leaveSeat(TXCallback callback) {
        // Uses only the cached seats; with no room the index is -1 and the call fails locally.
        int index = roomId == null ? -1 : seatIndexOf(userId);
        if (index < 0) {
            callback.onCallback(CODE_ERROR, "你不在座位上");
            return;
        }
        setSeat(index, null, done(callback, "下麦成功"));
    }

    /** Empties a seat that someone holds. */
    public void kickSeat(int index, TXCallback callback) {
        currentSeat(index, callback, seat -> {
            if (seat.getString("user") == null) {
                callback.onCallback(CODE_ERROR, "座位上没有人");
            } else {
                setSeat(index, null, done(callback, "踢麦成功"));
            }
        });
    }

    /** The seat the user holds, as last heard, or -1. */
    public int seatIndexOf(String user) {
        for (int i = 0; i < seats.size(); i++) {
            // A null user never matches, so it gives -1.
            if (user != null && user.equals(seats.get(i).getString("user"))) {
                return i;
            }
        }
        return -1;
    }

    public void sendRoomTextMsg(String message, TXCallback callback) {
        if (roomId == null) {
            callback.onCallback(CODE_ERROR, "还未进入房间");
            return;
        }
        V2TIMManager.getInstance().sendGroupTextMessage(message, roomId, 0, sent(callback));
    }

    public void sendRoomCustomMsg(String cmd, String message, TXCallback callback) {
        if (roomId == null) {
            callback.onCallback(CODE_ERROR, "还未进入房间");
            return;
        }
        JSONObject data = new JSONObject();
        data.put("businessID", BUSINESS_ID);
        data.put("cmd", cmd);
        data.put("message", message);
        // The payload is the JSON text encoded as UTF-8, the same form onRecvGroupCustomMessage
        // decodes.
        V2TIMManager.getInstance().sendGroupCustomMessage(data.toJSONString().getBytes(StandardCharsets.UTF_8), roomId, 0, sent(callback));
    }

    /** Reads the seat as the room holds it now and hands it to the action, else answers the error. */
    private void currentSeat(int index, TXCallback callback, SeatAction action) {
        if (roomId == null) {
            callback.onCallback(CODE_ERROR, "还未进入房间");
            return;
        }
        V2TIMManager.getGroupManager().getGroupAttributes(roomId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> attributes) {
                // A missing key parses to null and answers 座位号无效, so an index beyond the seats
                // made at creation ends here.
                JSONObject seat = JSON.parseObject(attributes.get(KEY_SEAT + index));
                if (seat == null) {
                    callback.onCallback(CODE_ERROR, "座位号无效");
                } else {
                    action.run(seat);
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /** What to do with a seat once it is read. */
    private interface SeatAction {
        void run(JSONObject seat);
    }

    private void setSeat(int index, String user, V2TIMCallback callback) {
        // With no user, the seat is the empty object, the same as at creation; with a user, the
        // name and avatar are always this service's own, whatever id is passed.
        JSONObject seat = new JSONObject();
        if (user != null) {
            seat.put("status", TRTCVoiceRoomDef.SeatInfo.STATUS_USED);
            seat.put("user", user);
            seat.put("name", userName);
            seat.put("avatar", userAvatar);
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put(KEY_SEAT + index, seat.toJSONString());
        // The map holds only this seat's key.
        V2TIMManager.getGroupManager().setGroupAttributes(roomId, attributes, callback);
    }

    /** Takes in the room's attributes; tells the delegate of the room info and of seat changes. */
    private void update(Map<String, String> attributes) {
        // roomId must be set before this is called, since delegate calls equals on it.
        TRTCVoiceRoomDelegate delegate = delegate(roomId);
        JSONObject info = JSON.parseObject(attributes.get(KEY_ROOM_INFO));
        if (info != null) {
            roomInfo = new TRTCVoiceRoomDef.RoomInfo();
            // roomId holds the decimal string of the int room id, so it parses back to that
            // number.
            roomInfo.roomId = Integer.parseInt(roomId);
            roomInfo.roomName = info.getString("roomName");
            roomInfo.coverUrl = info.getString("coverUrl");
            roomInfo.ownerId = info.getString("ownerId");
            roomInfo.ownerName = info.getString("ownerName");
            roomInfo.needRequest = info.getBooleanValue("needRequest");
            if (delegate != null) {
                delegate.onRoomInfoChange(roomInfo);
            }
        }
        // The previous list is kept only to compare the users seat by seat.
        List<JSONObject> old = seats;
        seats = new ArrayList<>();
        List<TRTCVoiceRoomDef.SeatInfo> list = new ArrayList<>();
        // Seats are read from seat0 up to the first missing index, so the keys must run without
        // gaps.
        for (int i = 0; attributes.containsKey(KEY_SEAT + i); i++) {
            JSONObject seat = JSON.parseObject(attributes.get(KEY_SEAT + i));
            seats.add(seat);
            TRTCVoiceRoomDef.SeatInfo seatInfo = new TRTCVoiceRoomDef.SeatInfo();
            seatInfo.status = seat.getIntValue("status");
            seatInfo.userId = seat.getString("user");
            list.add(seatInfo);
            // Example: seat 1 held by a and now by b gives onAnchorLeaveSeat(1, a) and then
            // onAnchorEnterSeat(1, b); a seat held by a and now empty gives only the leave event;
            // the same user gives neither.
            String before = i < old.size() ? old.get(i).getString("user") : null;
            if (delegate != null && before != null && !before.equals(seatInfo.userId)) {
                delegate.onAnchorLeaveSeat(i, user(old.get(i)));
            }
            if (delegate != null && seatInfo.userId != null && !seatInfo.userId.equals(before)) {
                delegate.onAnchorEnterSeat(i, user(seat));
            }
        }
        if (delegate != null) {
            // The full list follows the seat-by-seat events.
            delegate.onSeatListChange(list);
        }
    }

    /**
     * Resets only the room state; userId, the profile and the voiceRoom link stay as they are.
     */
    private void clear() {
        roomId = null;
        roomInfo = null;
        seats = new ArrayList<>();
    }

    /**
     * Turns an IM result into a TXCallback call with a fixed success text; with a null callback
     * the result is dropped.
     */
    private static V2TIMCallback done(TXCallback callback, String success) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onCallback(0, success);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onCallback(code, desc);
                }
            }
        };
    }

    /**
     * Unlike done, this calls the callback without a null check.
     */
    private static V2TIMValueCallback<V2TIMMessage> sent(TXCallback callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                callback.onCallback(0, "发送成功");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        };
    }
}
