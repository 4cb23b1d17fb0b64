/*
 * Part of the backend stand-in (see Backend): follows, fans, the blacklist and notices.
 * Tables: "follows" {from_id, user_id, addtime} (from_id follows user_id), "blocks" {from_id,
 * user_id, addtime} (from_id blacklisted user_id)
 * and "notices" {user_id (receiver), from_id, type, title, content, addtime, read}. Users come
 * from AccountRoutes' "users" table.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.AttentionListApi;
import com.zenlavel.yunjiwan.api.BlacklistApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes implements Backend.Routes {

    /** Notice types: someone followed you, someone commented on your post. */
    static final String FOLLOW_MSG = "follow_msg";
    static final String COMMENT_MSG = "comment_msg";

    @Override
    public void register(Backend backend) {
        backend.route("api_android/TIm/addFriend", this::follow);
        backend.route("api_android/TIm/delFriend", this::unfollow);
        backend.route(new AttentionListApi().getApi(), this::attentionList);
        backend.route("api_android/TIm/blockFriend", this::block);
        backend.route("api_android/TIm/bDelFriend", this::unblock);
        backend.route(new BlacklistApi().getApi(), this::blacklist);
        backend.route(YdnApi.messageList, this::messageList);
        backend.route(YdnApi.msgList, this::msgList);
        backend.route(YdnApi.readAllTag, this::readAll);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The other user named by user_id; refuses unknown ids and the user himself. */
    private static JSONObject other(Req req, JSONObject me) {
        JSONObject user = req.store.find("users", "id", req.integer("user_id", 0));
        if (user == null) {
            throw new Backend.Fail(1, "用户不存在");
        }
        if (user.getIntValue("id") == me.getIntValue("id")) {
            throw new Backend.Fail(1, "不能对自己操作");
        }
        return user;
    }

    /** The follow record of from_id for user_id, or null. */
    static JSONObject follow(Store store, int from, int to) {
        List<JSONObject> rows = store.rows("follows", r -> r.getIntValue("from_id") == from && r.getIntValue("user_id") == to);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Object follow(Req req) {
        JSONObject me = req.requireUser();
        JSONObject user = other(req, me);
        if (follow(req.store, me.getIntValue("id"), user.getIntValue("id")) != null) {
            throw new Backend.Fail(1006, "您已关注过该用户");
        }
        JSONObject row = new JSONObject(true);
        row.put("from_id", me.getIntValue("id"));
        row.put("user_id", user.getIntValue("id"));
        row.put("addtime", now());
        req.store.insert("follows", row);
        notice(req.store, user.getIntValue("id"), me, FOLLOW_MSG, me.getString("nickname") + " 关注了你");
        req.msg = "关注成功";
        return null;
    }

    private Object unfollow(Req req) {
        JSONObject me = req.requireUser();
        JSONObject row = follow(req.store, me.getIntValue("id"), other(req, me).getIntValue("id"));
        if (row == null) {
            throw new Backend.Fail(1, "您未关注该用户");
        }
        req.store.table("follows").remove(row);
        req.msg = "已取消关注";
        return null;
    }

    /** type 2: the users I follow; type 1: my fans. Rows are AttentionFansEntity. */
    private Object attentionList(Req req) {
        int me = req.requireUser().getIntValue("id");
        boolean attention = req.integer("type", 2) == 2;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : req.store.rows("follows", r -> r.getIntValue(attention ? "from_id" : "user_id") == me)) {
            int uid = f.getIntValue(attention ? "user_id" : "from_id");
            JSONObject user = req.store.find("users", "id", uid);
            JSONObject row = person(f, user);
            row.put("user_id", uid);
            row.put("fans", req.store.rows("follows", r -> r.getIntValue("user_id") == uid).size());
            row.put("follow", req.store.rows("follows", r -> r.getIntValue("from_id") == uid).size());
            row.put("sex", user.getIntValue("sex"));
            // attention: I follow the row's user; isGZ: the row's user follows me
            row.put("attention", follow(req.store, me, uid) != null);
            row.put("isGZ", follow(req.store, uid, me) != null ? "1" : "0");
            list.add(row);
        }
        return page(req, list);
    }

    private static JSONObject person(JSONObject record, JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.put("id", record.getIntValue("id"));
        row.put("from_id", record.getIntValue("from_id"));
        row.put("addtime", record.getString("addtime"));
        row.put("nickname", user.getString("nickname"));
        row.put("figureurl", user.getString("figureurl"));
        row.put("autograph", user.getString("autograph"));
        return row;
    }

    /** {count, list} of one page (page, limit) of the rows. */
    private static Map<String, Object> page(Req req, List<?> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("list", Store.page(rows, req.integer("page", 1), req.integer("limit", 10)));
        return data;
    }

    /** The blacklist record of from_id for user_id, or null. */
    static JSONObject block(Store store, int from, int to) {
        List<JSONObject> rows = store.rows("blocks", r -> r.getIntValue("from_id") == from && r.getIntValue("user_id") == to);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Object block(Req req) {
        JSONObject me = req.requireUser();
        JSONObject user = other(req, me);
        if (block(req.store, me.getIntValue("id"), user.getIntValue("id")) != null) {
            throw new Backend.Fail(1, "您已拉黑该用户");
        }
        JSONObject row = new JSONObject(true);
        row.put("from_id", me.getIntValue("id"));
        row.put("user_id", user.getIntValue("id"));
        row.put("addtime", now());
        req.store.insert("blocks", row);
        req.msg = "拉黑成功";
        return null;
    }

    /** id: the blacklisted user to take off the list (as the profile and chat screens send it). */
    private Object unblock(Req req) {
        JSONObject row = block(req.store, req.requireUser().getIntValue("id"), req.integer("id", 0));
        if (row == null) {
            throw new Backend.Fail(1, "您未拉黑该用户");
        }
        req.store.table("blocks").remove(row);
        req.msg = "已取消拉黑";
        return null;
    }

    /** Rows are BlacklistEntity: id is the record id, user_id the blacklisted user. */
    private Object blacklist(Req req) {
        int me = req.requireUser().getIntValue("id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : req.store.rows("blocks", r -> r.getIntValue("from_id") == me)) {
            JSONObject row = person(b, req.store.find("users", "id", b.getIntValue("user_id")));
            row.put("user_id", b.getIntValue("user_id"));
            list.add(row);
        }
        return page(req, list);
    }

    /** Leaves a notice for a user (other areas call it, e.g. when a post gets a comment). */
    static void notice(Store store, int userId, JSONObject from, String type, String content) {
        JSONObject row = new JSONObject(true);
        row.put("user_id", userId);
        row.put("from_id", from.getIntValue("id"));
        row.put("nickname", from.getString("nickname"));
        row.put("figureurl", from.getString("figureurl"));
        row.put("type", type);
        row.put("content", content);
        row.put("addtime", now());
        row.put("read", 0);
        store.insert("notices", row);
    }

    private static List<JSONObject> notices(Req req, String type) {
        int me = req.requireUser().getIntValue("id");
        List<JSONObject> rows = req.store.rows("notices", r -> r.getIntValue("user_id") == me
                && (type == null || type.equals(r.getString("type"))));
        List<JSONObject> newestFirst = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return newestFirst;
    }

    /** One MessageEntity per notice type: its latest notice and the unread count (the badge). */
    private Object messageList(Req req) {
        Map<String, JSONObject> byType = new LinkedHashMap<>();
        for (JSONObject n : notices(req, null)) {
            JSONObject entity = byType.get(n.getString("type"));
            if (entity == null) {
                entity = new JSONObject(true);
                entity.put("type", n.getString("type"));
                entity.put("title", COMMENT_MSG.equals(n.getString("type")) ? "评论" : FOLLOW_MSG.equals(n.getString("type")) ? "新粉丝" : "通知");
                entity.put("content", n.getString("content"));
                entity.put("addtime", n.getString("addtime"));
                entity.put("num", 0);
                byType.put(n.getString("type"), entity);
            }
            entity.put("num", entity.getIntValue("num") + (n.getIntValue("read") == 0 ? 1 : 0));
        }
        return new ArrayList<>(byType.values());
    }

    /** The notices of one type, newest first, paged: {count, list}. */
    private Object msgList(Req req) {
        return page(req, notices(req, req.str("type")));
    }

    /** Marks every notice of the user read. */
    private Object readAll(Req req) {
        for (JSONObject n : notices(req, null)) {
            n.put("read", 1);
        }
        req.msg = "已全部标为已读";
        return null;
    }
}
