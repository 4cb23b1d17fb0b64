/*
 * Part of the backend stand-in (see Backend): a game's and an app's detail, gift codes, comments,
 * collecting and the free area. The games (games.json) and apps (apps.json) get their detail
 * from seed/game_details.json and seed/app_details.json, their gifts from seed/game_gifts.json,
 * the game accounts for sale from seed/game_accounts.json, the free area's download tasks from
 * seed/free_tasks.json. A gift code is made when a user
 * receives it, once per user and gift, while the gift has codes left.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.CommentListApi;
import com.zenlavel.yunjiwan.api.GiveGatherApi;
import com.zenlavel.yunjiwan.api.SaveCommentApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

final class DetailRoutes implements Backend.Routes {

    /** game_type of an app in the collects (AppDetailActivity sends 2); other types are games. */
    static final int APP = 2;

    @Override
    public void register(Backend backend) {
        backend.route("api_android/Index/getH5Detail", req -> gameDetail(req, game(req, req.str("game_id"))));
        backend.route("api_android/Index/receiveGift", this::receiveGift);
        backend.route(new CommentListApi().getApi(), this::commentList);
        backend.route(new SaveCommentApi().getApi(), this::saveComment);
        backend.route(new GiveGatherApi().getApi(), this::like);
        backend.route(YdnApi.cloudGameDetail, this::cloudGameDetail);
        backend.route(YdnApi.cloudGameCollect, this::collect);
        backend.route(YdnApi.collectionList, this::collectionList);
        backend.route(YdnApi.gameHistory, this::history);
        backend.route(YdnApi.getApplyDetail, this::appDetail);
        backend.route("api_android/EasyPlay/getClusters", req -> req.store.table("clusters"));
        backend.route(YdnApi.freeZone, this::freeZone);
        backend.route(YdnApi.resetTask, this::resetTask);
    }

    private static JSONObject game(Req req, String id) {
        JSONObject game = req.store.find("games", "game_id", id);
        if (game == null) {
            throw new Backend.Fail(1, "该游戏不存在或已下架");
        }
        return game;
    }

    /** The game's row, its detail row and its gifts (without their codes). */
    private static JSONObject gameDetail(Req req, JSONObject game) {
        JSONObject data = new JSONObject(true);
        data.putAll(game);
        JSONObject detail = req.store.find("game_details", "game_id", game.getString("game_id"));
        if (detail != null) {
            data.putAll(detail);
        }
        JSONArray gifts = new JSONArray();
        for (JSONObject gift : req.store.rows("game_gifts", g -> Objects.equals(g.getString("game_id"), game.getString("game_id")))) {
            gifts.add(gift);
        }
        data.put("gift", gifts);
        return data;
    }

    /** gift_id: a new code for the user; once per user and gift, while codes are left. */
    private Object receiveGift(Req req) {
        JSONObject user = req.requireUser();
        JSONObject gift = req.store.find("game_gifts", "id", req.str("gift_id"));
        if (gift == null) {
            throw new Backend.Fail(1, "礼包不存在");
        }
        int userId = user.getIntValue("id");
        if (!req.store.rows("gift_codes", c -> c.getIntValue("user_id") == userId && c.getIntValue("gift_id") == gift.getIntValue("id")).isEmpty()) {
            throw new Backend.Fail(1, "您已领取过该礼包");
        }
        if (gift.getIntValue("gift_total") <= 0) {
            throw new Backend.Fail(1, "礼包已领完");
        }
        gift.put("gift_total", gift.getIntValue("gift_total") - 1);
        JSONObject code = new JSONObject(true);
        code.put("user_id", userId);
        code.put("gift_id", gift.getIntValue("id"));
        code.put("code", UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT));
        req.store.insert("gift_codes", code);
        req.msg = "领取成功";
        JSONObject data = new JSONObject(true);
        data.put("code", code.getString("code"));
        return data;
    }

    // ---- comments: rows {game_id, user_id, content, floor_id (0: a comment), to_user, time} ----

    /** game_id, page, limit: the game's comments, newest first, each with its replies. */
    private Object commentList(Req req) {
        JSONObject user = req.user();
        List<JSONObject> comments = req.store.rows("comments", c -> Objects.equals(c.getString("game_id"), req.str("game_id"))
                && c.getIntValue("floor_id") == 0);
        comments.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject comment : Store.page(comments, req.integer("page", 1), req.integer("limit", 20))) {
            JSONObject view = view(req.store, comment, user);
            JSONArray replies = new JSONArray();
            for (JSONObject reply : req.store.rows("comments", c -> c.getIntValue("floor_id") == comment.getIntValue("id"))) {
                JSONObject replyView = view(req.store, reply, user);
                JSONObject to = req.store.find("users", "id", reply.getIntValue("to_user"));
                replyView.put("to_user_name", to == null ? "" : to.getString("nickname"));
                replies.add(replyView);
            }
            view.put("parent", replies);
            view.put("parent_count", replies.size());
            list.add(view);
        }
        return list;
    }

    private static JSONObject view(Store store, JSONObject comment, JSONObject user) {
        JSONObject author = store.find("users", "id", comment.getIntValue("user_id"));
        int id = comment.getIntValue("id");
        JSONObject view = new JSONObject(true);
        view.put("id", id);
        view.put("user_id", comment.getIntValue("user_id"));
        view.put("nickname", author == null ? "" : author.getString("nickname"));
        view.put("figureurl", author == null ? "" : author.getString("figureurl"));
        view.put("content", comment.getString("content"));
        view.put("to_user", comment.getIntValue("to_user"));
        view.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(comment.getLongValue("time"))));
        view.put("dianz", String.valueOf(store.rows("comment_likes", l -> l.getIntValue("comment_id") == id && l.getIntValue("type") == 1).size()));
        view.put("step", String.valueOf(store.rows("comment_likes", l -> l.getIntValue("comment_id") == id && l.getIntValue("type") == 2).size()));
        view.put("is_dianz", user != null && !store.rows("comment_likes", l -> l.getIntValue("comment_id") == id
                && l.getIntValue("user_id") == user.getIntValue("id")).isEmpty() ? 1 : 0);
        return view;
    }

    /** content, game_id, is_floor (1 a comment, 0 a reply to floor_id, addressed to to_user). */
    private Object saveComment(Req req) {
        JSONObject user = req.requireUser();
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Backend.Fail(1, "请输入评论内容");
        }
        game(req, req.str("game_id"));
        int floor = 0;
        if (req.integer("is_floor", 1) == 0) {
            JSONObject parent = req.store.find("comments", "id", req.str("floor_id"));
            if (parent == null) {
                throw new Backend.Fail(1, "评论不存在或已删除");
            }
            // a reply to a reply stands under the comment it answers
            floor = parent.getIntValue("floor_id") == 0 ? parent.getIntValue("id") : parent.getIntValue("floor_id");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("game_id", req.str("game_id"));
        comment.put("user_id", user.getIntValue("id"));
        comment.put("content", content.trim());
        comment.put("floor_id", floor);
        comment.put("to_user", req.integer("to_user", 0));
        comment.put("time", System.currentTimeMillis());
        req.store.insert("comments", comment);
        req.msg = "评论成功";
        return null;
    }

    /** id, type (1 like, 2 dislike): once per user and comment. */
    private Object like(Req req) {
        JSONObject user = req.requireUser();
        int id = req.integer("id", 0);
        int type = req.integer("type", 0);
        if (req.store.find("comments", "id", id) == null || (type != 1 && type != 2)) {
            throw new Backend.Fail(1, "评论不存在或已删除");
        }
        if (!req.store.rows("comment_likes", l -> l.getIntValue("comment_id") == id && l.getIntValue("user_id") == user.getIntValue("id")).isEmpty()) {
            throw new Backend.Fail(1, "您已经评价过了");
        }
        JSONObject like = new JSONObject(true);
        like.put("comment_id", id);
        like.put("user_id", user.getIntValue("id"));
        like.put("type", type);
        req.store.insert("comment_likes", like);
        req.msg = type == 1 ? "点赞成功" : "已踩";
        return null;
    }

    // ---- collects: rows {user_id, game_id, game_type} ----

    private static List<JSONObject> collects(Req req, int userId) {
        return req.store.rows("collects", c -> c.getIntValue("user_id") == userId);
    }

    private static boolean collected(Req req, JSONObject user, String gameId, int type) {
        return user != null && collects(req, user.getIntValue("id")).stream()
                .anyMatch(c -> Objects.equals(c.getString("game_id"), gameId) && (c.getIntValue("game_type") == APP) == (type == APP));
    }

    /** gameId, game_type: collects the game, or uncollects it when collected: {is_follow}. */
    private Object collect(Req req) {
        JSONObject user = req.requireUser();
        String gameId = req.str("gameId");
        int type = req.integer("game_type", 0);
        if (type == APP ? req.store.find("apps", "game_id", gameId) == null : req.store.find("games", "game_id", gameId) == null) {
            throw new Backend.Fail(1, "该游戏不存在或已下架");
        }
        JSONObject data = new JSONObject(true);
        if (collected(req, user, gameId, type)) {
            req.store.table("collects").removeIf(c -> c.getIntValue("user_id") == user.getIntValue("id")
                    && Objects.equals(c.getString("game_id"), gameId) && (c.getIntValue("game_type") == APP) == (type == APP));
            req.msg = "取消收藏成功";
            data.put("is_follow", 0);
        } else {
            JSONObject row = new JSONObject(true);
            row.put("user_id", user.getIntValue("id"));
            row.put("game_id", gameId);
            row.put("game_type", type);
            req.store.insert("collects", row);
            req.msg = "收藏成功";
            data.put("is_follow", 1);
        }
        return data;
    }

    /** The user's collects in two groups, games and apps, latest first. */
    private Object collectionList(Req req) {
        JSONObject user = req.requireUser();
        JSONArray games = new JSONArray();
        JSONArray apps = new JSONArray();
        List<JSONObject> rows = collects(req, user.getIntValue("id"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.get(i);
            boolean app = row.getIntValue("game_type") == APP;
            JSONObject source = req.store.find(app ? "apps" : "games", "game_id", row.getString("game_id"));
            JSONObject item = new JSONObject(true);
            item.put("game_id", row.getString("game_id"));
            item.put("game_type", row.getIntValue("game_type"));
            item.put("game_name", source.getString("game_name"));
            item.put("cover", source.getString("url_addr"));
            item.put("introduce", app ? source.getString("short_introduce") : source.getString("game_type"));
            (app ? apps : games).add(item);
        }
        JSONArray groups = new JSONArray();
        groups.add(group(0, "云游戏", games));
        groups.add(group(APP, "应用", apps));
        return groups;
    }

    private static JSONObject group(int type, String title, JSONArray list) {
        JSONObject group = new JSONObject(true);
        group.put("type", type);
        group.put("title", title);
        group.put("list", list);
        return group;
    }

    /**
     * targetId, type: a cloud game's detail, with the user's collect state; its ydw_id (云玩) is the
     * games.json row's; community (the circle's post count and its latest post as the circle lists
     * it: author, title, like and comment counts) once the game's circle (CircleRoutes: the game and
     * type) has posts, else none.
     */
    private Object cloudGameDetail(Req req) {
        JSONObject data = gameDetail(req, game(req, req.str("targetId")));
        data.put("is_follow", collected(req, req.user(), req.str("targetId"), req.integer("type", 0)) ? 1 : 0);
        List<JSONObject> similar = req.store.rows("games", g -> !Objects.equals(g.getString("game_id"), req.str("targetId")));
        data.put("similar", similar);
        data.put("account", req.store.rows("game_accounts", a -> Objects.equals(a.getString("game_id"), req.str("targetId"))));
        String type = String.valueOf(req.integer("type", 0));
        List<JSONObject> posts = req.store.rows("posts", p -> Objects.equals(p.getString("game_id"), req.str("targetId"))
                && type.equals(p.getString("game_type")));
        if (!posts.isEmpty()) {
            JSONObject community = CircleRoutes.view(req.store, posts.get(posts.size() - 1));
            community.put("post_num", posts.size());
            data.put("community", community);
        }
        return data;
    }

    /** game_id, game_name, type, cover_img: the game goes on the top of the user's history. */
    private Object history(Req req) {
        JSONObject user = req.requireUser();
        req.store.table("game_history").removeIf(h -> h.getIntValue("user_id") == user.getIntValue("id")
                && Objects.equals(h.getString("game_id"), req.str("game_id")));
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("game_id", req.str("game_id"));
        row.put("game_name", req.str("game_name"));
        row.put("type", req.integer("type", 0));
        row.put("cover_img", req.str("cover_img"));
        row.put("time", System.currentTimeMillis());
        req.store.insert("game_history", row);
        req.msg = "记录成功";
        return null;
    }

    /** gameId: an app's detail with the other apps of its kind as recommendations. */
    private Object appDetail(Req req) {
        JSONObject app = req.store.find("apps", "game_id", req.str("gameId"));
        if (app == null) {
            throw new Backend.Fail(1, "该应用不存在或已下架");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(app);
        JSONObject detail = req.store.find("app_details", "game_id", app.getString("game_id"));
        if (detail != null) {
            data.putAll(detail);
        }
        data.put("is_follow", collected(req, req.user(), app.getString("game_id"), APP) ? 1 : 0);
        data.put("recommendApply", req.store.rows("apps", a -> a.getIntValue("type") == app.getIntValue("type")
                && !Objects.equals(a.getString("game_id"), app.getString("game_id"))));
        return data;
    }

    // ---- free area: the day's download tasks (seed free_tasks.json) ----

    /** The free area: the cloud PC cluster, the day's tasks and the apps to download for them. */
    private Object freeZone(Req req) {
        JSONObject user = req.requireUser();
        List<JSONObject> tasks = req.store.rows("free_tasks", t -> true);
        int shift = user.getIntValue("free_reset") % Math.max(1, tasks.size());
        List<JSONObject> today = new ArrayList<>(tasks.subList(shift, tasks.size()));
        today.addAll(tasks.subList(0, shift));
        JSONArray apps = new JSONArray();
        for (JSONObject task : today) {
            JSONObject app = new JSONObject(true);
            app.putAll(req.store.find("apps", "game_id", task.getString("game_id")));
            app.put("receive", task.getString("receive"));
            app.put("minutes", task.getIntValue("minutes"));
            apps.add(app);
        }
        JSONObject data = new JSONObject(true);
        JSONObject cluster = req.store.table("clusters").isEmpty() ? null : req.store.table("clusters").get(0);
        data.put("clusterId", cluster == null ? "" : cluster.getString("clusterId"));
        data.put("tasks", today);
        data.put("apps", apps);
        return data;
    }

    /** A member may refresh the day's tasks once a day. */
    private Object resetTask(Req req) {
        JSONObject user = req.requireUser();
        if (user.getLongValue("member") * 1000 < System.currentTimeMillis()) {
            throw new Backend.Fail(1, "开通会员后可刷新任务");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (today.equals(user.getString("free_reset_day"))) {
            throw new Backend.Fail(1, "今日已刷新过任务");
        }
        user.put("free_reset_day", today);
        user.put("free_reset", user.getIntValue("free_reset") + 1);
        req.msg = "刷新成功";
        return null;
    }
}
