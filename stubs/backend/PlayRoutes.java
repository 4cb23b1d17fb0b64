/*
 * Part of the backend stand-in (see Backend): cloud play. It hands out the cloud PCs of
 * seed/devices.json: apply (a free PC, or a place in the queue that it keeps), the queue rank and
 * leaving the queue, connect (the PC's address: this machine's PlaySocket, which stands in for the
 * cloud PC and its stream), release (the minutes used are recorded and taken off the user's play
 * time), the time report, the play order, the keymapper layout and leaving a cloud-phone game
 * (RedOut). A user with no play time left (and no membership) is refused. The heartbeat arrives
 * over PlaySocket.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.EasyPlayReleaseApi;
import com.zenlavel.yunjiwan.api.RecordTimeOverApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.api.saveOrderApi;

import java.util.List;
import java.util.UUID;

final class PlayRoutes implements Backend.Routes {

    /** Paths that the play screens call (EasyPlayApplyApi / EasyPlayConnectApi / the rank). */
    static final String APPLY = "api_android/EasyPlay/apply";
    static final String CONNECT = "api_android/EasyPlay/connect";
    static final String RANK = "api_android/EasyPlay/getRank";
    /** The answer code of the rank while the user still waits (what the rank's callers read). */
    static final int STILL_QUEUED = 1001;

    static PlaySocket socket;

    @Override
    public void register(Backend backend) {
        if (socket == null) {
            socket = PlaySocket.open(Backend::store);
        }
        backend.route(APPLY, this::apply);
        backend.route(RANK, this::rank);
        backend.route(YdnApi.easyQueueOut, this::queueOut);
        backend.route(CONNECT, this::connect);
        backend.route(new EasyPlayReleaseApi().getApi(), this::release);
        backend.route(new RecordTimeOverApi().getApi(), this::timeOver);
        backend.route(new saveOrderApi().getApi(), this::saveOrder);
        backend.route("yunjiwan/Index/getRedis", this::keymap);
        backend.route("api_android/RedFinger/RedOut", this::redOut);
    }

    /** appId, clusterIds: {connectId, deviceId, appId, appName, status: 200 a PC / 201 queued, rank} */
    private Object apply(Req req) {
        JSONObject user = req.requireUser();
        if (!hasTime(user)) {
            throw new Backend.Fail(1, "您的游戏时长不足，请充值后再玩");
        }
        String appId = req.str("appId");
        JSONObject play = activePlay(req.store, user);
        List<JSONObject> queue = req.store.table("queue");
        int rank = rank(queue, user);
        String device = freeDevice(req.store);
        if (play == null && device != null && rank <= 1) {
            queue.removeIf(q -> q.getIntValue("user_id") == user.getIntValue("id"));
            play = new JSONObject(true);
            play.put("connect_id", UUID.randomUUID().toString().replace("-", ""));
            play.put("device_id", device);
            play.put("user_id", user.getIntValue("id"));
            play.put("app_id", appId);
            play.put("state", "applied");
            req.store.insert("plays", play);
        }
        JSONObject data = new JSONObject(true);
        data.put("appId", appId);
        JSONObject game = req.store.find("games", "game_id", appId);
        data.put("appName", game == null ? "" : game.getString("game_name"));
        if (play != null) {
            data.put("connectId", play.getString("connect_id"));
            data.put("deviceId", play.getString("device_id"));
            data.put("status", 200);
            data.put("rank", 0);
            return data;
        }
        if (rank == 0) {
            JSONObject place = new JSONObject(true);
            place.put("user_id", user.getIntValue("id"));
            place.put("since", System.currentTimeMillis());
            queue.add(place);
            rank = queue.size();
        }
        data.put("status", 201);
        data.put("rank", rank);
        req.msg = "排队中";
        return data;
    }

    /** Code 0 when the user's turn has come (or it waits no more); else code 1001 {rank, queuedTime (s)}. */
    private Object rank(Req req) {
        JSONObject user = req.requireUser();
        List<JSONObject> queue = req.store.table("queue");
        int rank = rank(queue, user);
        if (rank == 0 || (rank == 1 && freeDevice(req.store) != null)) {
            req.msg = "排队完成";
            return null;
        }
        JSONObject data = new JSONObject(true);
        data.put("rank", rank);
        data.put("queuedTime", (System.currentTimeMillis() - queue.get(rank - 1).getLongValue("since")) / 1000);
        throw new Backend.Fail(STILL_QUEUED, "排队中", data);
    }

    private Object queueOut(Req req) {
        JSONObject user = req.requireUser();
        req.store.table("queue").removeIf(q -> q.getIntValue("user_id") == user.getIntValue("id"));
        req.msg = "已退出排队";
        return null;
    }

    /** connectId: the PC's address {deviceIp, devicePort, deviceId, connectId, token}; the PC takes the connectId as token */
    private Object connect(Req req) {
        JSONObject user = req.requireUser();
        JSONObject play = activePlay(req.store, user);
        if (play == null || !play.getString("connect_id").equals(req.str("connectId"))) {
            throw new Backend.Fail(1, "连接已失效，请重新申请");
        }
        if (!"connected".equals(play.getString("state"))) {
            play.put("state", "connected");
            play.put("connected_at", System.currentTimeMillis());
        }
        JSONObject data = new JSONObject(true);
        data.put("deviceIp", "127.0.0.1");
        data.put("devicePort", socket.port());
        data.put("deviceId", play.getString("device_id"));
        data.put("connectId", play.getString("connect_id"));
        data.put("token", play.getString("connect_id"));
        return data;
    }

    /** connectId: ends the play; the minutes used (at least 1 once connected) come off the play time. */
    private Object release(Req req) {
        JSONObject user = req.requireUser();
        JSONObject play = activePlay(req.store, user);
        if (play == null || !play.getString("connect_id").equals(req.str("connectId"))) {
            throw new Backend.Fail(1, "没有进行中的云游戏");
        }
        long minutes = 0;
        if (play.containsKey("connected_at")) {
            long used = System.currentTimeMillis() - play.getLongValue("connected_at");
            minutes = Math.max(1, (used + 59_999) / 60_000);
        }
        play.put("state", "released");
        play.put("minutes", minutes);
        if (user.getIntValue("member") == 0) {
            user.put("game_time", Math.max(0, user.getIntValue("game_time") - minutes));
        }
        JSONObject data = new JSONObject(true);
        data.put("minutes", minutes);
        data.put("game_time", user.getIntValue("game_time"));
        req.msg = "已退出云游戏";
        return data;
    }

    /** over_time, total_time (minutes), reported when a stream ends */
    private Object timeOver(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("over_time", req.integer("over_time", 0));
        row.put("total_time", req.integer("total_time", 0));
        req.store.insert("time_reports", row);
        return null;
    }

    private Object saveOrder(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("game_id", req.integer("game_id", 0));
        row.put("game_type", req.integer("game_type", 0));
        req.store.insert("play_orders", row);
        return null;
    }

    /** appid: the user left the cloud-phone game (VideoPlayActivity); kept in red_outs */
    private Object redOut(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("app_id", req.integer("appid", 0));
        req.store.insert("red_outs", row);
        req.msg = "已退出";
        return null;
    }

    /** id: the game's own gamepad layout {value}, or no data (the app then uses its default) */
    private Object keymap(Req req) {
        return req.store.find("keymaps", "app_id", req.str("id"));
    }

    static boolean hasTime(JSONObject user) {
        return user.getIntValue("member") != 0 || user.getIntValue("game_time") > 0;
    }

    /** The user's play that holds a PC (applied or connected), or null. */
    static JSONObject activePlay(Store store, JSONObject user) {
        List<JSONObject> plays = store.rows("plays", p -> p.getIntValue("user_id") == user.getIntValue("id")
                && !"released".equals(p.getString("state")));
        return plays.isEmpty() ? null : plays.get(0);
    }

    /** 1-based place of the user in the queue, 0 when not queued. */
    private static int rank(List<JSONObject> queue, JSONObject user) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getIntValue("user_id") == user.getIntValue("id")) {
                return i + 1;
            }
        }
        return 0;
    }

    private static String freeDevice(Store store) {
        for (JSONObject device : store.table("devices")) {
            String id = device.getString("device_id");
            if (store.rows("plays", p -> id.equals(p.getString("device_id")) && !"released".equals(p.getString("state"))).isEmpty()) {
                return id;
            }
        }
        return null;
    }
}
