/*
 * Part of the backend stand-in (see Backend): game circles and their posts, and image uploads.
 * A circle's header (its game from seed/games.json) and following it; a game's posts by type
 * ("0" all, "video", "hot") in the order asked ("comment": latest reply first, "newPost": newest
 * first), paged; posting (title, text, uploaded files); a post's detail; liking it once per user;
 * its comments, paged, and commenting (a notice to the post's owner); the user's own posts;
 * deleting one's own post. The upload (api_android/Index/saveImgs, multipart field "images")
 * keeps the file and answers its URL.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class CircleRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route(new UploadImageApi().getApi(), this::upload);
        backend.route(YdnApi.circleInfo, this::circleInfo);
        backend.route(YdnApi.circleFollow, this::follow);
        backend.route(YdnApi.postList, this::postList);
        backend.route(YdnApi.postPosts, this::postPosts);
        backend.route(YdnApi.postInfo, req -> view(req.store, post(req, "postId")));
        backend.route(YdnApi.postLike, this::like);
        backend.route(YdnApi.commentList, this::commentList);
        backend.route(YdnApi.postComment, this::comment);
        backend.route(YdnApi.userPostList, this::userPostList);
        backend.route(YdnApi.delPost, this::delete);
    }

    /** images (a file), tofrom: the URL of the kept file. */
    private Object upload(Req req) {
        req.requireUser();
        Req.Upload file = req.files.get("images");
        if (file == null || file.data.length == 0) {
            throw new Backend.Fail(1, "请选择要上传的文件");
        }
        req.msg = "上传成功";
        return Backend.hostUrl() + Backend.UPLOADS + req.store.saveUpload(file.filename, file.data);
    }

    /** gameId, gameType: the game's name, icon and type, and whether the user follows its circle. */
    private Object circleInfo(Req req) {
        JSONObject game = req.store.find("games", "game_id", req.str("gameId"));
        if (game == null) {
            throw new Backend.Fail(1, "圈子不存在");
        }
        JSONObject info = new JSONObject(true);
        info.put("title", game.getString("game_name"));
        info.put("image", Objects.toString(game.getString("game_logo"), ""));
        info.put("type", game.getString("game_type"));
        info.put("post_num", req.store.rows("posts", post -> inCircle(post, req)).size());
        info.put("follow", following(req) == null ? 0 : 1);
        return info;
    }

    private JSONObject following(Req req) {
        JSONObject user = req.user();
        if (user == null) {
            return null;
        }
        List<JSONObject> rows = req.store.rows("circle_follows", row -> row.getIntValue("user_id") == user.getIntValue("id")
                && Objects.equals(row.getString("game_id"), req.str("gameId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** gameId, gameType: follows the circle, or stops following it; {status, title, msg}. */
    private Object follow(Req req) {
        JSONObject user = req.requireUser();
        JSONObject game = req.store.find("games", "game_id", req.str("gameId"));
        if (game == null) {
            throw new Backend.Fail(1, "圈子不存在");
        }
        JSONObject row = following(req);
        JSONObject answer = new JSONObject(true);
        if (row != null) {
            req.store.table("circle_follows").remove(row);
            answer.put("status", false);
            answer.put("title", "已取消关注");
            answer.put("msg", "");
        } else {
            row = new JSONObject(true);
            row.put("user_id", user.getIntValue("id"));
            row.put("game_id", req.str("gameId"));
            req.store.insert("circle_follows", row);
            answer.put("status", true);
            answer.put("title", "关注成功");
            answer.put("msg", "你已加入" + game.getString("game_name") + "圈子，新帖会第一时间出现在这里");
        }
        return answer;
    }

    private static boolean inCircle(JSONObject post, Req req) {
        return Objects.equals(post.getString("game_id"), req.str("gameId"))
                && Objects.equals(post.getString("game_type"), req.str("gameType"));
    }

    /** gameId, gameType, type, sort, page, limit: {list} of the circle's posts. */
    private Object postList(Req req) {
        String type = Objects.toString(req.str("type"), "0");
        List<JSONObject> posts = req.store.rows("posts", post -> inCircle(post, req)
                && (!"video".equals(type) || hasVideo(post)));
        Comparator<JSONObject> order = "newPost".equals(req.str("sort"))
                ? Comparator.comparingLong(post -> post.getLongValue("create_time"))
                : Comparator.comparingLong(post -> post.getLongValue("reply_time"));
        if ("hot".equals(type)) {
            order = Comparator.comparingLong(post -> post.getLongValue("like_num") + post.getLongValue("comment_num"));
        }
        posts.sort(order.thenComparingInt(post -> post.getIntValue("id")).reversed());
        return list(req, posts);
    }

    private static boolean hasVideo(JSONObject post) {
        for (Object file : post.getJSONArray("files_path")) {
            if (String.valueOf(file).toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mov|mkv|webm)")) {
                return true;
            }
        }
        return false;
    }

    /** One page of posts as the lists show them: {list}. */
    private static Object list(Req req, List<JSONObject> posts) {
        JSONArray list = new JSONArray();
        for (JSONObject post : Store.page(posts, req.integer("page", 1), req.integer("limit", 20))) {
            list.add(view(req.store, post));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    /** game_id, game_type, title, content, files_path (optional, the uploaded URLs): {id}. */
    private Object postPosts(Req req) {
        JSONObject user = req.requireUser();
        String title = req.str("title");
        String content = req.str("content");
        if (title == null || title.trim().isEmpty()) {
            throw new Backend.Fail(1, "请写标题");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new Backend.Fail(1, "写点什么，分享您此刻心情");
        }
        JSONArray files = req.json.getJSONArray("files_path");
        if (files == null) {
            String text = req.str("files_path");
            files = text == null || text.isEmpty() ? new JSONArray() : JSON.parseArray(text);
        }
        long now = System.currentTimeMillis();
        JSONObject post = new JSONObject(true);
        post.put("user_id", user.getIntValue("id"));
        post.put("game_id", req.str("game_id"));
        post.put("game_type", req.str("game_type"));
        post.put("title", title);
        post.put("content", content);
        post.put("files_path", files);
        post.put("like_num", 0);
        post.put("comment_num", 0);
        post.put("create_time", now);
        post.put("reply_time", now);
        req.store.insert("posts", post);
        req.msg = "发布成功";
        JSONObject answer = new JSONObject();
        answer.put("id", post.getIntValue("id"));
        return answer;
    }

    /** The post whose id is the parameter key; refused when there is none. */
    private static JSONObject post(Req req, String key) {
        JSONObject post = req.store.find("posts", "id", req.str(key));
        if (post == null) {
            throw new Backend.Fail(1, "帖子不存在或已删除");
        }
        return post;
    }

    /** A post as the app reads it: author, time, text, files and counters. */
    static JSONObject view(Store store, JSONObject post) {
        JSONObject author = store.find("users", "id", post.getIntValue("user_id"));
        JSONObject view = new JSONObject(true);
        view.put("id", post.getIntValue("id"));
        view.put("contentId", post.getIntValue("id"));
        view.put("title", post.getString("title"));
        view.put("content", post.getString("content"));
        view.put("files_path", post.getJSONArray("files_path"));
        view.put("nickname", author == null ? "" : author.getString("nickname"));
        view.put("figureurl", author == null ? "" : author.getString("figureurl"));
        view.put("timeStr", time(post.getLongValue("create_time")));
        view.put("area", "");
        view.put("like_num", post.getLongValue("like_num"));
        view.put("comment_num", post.getLongValue("comment_num"));
        return view;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** targetId: one like per user and post; {like_num}. */
    private Object like(Req req) {
        JSONObject user = req.requireUser();
        JSONObject post = post(req, "targetId");
        if (!req.store.rows("post_likes", row -> row.getIntValue("user_id") == user.getIntValue("id")
                && row.getIntValue("post_id") == post.getIntValue("id")).isEmpty()) {
            throw new Backend.Fail(1, "你已经赞过了");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("post_id", post.getIntValue("id"));
        req.store.insert("post_likes", row);
        post.put("like_num", post.getLongValue("like_num") + 1);
        req.msg = "点赞成功";
        JSONObject answer = new JSONObject();
        answer.put("like_num", post.getLongValue("like_num"));
        return answer;
    }

    /** postId, page, limit: {list} of the post's comments, newest first. */
    private Object commentList(Req req) {
        JSONObject post = post(req, "postId");
        List<JSONObject> comments = req.store.rows("comments", row -> row.getIntValue("post_id") == post.getIntValue("id"));
        comments.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue("id")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject comment : Store.page(comments, req.integer("page", 1), req.integer("limit", 20))) {
            JSONObject author = req.store.find("users", "id", comment.getIntValue("user_id"));
            JSONObject view = new JSONObject(true);
            view.put("id", comment.getIntValue("id"));
            view.put("nickname", author == null ? "" : author.getString("nickname"));
            view.put("figureurl", author == null ? "" : author.getString("figureurl"));
            view.put("content", comment.getString("content"));
            view.put("timeStr", time(comment.getLongValue("create_time")));
            list.add(view);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        return data;
    }

    /**
     * postId, content: a comment on the post, which becomes the circle's latest reply; the post's
     * owner (when someone else comments) gets a comment notice (SocialRoutes.COMMENT_MSG).
     */
    private Object comment(Req req) {
        JSONObject user = req.requireUser();
        JSONObject post = post(req, "postId");
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Backend.Fail(1, "请输入评论内容");
        }
        long now = System.currentTimeMillis();
        JSONObject row = new JSONObject(true);
        row.put("post_id", post.getIntValue("id"));
        row.put("user_id", user.getIntValue("id"));
        row.put("content", content);
        row.put("create_time", now);
        req.store.insert("comments", row);
        post.put("comment_num", post.getLongValue("comment_num") + 1);
        post.put("reply_time", now);
        if (post.getIntValue("user_id") != user.getIntValue("id")) {
            SocialRoutes.notice(req.store, post.getIntValue("user_id"), user, SocialRoutes.COMMENT_MSG, content.trim());
        }
        req.msg = "评论成功";
        return null;
    }

    /** page, limit: {list} of the user's posts, newest first. */
    private Object userPostList(Req req) {
        JSONObject user = req.requireUser();
        List<JSONObject> posts = req.store.rows("posts", post -> post.getIntValue("user_id") == user.getIntValue("id"));
        posts.sort(Comparator.comparingInt((JSONObject post) -> post.getIntValue("id")).reversed());
        return list(req, posts);
    }

    /** id: deletes the user's own post with its comments and likes. */
    private Object delete(Req req) {
        JSONObject user = req.requireUser();
        JSONObject post = post(req, "id");
        if (post.getIntValue("user_id") != user.getIntValue("id")) {
            throw new Backend.Fail(1, "只能删除自己的帖子");
        }
        int id = post.getIntValue("id");
        req.store.table("posts").remove(post);
        req.store.table("comments").removeIf(row -> row.getIntValue("post_id") == id);
        req.store.table("post_likes").removeIf(row -> row.getIntValue("post_id") == id);
        req.msg = "删除成功";
        return null;
    }
}
