/*
 * Part of the backend stand-in (see Backend): cloud play. It hands out the cloud PCs of
 * seed/devices.json: apply (a free PC, or a place in the queue that it keeps), the queue rank and
 * leaving the queue, connect (the PC's address: this machine's PlaySocket, which stands in for the
 * cloud PC and its stream), release (the minutes used are recorded and taken off the user's play
 * time), the play order and the keymapper layout. The heartbeat arrives over PlaySocket.
 * A trial on a cloud phone (试玩, the phones of seed/pads.json that PaasServer hands out): RelieveBind
 * lets the user's earlier phone go and binds a new play of the game while a phone is free (else a
 * place in line), getTimeOver answers the minutes used today and left, the time report (setTimeOver,
 * the day's total) takes the new minutes off, bounded by the time since the bind, and RedOut ends it.
 * getUserConnectStatus answers the user's play that holds a PC or a phone.
 * Play time: a user's minutes are game_time (time packs) plus play_coin (云玩币, one a minute, as the
 * play screen counts checkUser's give down); checkUser answers them as give. A member plays without
 * them; anyone else needs a minute left, and minutes used come off game_time first, then play_coin.
 * A play that connects (a PC) or is reported (a phone) counts the day's 玩一局游戏 task.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.EasyPlayReleaseApi;
import com.zenlavel.yunjiwan.api.RecordTimeOverApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.api.saveOrderApi;

import java.time.LocalDate;
import java.time.ZoneId;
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
        backend.route("api_android/RedFinger/RelieveBind", this::relieveBind);
        backend.route("api_android/User/getTimeOver", this::timeLeft);
        backend.route("yjwRecharge/CloudGame/getUserConnectStatus", this::connectStatus);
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
            WalletRoutes.taskDone(req.store, user, WalletRoutes.PLAY_TASK);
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
        charge(user, minutes);
        JSONObject data = new JSONObject(true);
        data.put("minutes", minutes);
        data.put("game_time", user.getIntValue("game_time"));
        data.put("play_coin", user.getIntValue("play_coin"));
        req.msg = "已退出云游戏";
        return data;
    }

    /**
     * over_time (the minutes played on phones today, as getTimeOver answered them plus this play's),
     * total_time, reported when a phone play ends: the new minutes, no more than the bound play has
     * lasted (begun minutes), come off the user's time (kept in the play's "minutes").
     */
    private Object timeOver(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("over_time", req.integer("over_time", 0));
        row.put("total_time", req.integer("total_time", 0));
        req.store.insert("time_reports", row);
        JSONObject play = phonePlay(req.store, user);
        if (play != null) {
            long lasted = (System.currentTimeMillis() - play.getLongValue("bound_at") + 59_999) / 60_000;
            long minutes = Math.min(req.integer("over_time", 0) - phoneMinutesToday(req.store, user),
                    lasted - play.getLongValue("minutes"));
            if (minutes > 0) {
                play.put("minutes", play.getLongValue("minutes") + minutes);
                charge(user, minutes);
            }
            WalletRoutes.taskDone(req.store, user, WalletRoutes.PLAY_TASK);
        }
        return null;
    }

    /**
     * appid: the 试玩 button lets the user's earlier phone go (its play ends) and binds a play of
     * the game: {status 1} while a phone of seed/pads.json is free, else {status 2, order: the
     * place in line behind the other bound plays}.
     */
    private Object relieveBind(Req req) {
        JSONObject user = req.requireUser();
        JSONObject earlier = phonePlay(req.store, user);
        if (earlier != null) {
            earlier.put("state", "ended");
        }
        List<JSONObject> pads = req.store.table("pads");
        long busy = pads.stream().filter(p -> "connected".equals(p.getString("state"))).count();
        int bound = req.store.rows("phone_plays", p -> "bound".equals(p.getString("state"))).size();
        JSONObject data = new JSONObject(true);
        if (busy >= pads.size() || bound >= pads.size()) {
            data.put("status", 2);
            data.put("order", Math.max(bound, busy) - pads.size() + 1);
            req.msg = "排队中";
            return data;
        }
        JSONObject play = new JSONObject(true);
        play.put("user_id", user.getIntValue("id"));
        play.put("app_id", req.integer("appid", 0));
        play.put("state", "bound");
        play.put("bound_at", System.currentTimeMillis());
        play.put("minutes", 0);
        req.store.insert("phone_plays", play);
        data.put("status", 1);
        req.msg = "解绑成功";
        return data;
    }

    /** The minutes of a phone play: {over_time (used today), surplus (left), total_time (both)}. */
    private Object timeLeft(Req req) {
        JSONObject user = req.requireUser();
        long over = phoneMinutesToday(req.store, user);
        JSONObject data = new JSONObject(true);
        data.put("over_time", over);
        data.put("surplus", minutesLeft(user));
        data.put("total_time", over + minutesLeft(user));
        return data;
    }

    /**
     * The user's play that holds a PC or a phone: {code 0, status (200 connected or bound, 201
     * waiting to connect), data {appId, deviceId, token}}; without one {code 1, status 0}.
     */
    private Object connectStatus(Req req) {
        JSONObject user = req.requireUser();
        JSONObject pc = activePlay(req.store, user);
        JSONObject phone = phonePlay(req.store, user);
        JSONObject data = new JSONObject(true);
        if (pc == null && phone == null) {
            data.put("code", 1);
            data.put("status", 0);
            data.put("msg", "没有连接中的云游戏");
            return data;
        }
        JSONObject play = new JSONObject(true);
        if (pc != null) {
            play.put("appId", pc.getString("app_id"));
            play.put("deviceId", pc.getString("device_id"));
            play.put("token", pc.getString("connect_id"));
        } else {
            play.put("appId", phone.getString("app_id"));
            play.put("deviceId", "");
            play.put("token", "");
        }
        data.put("code", 0);
        data.put("status", pc != null && !"connected".equals(pc.getString("state")) ? 201 : 200);
        data.put("data", play);
        return data;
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

    /** appid: the user left the cloud-phone game (VideoPlayActivity); kept in red_outs, the bound play ends */
    private Object redOut(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("app_id", req.integer("appid", 0));
        req.store.insert("red_outs", row);
        JSONObject play = phonePlay(req.store, user);
        if (play != null) {
            play.put("state", "ended");
        }
        req.msg = "已退出";
        return null;
    }

    /** id: the game's own gamepad layout {value}, or no data (the app then uses its default) */
    private Object keymap(Req req) {
        return req.store.find("keymaps", "app_id", req.str("id"));
    }

    /** The minutes the user may still play: game_time and one per play_coin (checkUser's give). */
    static long minutesLeft(JSONObject user) {
        return Math.max(0, user.getLongValue("game_time")) + Math.max(0, user.getLongValue("play_coin"));
    }

    static boolean hasTime(JSONObject user) {
        return user.getLongValue("member") != 0 || minutesLeft(user) > 0;
    }

    /** Takes minutes played off a non-member's game_time, the rest off play_coin (not below 0). */
    static void charge(JSONObject user, long minutes) {
        if (user.getLongValue("member") != 0) {
            return;
        }
        long fromTime = Math.min(minutes, Math.max(0, user.getLongValue("game_time")));
        user.put("game_time", user.getLongValue("game_time") - fromTime);
        user.put("play_coin", Math.max(0, user.getLongValue("play_coin") - (minutes - fromTime)));
    }

    /** The user's bound phone play (RelieveBind until RedOut), or null. */
    static JSONObject phonePlay(Store store, JSONObject user) {
        List<JSONObject> plays = store.rows("phone_plays", p -> p.getIntValue("user_id") == user.getIntValue("id")
                && "bound".equals(p.getString("state")));
        return plays.isEmpty() ? null : plays.get(plays.size() - 1);
    }

    /** The minutes of the user's phone plays bound today. */
    private static long phoneMinutesToday(Store store, JSONObject user) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return store.rows("phone_plays", p -> p.getIntValue("user_id") == user.getIntValue("id")
                && p.getLongValue("bound_at") >= today).stream().mapToLong(p -> p.getLongValue("minutes")).sum();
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
