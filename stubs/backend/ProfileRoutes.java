/*
 * Part of the backend stand-in (see Backend): the user's own profile and other users' pages.
 * Saving the profile (nickname, signature, gender, birthday, avatar URL), a user's page (counts,
 * follow and blacklist flags, received gifts), sending a gift from the cloud-coin balance, the
 * usage records (the user's cloud plays), real-name verification (name and ID-number format),
 * the ID-card certification and the homeowner approval, the about page's data, the latest app
 * version (seed/app_versions.json), the H5 games' token and the recently played games that
 * AccountRoutes' user info carries.
 * Tables: "gifts_received" {user_id (receiver), from_id, gift_id, addtime}; users get
 * true_name, id_card, is_sm (verified), is_rz (ID card certified), is_owner.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.api.UserDetailApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class ProfileRoutes implements Backend.Routes {

    /** Days since registering that a homeowner needs, and the days without violations. */
    static final int OWNER_DAYS = 30;
    /** Weights of the first 17 digits of a resident ID number (GB 11643) and its check characters. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    @Override
    public void register(Backend backend) {
        backend.route(new SaveUserApi().getApi(), this::saveUser);
        backend.route(YdnApi.editUserInfo, req -> {
            setNickname(req.requireUser(), req.str("nickname"));
            req.msg = "修改成功";
            return null;
        });
        backend.route(new UserDetailApi().getApi(), this::userDetail);
        backend.route(new SendGiftApi().getApi(), this::sendGift);
        backend.route("yunweb/User/MLUser", this::usageRecords);
        backend.route(YdnApi.setSmrz, this::verify);
        backend.route("api_android/User/userRz", req -> {
            req.requireUser().put("is_rz", 1);
            req.msg = "认证成功";
            return null;
        });
        backend.route("api_android/User/becomeHomeowner", req -> ownerConditions(req.store, req.requireUser()));
        backend.route("api_android/user/saveHomeOwner", this::saveHomeOwner);
        backend.route("api_android/User/about", req -> {
            JSONObject data = new JSONObject(true);
            data.put("url", "");
            data.put("user", Backend.hostUrl() + "h5/protocol.html");
            data.put("yinsi", Backend.hostUrl() + "h5/privacy.html");
            data.put("footer", "Copyright © 云即玩 版权所有");
            return data;
        });
        // the H5 games' token (the mine page and the H5 tab ask for it; a recently played H5 game opens with it)
        backend.route("api_android/Game/getH5Start", req -> {
            JSONObject user = req.requireUser();
            user.put("h5_token", UUID.randomUUID().toString().replace("-", ""));
            return user.getString("h5_token");
        });
        // the settings' version check (and the home page's): the latest release of seed/app_versions.json
        backend.route("api_android/User/setUp", req -> {
            List<JSONObject> versions = req.store.table("app_versions");
            if (versions.isEmpty()) {
                throw new Backend.Fail(1, "暂无版本信息");
            }
            JSONObject latest = versions.get(0);
            for (JSONObject version : versions) {
                if (version.getIntValue("id") > latest.getIntValue("id")) {
                    latest = version;
                }
            }
            return latest;
        });
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format;
    }

    /** Each field that is sent changes; sex and birth 0 mean "not sent" (the app always sends them). */
    private Object saveUser(Req req) {
        JSONObject user = req.requireUser();
        int sex = req.integer("sex", 0);
        if (sex != 0 && sex != 1 && sex != 2) {
            throw new Backend.Fail(1, "性别参数错误");
        }
        long birth = req.str("birth") == null || !req.str("birth").matches("\\d{1,12}") ? 0 : Long.parseLong(req.str("birth"));
        if (birth * 1000 > System.currentTimeMillis()) {
            throw new Backend.Fail(1, "生日不能晚于今天");
        }
        if (req.str("nickname") != null) {
            setNickname(user, req.str("nickname"));
        }
        if (sex != 0) {
            user.put("sex", sex);
        }
        if (birth != 0) {
            user.put("birth", format("yyyy-MM-dd").format(new Date(birth * 1000)));
        }
        if (req.str("autograph") != null) {
            user.put("autograph", req.str("autograph"));
        }
        if (req.str("figureurl") != null) {
            user.put("figureurl", req.str("figureurl"));
        }
        req.msg = "修改成功";
        return null;
    }

    private static void setNickname(JSONObject user, String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new Backend.Fail(1, "昵称不能为空");
        }
        if (nickname.trim().length() > 16) {
            throw new Backend.Fail(1, "昵称不能超过16个字");
        }
        user.put("nickname", nickname.trim());
    }

    /** user_id's page as UserDetailEntity; isGz "1" when I follow them, isLh their id when I blacklisted them. */
    private Object userDetail(Req req) {
        JSONObject me = req.requireUser();
        JSONObject user = req.store.find("users", "id", req.integer("user_id", 0));
        if (user == null) {
            throw new Backend.Fail(1, "用户不存在");
        }
        int id = user.getIntValue("id");
        JSONObject data = new JSONObject(true);
        data.put("nickname", user.getString("nickname"));
        data.put("figureurl", user.getString("figureurl"));
        data.put("sex", pageSex(user));
        data.put("level", 0);
        data.put("frome_name", req.store.rows("follows", r -> r.getIntValue("user_id") == id).size());
        data.put("to_name", req.store.rows("follows", r -> r.getIntValue("from_id") == id).size());
        data.put("autograph", user.getString("autograph"));
        data.put("isGz", SocialRoutes.follow(req.store, me.getIntValue("id"), id) != null ? "1" : "");
        data.put("isLh", SocialRoutes.block(req.store, me.getIntValue("id"), id) != null ? String.valueOf(id) : "");
        Map<Integer, JSONObject> gifts = new LinkedHashMap<>();
        for (JSONObject r : req.store.rows("gifts_received", r -> r.getIntValue("user_id") == id)) {
            JSONObject gift = gifts.get(r.getIntValue("gift_id"));
            if (gift == null) {
                JSONObject catalogue = req.store.find("gifts", "id", r.getIntValue("gift_id"));
                gift = new JSONObject(true);
                gift.put("gift_name", catalogue.getString("gift_name"));
                gift.put("gift_icon", catalogue.getString("gift_icon"));
                gift.put("total", 0);
                gifts.put(r.getIntValue("gift_id"), gift);
            }
            gift.put("total", gift.getIntValue("total") + 1);
        }
        data.put("gift", new ArrayList<>(gifts.values()));
        return data;
    }

    /**
     * The user's gender as the user page's readers take it (UserDetailListener, PersonInfoOActivity,
     * CrowdUserDialog: 1 女, anything else 男); the profile keeps it as ModifyGenderActivity saves
     * it and PersonInfoListener2 reads it (1 男, 2 女, 0 not set).
     */
    static int pageSex(JSONObject user) {
        return user.getIntValue("sex") == 2 ? 1 : 0;
    }

    /** gift_id to user_id, paid at the gift's price from the sender's cloud coins. */
    private Object sendGift(Req req) {
        JSONObject me = req.requireUser();
        JSONObject gift = req.store.find("gifts", "id", req.integer("gift_id", 0));
        if (gift == null) {
            throw new Backend.Fail(1, "礼物不存在");
        }
        JSONObject to = req.store.find("users", "id", req.integer("user_id", 0));
        if (to == null || to == me) {
            throw new Backend.Fail(1, to == null ? "用户不存在" : "不能给自己送礼物");
        }
        int price = gift.getIntValue("gift_mony");
        if (me.getIntValue("cloud_coin") < price) {
            throw new Backend.Fail(1, "云币余额不够,敬请充值");
        }
        me.put("cloud_coin", me.getIntValue("cloud_coin") - price);
        JSONObject row = new JSONObject(true);
        row.put("user_id", to.getIntValue("id"));
        row.put("from_id", me.getIntValue("id"));
        row.put("gift_id", gift.getIntValue("id"));
        row.put("addtime", format("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store.insert("gifts_received", row);
        req.msg = "赠送成功";
        return null;
    }

    /** The user's cloud plays, latest first: {count (text), list: [{title, create_time, term}]}. */
    private Object usageRecords(Req req) {
        JSONObject me = req.requireUser();
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> plays = req.store.rows("plays", p -> p.getIntValue("user_id") == me.getIntValue("id") && p.containsKey("connected_at"));
        for (int i = plays.size() - 1; i >= 0; i--) {
            JSONObject play = plays.get(i);
            JSONObject game = req.store.find("games", "game_id", play.getString("app_id"));
            JSONObject row = new JSONObject(true);
            row.put("title", "云游戏 " + (game == null ? play.getString("app_id") : game.getString("game_name")));
            row.put("create_time", format("yyyy-MM-dd HH:mm").format(new Date(play.getLongValue("connected_at"))));
            row.put("term", "released".equals(play.getString("state")) ? "使用" + play.getIntValue("minutes") + "分钟" : "进行中");
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(list.size()));
        data.put("list", list);
        return data;
    }

    /** The games of the user's plays, latest first, once each (UserInfo.GameIdBean). */
    static List<JSONObject> recentGames(Store store, JSONObject user) {
        List<JSONObject> games = new ArrayList<>();
        List<JSONObject> plays = store.rows("plays", p -> p.getIntValue("user_id") == user.getIntValue("id"));
        for (int i = plays.size() - 1; i >= 0; i--) {
            String appId = plays.get(i).getString("app_id");
            JSONObject game = store.find("games", "game_id", appId);
            if (game == null || games.stream().anyMatch(g -> appId.equals(g.getString("game_id")))) {
                continue;
            }
            JSONObject bean = new JSONObject(true);
            bean.put("game_id", appId);
            bean.put("game_name", game.getString("game_name"));
            bean.put("game_pic", game.getString("game_pic"));
            bean.put("type", 0);
            bean.put("ydw_id", game.getString("ydw_id"));
            games.add(bean);
        }
        return games;
    }

    /**
     * user_id ("<id>-demoplay"), true_name (2 to 15 Chinese characters, "·" allowed inside) and card
     * (18-character resident ID number: a real date of birth and the right check character).
     */
    private Object verify(Req req) {
        String userId = String.valueOf(req.str("user_id"));
        JSONObject user = req.store.find("users", "id", userId.replaceAll("\\D.*$", ""));
        if (user == null) {
            throw new Backend.Fail(1, "用户不存在");
        }
        String name = req.str("true_name") == null ? "" : req.str("true_name").trim();
        if (!name.matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]")) {
            throw new Backend.Fail(1, "请输入正确的真实姓名");
        }
        String card = req.str("card") == null ? "" : req.str("card").trim().toUpperCase();
        if (!validIdNumber(card)) {
            throw new Backend.Fail(1, "请输入正确的身份证号");
        }
        user.put("true_name", name);
        user.put("id_card", card);
        user.put("is_sm", 1);
        req.msg = "实名认证成功";
        return null;
    }

    static boolean validIdNumber(String card) {
        if (!card.matches("\\d{17}[\\dX]")) {
            return false;
        }
        SimpleDateFormat day = format("yyyyMMdd");
        day.setLenient(false);
        try {
            Date birth = day.parse(card.substring(6, 14));
            if (birth.after(new Date()) || birth.before(day.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == card.charAt(17);
    }

    /**
     * checkday 1: registered OWNER_DAYS days ago or more; iswg 1: reported within the last
     * OWNER_DAYS days; is_rz 1: ID card certified.
     */
    private static JSONObject ownerConditions(Store store, JSONObject user) {
        long dayMillis = 24L * 3600 * 1000;
        long since = System.currentTimeMillis() - OWNER_DAYS * dayMillis;
        JSONObject data = new JSONObject(true);
        data.put("checkday", user.getLongValue("addtime") * 1000 <= since ? 1 : 0);
        String from = format("yyyy-MM-dd HH:mm:ss").format(new Date(since));
        data.put("iswg", store.rows("reports", r -> r.getIntValue("user_id") == user.getIntValue("id")
                && String.valueOf(r.getString("addtime")).compareTo(from) >= 0).isEmpty() ? 0 : 1);
        data.put("is_rz", user.getIntValue("is_rz"));
        return data;
    }

    private Object saveHomeOwner(Req req) {
        JSONObject user = req.requireUser();
        JSONObject conditions = ownerConditions(req.store, user);
        if (conditions.getIntValue("checkday") != 1) {
            throw new Backend.Fail(1, "注册未满" + OWNER_DAYS + "天");
        }
        if (conditions.getIntValue("iswg") == 1) {
            throw new Backend.Fail(1, OWNER_DAYS + "天内有违规记录");
        }
        if (conditions.getIntValue("is_rz") != 1) {
            throw new Backend.Fail(1, "请先完成实名认证");
        }
        user.put("is_owner", 1);
        req.msg = "认证成功";
        return null;
    }
}
