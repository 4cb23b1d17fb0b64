/*
 * Part of the backend stand-in (see Backend): voice rooms ("crowds") and gifts.
 * Room types come from seed/room_types.json. A room (table rooms) belongs to the user who created
 * it; its members (room_members) each have a role (type 1 owner, 2 member, 3 manager) and is_sm
 * (1 on the mic, 2 off). A user is in one room at a time: entering another takes him out of the
 * first. Whether a member is on the mic follows the room's seats in the IM service (in production
 * the IM service tells the app server; here the in-process IM stand-in is read); without seats the
 * stored value stands. The owner dissolves his room, which leaves the list; a room that its last
 * member leaves does too.
 * Gifts (seed/gifts.json, listed by StartRoutes) are bought from the sender's cloud coins (ProfileRoutes,
 * table gifts_received; users.cloud_coin, see WalletRoutes); a gift the balance doesn't cover is refused. The ranks
 * count the gifts each user received or sent.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zenlavel.yunjiwan.api.DelGUCrowdApi;
import com.zenlavel.yunjiwan.api.GetUCrowdApi;
import com.zenlavel.yunjiwan.api.GiftRankListApi;
import com.zenlavel.yunjiwan.api.ImAddCrowdApi;
import com.zenlavel.yunjiwan.api.ImGetCrowdApi;
import com.zenlavel.yunjiwan.api.JoinCrowdApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class RoomRoutes implements Backend.Routes {

    static final int OWNER = 1;
    static final int MEMBER = 2;
    static final int MANAGER = 3;
    static final int ON_MIC = 1;
    static final int OFF_MIC = 2;
    /** Room ids start here. */
    static final int FIRST_ROOM = 10001;

    @Override
    public void register(Backend backend) {
        backend.route("api_android/Index/getType", req -> req.store.table("room_types"));
        backend.route(new ImGetCrowdApi().getApi(), this::rooms);
        backend.route(new ImAddCrowdApi().getApi(), this::create);
        backend.route(new JoinCrowdApi().getApi(), this::join);
        backend.route(new GetUCrowdApi().getApi(), this::members);
        backend.route(new DelGUCrowdApi().getApi(), this::leave);
        backend.route("api_android/TIm/delUCrowd", this::dissolve);
        backend.route(new GiftRankListApi().getApi(), this::rank);
    }

    /** The rooms of a type (0: all), newest first, one page ("page", "limit"). */
    private Object rooms(Req req) {
        int type = req.integer("live_type", 0);
        List<JSONObject> rooms = req.store.rows("rooms", r -> type == 0 || r.getIntValue("live_type") == type);
        rooms.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        JSONObject data = new JSONObject();
        data.put("list", Store.page(rooms, req.integer("page", 1), req.integer("limit", 20)));
        data.put("total", rooms.size());
        return data;
    }

    /** A new room of the user, with a name and a type; he enters it afterwards. */
    private Object create(Req req) {
        JSONObject user = req.requireUser();
        String name = req.str("Name");
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.Fail(1, "请输入房间名字");
        }
        int type = req.integer("live_type", 0);
        if (req.store.find("room_types", "id", type) == null) {
            throw new Backend.Fail(1, "请选择类型");
        }
        int groupId = FIRST_ROOM;
        for (JSONObject room : req.store.table("rooms")) {
            groupId = Math.max(groupId, room.getIntValue("group_id") + 1);
        }
        JSONObject room = new JSONObject(true);
        room.put("group_id", String.valueOf(groupId));
        room.put("group_name", name.trim());
        room.put("user_id", user.getIntValue("id"));
        room.put("nickname", user.getString("nickname"));
        room.put("figureurl", user.getString("figureurl"));
        room.put("faceurl", req.str("FaceUrl"));
        room.put("live_type", type);
        room.put("introduction", req.str("Introduction"));
        room.put("notification", req.str("notification"));
        room.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        req.msg = "创建成功";
        return req.store.insert("rooms", room);
    }

    private static JSONObject room(Req req) {
        JSONObject room = req.store.find("rooms", "group_id", req.integer("group_id", 0));
        if (room == null) {
            throw new Backend.Fail(1, "房间已解散或不存在");
        }
        return room;
    }

    private static JSONObject member(Req req, JSONObject room, int userId) {
        for (JSONObject m : req.store.table("room_members")) {
            if (m.getIntValue("user_id") == userId && m.getString("group_id").equals(room.getString("group_id"))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Enters the room as the logged-in user ("user_id" 0) and sets his mic ("is_sm"), or, as the
     * owner or a manager, sets another member's role ("type") and mic. Only the owner is type 1; one
     * doesn't set one's own role.
     */
    private Object join(Req req) {
        JSONObject user = req.requireUser();
        JSONObject room = room(req);
        int me = user.getIntValue("id");
        int target = req.integer("user_id", 0);
        if (target == 0) {
            target = me;
        }
        JSONObject member = member(req, room, target);
        if (target != me) {
            JSONObject mine = member(req, room, me);
            if (member == null || mine == null || mine.getIntValue("type") == MEMBER) {
                throw new Backend.Fail(1, "暂无权限操作");
            }
        } else if (member == null) {
            // one room at a time: leave the others
            req.store.table("room_members").removeIf(m -> m.getIntValue("user_id") == me);
            member = new JSONObject(true);
            member.put("group_id", room.getString("group_id"));
            member.put("user_id", me);
            req.store.table("room_members").add(member);
        }
        boolean owner = room.getIntValue("user_id") == target;
        if (owner || target == me) {
            member.put("type", owner ? OWNER : member.getIntValue("type") == MANAGER ? MANAGER : MEMBER);
        } else {
            member.put("type", req.integer("type", MEMBER) == MANAGER ? MANAGER : MEMBER);
        }
        member.put("is_sm", req.integer("is_sm", OFF_MIC) == ON_MIC ? ON_MIC : OFF_MIC);
        return member;
    }

    /** The room's members with their profile, role and mic. */
    private Object members(Req req) {
        JSONObject room = room(req);
        Set<String> seated = seated(room.getString("group_id"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : req.store.rows("room_members", r -> r.getString("group_id").equals(room.getString("group_id")))) {
            JSONObject user = req.store.find("users", "id", m.getIntValue("user_id"));
            if (user == null) {
                continue;
            }
            int uid = m.getIntValue("user_id");
            JSONObject row = new JSONObject(true);
            row.put("user_id", uid);
            row.put("nickname", user.getString("nickname"));
            row.put("figureurl", user.getString("figureurl"));
            row.put("sex", ProfileRoutes.pageSex(user));
            row.put("type", m.getIntValue("type"));
            row.put("is_sm", seated == null ? m.getIntValue("is_sm") : seated.contains(String.valueOf(uid)) ? ON_MIC : OFF_MIC);
            row.put("follow", req.store.rows("follows", r -> r.getIntValue("from_id") == uid).size());
            row.put("fans", req.store.rows("follows", r -> r.getIntValue("user_id") == uid).size());
            list.add(row);
        }
        return list;
    }

    /** The users on the seats of the room's IM group, or null when the group has no seats. */
    private static Set<String> seated(String groupId) {
        Map<String, String> attributes = new HashMap<>();
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                attributes.putAll(map);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Set<String> users = new HashSet<>();
        boolean seats = false;
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (entry.getKey().startsWith("seat")) {
                seats = true;
                JSONObject seat = JSON.parseObject(entry.getValue());
                if (seat != null && seat.getString("user") != null) {
                    users.add(seat.getString("user"));
                }
            }
        }
        return seats ? users : null;
    }

    /** The logged-in user leaves the room; a room left empty leaves the list. */
    private Object leave(Req req) {
        JSONObject user = req.requireUser();
        JSONObject room = room(req);
        JSONObject member = member(req, room, user.getIntValue("id"));
        if (member == null) {
            throw new Backend.Fail(1, "您不在该房间");
        }
        req.store.table("room_members").remove(member);
        if (req.store.rows("room_members", r -> r.getString("group_id").equals(room.getString("group_id"))).isEmpty()) {
            req.store.table("rooms").remove(room);
        }
        req.msg = "退出成功";
        return null;
    }

    /** The owner dissolves his room: it and its members are gone. */
    private Object dissolve(Req req) {
        JSONObject user = req.requireUser();
        JSONObject room = room(req);
        if (room.getIntValue("user_id") != user.getIntValue("id")) {
            throw new Backend.Fail(1, "只有房主可以解散房间");
        }
        req.store.table("room_members").removeIf(m -> m.getString("group_id").equals(room.getString("group_id")));
        req.store.table("rooms").remove(room);
        req.msg = "房间已解散";
        return null;
    }

    /** Type 1: the users by gifts received; 2: by gifts sent; the most first. */
    private Object rank(Req req) {
        String key = req.integer("type", 1) == 2 ? "from_id" : "user_id";
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JSONObject record : req.store.table("gifts_received")) {
            counts.merge(record.getIntValue(key), 1, Integer::sum);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            JSONObject user = req.store.find("users", "id", entry.getKey());
            if (user != null) {
                JSONObject row = new JSONObject(true);
                row.put("nickname", user.getString("nickname"));
                row.put("figureurl", user.getString("figureurl"));
                row.put("gift_number", entry.getValue());
                list.add(row);
            }
        }
        list.sort((a, b) -> b.getIntValue("gift_number") - a.getIntValue("gift_number"));
        return list;
    }
}
