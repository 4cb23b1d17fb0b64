/*
 * Part of the backend stand-in (see Backend): wallet, membership, orders, sign-in, tasks and the
 * blind box. Balances live on the user row (cloud_coin 云币, play_coin 云玩币, member = membership
 * expiry in epoch seconds, gmember, boss_time). Every order the app places through a pay request
 * is stored unpaid and stays unpaid: the pay SDKs are billing services with a stand-in that never
 * pays (stubs/paysdk), so nothing is granted for it. Only an order paid from the user's own cloud
 * coins is paid here, and its goods are granted then.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.AliCloudCoinPayApi;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.PurchaseRecordsApi;
import com.zenlavel.yunjiwan.api.WechatCloudCoinPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.api.cloudCoinBuyMemberPayApi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class WalletRoutes implements Backend.Routes {

    /** Pay types (Constant.WxPay, AliPay, CloudcoinPay) */
    static final int WX = 1, ALI = 2, COIN = 3;
    /** Cloud coins per yuan when an order is paid from the balance (60 云币 cost ¥6). */
    static final int COINS_PER_YUAN = 10;
    /** PaymentDialog order types */
    static final int VIP_PLAN = 105, RENT = 106, BOSS = 107, BIG_MEMBER = 108, BLIND_BOX = 109, GAME_ACCOUNT = 110;

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Backend backend) {
        backend.route(YdnApi.checkUser, req -> balances(req.requireUser()));
        backend.route("api_android/User/menberBuy", req -> req.store.rows("member_plans", p -> p.getIntValue("type") == req.integer("type", 1)));
        backend.route("yjwRecharge/Index/getReMenu", req -> req.store.table("recharge_menu"));
        backend.route("yunan/NewCloud/menu", req -> req.store.table("coin_packs"));
        backend.route(new WechatPayApi().getApi(), req -> payData(req, planOrder(req, req.integer("buy_id", 0), req.str("subject")), WX));
        backend.route(new AliPayApi().getApi(), req -> payData(req, planOrder(req, req.integer("buy_id", 0), req.str("subject")), ALI));
        backend.route(new WechatCloudCoinPayApi().getApi(), req -> payData(req, packOrder(req), WX));
        backend.route(new AliCloudCoinPayApi().getApi(), req -> payData(req, packOrder(req), ALI).getString("sign"));
        backend.route(new cloudCoinBuyMemberPayApi().getApi(), this::buyMemberWithCoins);
        backend.route("api_android/Pay/createOrder", this::createOrder);
        backend.route(YdnApi.payCallback, req -> {
            JSONObject order = userOrder(req, req.str("orderno"));
            if (order.getIntValue("status") != 1) {
                throw new Backend.Fail(1, "订单未支付");
            }
            req.msg = "支付成功";
            return record(order);
        });
        backend.route(YdnApi.checkOrder, req -> {
            JSONObject order = userOrder(req, req.str("order_id"));
            req.msg = order.getIntValue("status") == 1 ? "订单已支付" : "订单未支付";
            return order.getIntValue("status");
        });
        backend.route(new PurchaseRecordsApi().getApi(), req -> {
            int user = req.requireUser().getIntValue("id");
            List<JSONObject> orders = req.store.rows("orders", o -> o.getIntValue("user_id") == user);
            orders.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
            return Store.page(orders, req.integer("page", 1), req.integer("limit", 10)).stream()
                    .map(WalletRoutes::record).collect(Collectors.toList());
        });
        backend.route(YdnApi.memberCenter, req -> memberCenter(req.requireUser()));
        backend.route(YdnApi.bigMemberMenu, req -> req.store.table("big_member_menu"));
        backend.route(YdnApi.getBigMemberProductList, this::bigMemberGames);
        backend.route(YdnApi.bossMember, req -> {
            JSONObject user = req.requireUser();
            JSONObject plan = (JSONObject) req.store.table("boss_plans").get(0).clone();
            plan.put("nickname", user.getString("nickname"));
            plan.put("figureurl", user.getString("figureurl"));
            plan.put("is_boss", user.getLongValue("boss_time") * 1000 > System.currentTimeMillis() ? 1 : 0);
            plan.put("boss_time", day(user.getLongValue("boss_time")));
            return plan;
        });
        backend.route("yjwRecharge/Index/signIn", req -> req.store.table("sign_rewards"));
        backend.route("yjwRecharge/SignIn", this::signIn);
        backend.route("yjwRecharge/SignIn/getUserSign", req -> {
            JSONObject user = req.requireUser();
            boolean signed = signDays(req, user).contains(LocalDate.now().toString());
            JSONObject data = new JSONObject(true);
            data.put("signday", cycleDay(streak(req, user) + (signed ? 0 : 1)));
            data.put("status", signed ? 1 : 0);
            return data;
        });
        backend.route("yunweb/User/checkUserAD", req -> {
            JSONObject data = new JSONObject();
            data.put("count", tasks(req, req.requireUser()).getIntValue("videoCount"));
            return data;
        });
        backend.route("yunweb/User/userTask", req -> tasks(req, req.requireUser()));
        backend.route("yunweb/User/receive", this::receiveTaskReward);
        backend.route(YdnApi.luckyMenu, req -> req.store.table("lucky_menu"));
        backend.route(YdnApi.prizeList, req -> req.store.table("prizes"));
        backend.route(YdnApi.luckyDraw, this::luckyDraw);
    }

    // ---- balances and membership ----

    private static JSONObject balances(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("cloud_coin", user.getIntValue("cloud_coin"));
        data.put("play_coin", user.getIntValue("play_coin"));
        // give: the minutes the user may play (time packs and 云玩币), which PlayRoutes checks and charges
        data.put("give", PlayRoutes.minutesLeft(user));
        data.put("member", user.getLongValue("member"));
        data.put("member_time", day(user.getLongValue("member")));
        data.put("is_play", adult(user) ? 1 : 0);
        return data;
    }

    /** Play is for adults: a certified ID card (is_sm) whose date of birth is 18 years ago or more. */
    private static boolean adult(JSONObject user) {
        String card = user.getString("id_card");
        if (card == null || card.length() != 18) {
            return false;
        }
        LocalDate birth = LocalDate.of(Integer.parseInt(card.substring(6, 10)), Integer.parseInt(card.substring(10, 12)),
                Integer.parseInt(card.substring(12, 14)));
        return !birth.plusYears(18).isAfter(LocalDate.now());
    }

    private static JSONObject memberCenter(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("id", user.getIntValue("id"));
        data.put("nickname", user.getString("nickname"));
        data.put("figureurl", user.getString("figureurl"));
        data.put("is_sm", user.getIntValue("is_sm"));
        data.put("is_mess", user.getIntValue("is_mess"));
        JSONObject assets = new JSONObject(true);
        assets.put("gmember", user.getIntValue("gmember"));
        assets.put("play_coin", user.getIntValue("play_coin"));
        assets.put("diamonds", user.getIntValue("cloud_coin"));
        data.put("assets", assets);
        return data;
    }

    /** Epoch seconds as a date ("" for none). */
    private static String day(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** Adds days to an expiry (epoch seconds) that counts from now when it has passed. */
    private static long extend(long expiry, int days) {
        return Math.max(expiry, System.currentTimeMillis() / 1000) + days * 86400L;
    }

    private Object bigMemberGames(Req req) {
        String name = req.str("product_name");
        String sort = req.str("sort");
        List<JSONObject> games = req.store.rows("big_member_games",
                g -> name == null || name.isEmpty() || g.getString("game_name").contains(name));
        if ("hot".equals(sort)) {
            games.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("hot")).reversed());
        } else if ("new".equals(sort)) {
            games.sort(Comparator.comparing((JSONObject g) -> g.getString("create_time")).reversed());
        }
        JSONObject data = new JSONObject(true);
        data.put("count", games.size());
        data.put("list", Store.page(games, req.integer("page", 1), req.integer("limit", 20)));
        return data;
    }

    // ---- orders ----

    /** An unpaid order of the user; the price comes from the catalogue, never from the app. */
    private JSONObject newOrder(Req req, int kind, String subject, double total, int payType, JSONObject goods) {
        JSONObject order = new JSONObject(true);
        order.put("user_id", req.requireUser().getIntValue("id"));
        order.put("kind", kind);
        order.put("subject", subject);
        order.put("total", total);
        order.put("paytype", payType);
        order.put("status", 0);
        order.put("goods", goods);
        order.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store.insert("orders", order);
        order.put("order_no", "YJW" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getIntValue("id"));
        return order;
    }

    private static JSONObject find(Req req, String table, String key, Object value) {
        JSONObject row = req.store.find(table, key, value);
        if (row == null) {
            throw new Backend.Fail(1, "商品不存在");
        }
        return row;
    }

    /** A membership, time pack or cloud-coin amount (member_plans) bought with money. */
    private JSONObject planOrder(Req req, int id, String subject) {
        JSONObject plan = find(req, "member_plans", "id", id);
        return newOrder(req, VIP_PLAN, subject == null ? plan.getString("title") : subject, plan.getDoubleValue("total"), 0, plan);
    }

    /** A diamond (cloud coin) pack (coin_packs) bought with money. */
    private JSONObject packOrder(Req req) {
        JSONObject pack = find(req, "coin_packs", "id", req.integer("buy_id", 0));
        return newOrder(req, 0, "钻石充值-" + pack.getString("title"), pack.getDoubleValue("price"), 0, pack);
    }

    /** What the pay SDK needs to pay the order: WeChat's prepay fields or Alipay's signed order string. */
    private JSONObject payData(Req req, JSONObject order, int payType) {
        order.put("paytype", payType);
        String orderNo = order.getString("order_no");
        JSONObject data = new JSONObject(true);
        data.put("orderno", orderNo);
        if (payType == WX) {
            data.put("appid", "wx-stand-in");
            data.put("partnerid", "stand-in");
            data.put("prepayid", orderNo);
            data.put("package", "Sign=WXPay");
            data.put("noncestr", Long.toHexString(random.nextLong()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The paySign here is an unkeyed SHA-256 hash of this object's JSON text. WeChat Pay
            // computes an app payment's paySign over the payment fields with the merchant's key
            // instead, so a real WeChat SDK would reject these fields.
            data.put("paySign", sign(data.toJSONString()));
        } else {
            String info = "app_id=stand-in&out_trade_no=" + orderNo + "&total_amount=" + order.getDoubleValue("total")
                    + "&subject=" + order.getString("subject");
            // This order string has no sign_type, and its sign is an unkeyed SHA-256 hash. An
            // Alipay app order string is signed with the merchant's RSA private key instead, so a
            // real Alipay SDK would reject it.
            data.put("sign", info + "&sign=" + sign(info));
        }
        req.msg = "下单成功";
        return data;
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** PaymentDialog: type names the goods (params, JSON), pay_type how it is paid. */
    private Object createOrder(Req req) {
        JSONObject params = JSON.parseObject(req.str("params") == null || req.str("params").isEmpty() ? "{}" : req.str("params"));
        int type = req.integer("type", 0);
        JSONObject order;
        if (type == VIP_PLAN) {
            order = planOrder(req, params.getIntValue("buy_id"), null);
        } else if (type == BOSS) {
            JSONObject plan = req.store.table("boss_plans").get(0);
            order = newOrder(req, BOSS, plan.getString("title"), plan.getDoubleValue("price"), 0, plan);
        } else if (type == BIG_MEMBER) {
            JSONObject menu = find(req, "big_member_menu", "id", params.getIntValue("menu_id"));
            JSONObject game = find(req, "big_member_games", "product_id", params.getLongValue("product_id"));
            order = newOrder(req, BIG_MEMBER, menu.getString("name") + "-" + game.getString("game_name"), menu.getDoubleValue("price"), 0, menu);
        } else if (type == BLIND_BOX) {
            JSONObject menu = find(req, "lucky_menu", "id", params.getIntValue("menu_id"));
            order = newOrder(req, BLIND_BOX, "盲盒-" + menu.getString("name"), menu.getDoubleValue("price"), 0, menu);
            order.put("draws", menu.getIntValue("times"));
        } else if (type == RENT) {
            JSONObject rent = RentRoutes.rentOrder(req, params);
            order = newOrder(req, RENT, "租用电脑", rent.getDoubleValue("price"), 0, rent);
        } else if (type == GAME_ACCOUNT) {
            JSONObject account = find(req, "game_accounts", "id", params.getIntValue("account_id"));
            order = newOrder(req, GAME_ACCOUNT, "游戏账号-" + account.getString("name"), account.getDoubleValue("price"), 0, account);
        } else {
            throw new Backend.Fail(1, "订单类型错误");
        }
        int payType = req.integer("pay_type", WX);
        if (payType != COIN) {
            return payData(req, order, payType);
        }
        order.put("paytype", COIN);
        payFromCoins(req.requireUser(), order);
        JSONObject data = new JSONObject(true);
        data.put("orderno", order.getString("order_no"));
        req.msg = "支付成功";
        return data;
    }

    /** Pays the order from the user's cloud coins and grants its goods; refuses when they don't reach. */
    private static void payFromCoins(JSONObject user, JSONObject order) {
        int cost = (int) Math.round(order.getDoubleValue("total") * COINS_PER_YUAN);
        if (user.getIntValue("cloud_coin") < cost) {
            throw new Backend.Fail(1, "云币余额不足，请先充值");
        }
        user.put("cloud_coin", user.getIntValue("cloud_coin") - cost);
        order.put("coins", cost);
        order.put("status", 1);
        JSONObject goods = order.getJSONObject("goods");
        int kind = order.getIntValue("kind");
        if (kind == VIP_PLAN) {
            user.put("member", goods.getIntValue("days") > 0 ? extend(user.getLongValue("member"), goods.getIntValue("days")) : user.getLongValue("member"));
            user.put("game_time", user.getIntValue("game_time") + goods.getIntValue("minutes"));
            user.put("cloud_coin", user.getIntValue("cloud_coin") + goods.getIntValue("coins"));
            user.put("play_coin", user.getIntValue("play_coin") + goods.getIntValue("play_coins"));
        } else if (kind == BOSS) {
            user.put("boss_time", extend(user.getLongValue("boss_time"), goods.getIntValue("days")));
        } else if (kind == BIG_MEMBER) {
            user.put("gmember", 1);
        }
    }

    /** A membership (recharge_menu) paid with cloud coins: its days and the 云玩币 it gives (give). */
    private Object buyMemberWithCoins(Req req) {
        JSONObject plan = find(req, "recharge_menu", "id", req.integer("buy_id", 0));
        JSONObject goods = new JSONObject();
        goods.put("days", plan.getIntValue("term"));
        goods.put("play_coins", plan.getIntValue("give"));
        JSONObject order = newOrder(req, VIP_PLAN, plan.getString("title"), plan.getDoubleValue("cloud_coin") / COINS_PER_YUAN, COIN, goods);
        try {
            payFromCoins(req.requireUser(), order);
        } catch (Backend.Fail fail) {
            req.store.table("orders").remove(order);
            throw fail;
        }
        req.msg = "开通成功";
        return balances(req.requireUser());
    }

    private static JSONObject userOrder(Req req, String orderNo) {
        int user = req.requireUser().getIntValue("id");
        List<JSONObject> orders = req.store.rows("orders", o -> o.getIntValue("user_id") == user && o.getString("order_no").equals(orderNo));
        if (orders.isEmpty()) {
            throw new Backend.Fail(1, "订单不存在");
        }
        return orders.get(0);
    }

    /** A purchase record: what, how much (cloud coins for a balance payment), when, how paid. */
    private static JSONObject record(JSONObject order) {
        JSONObject record = new JSONObject(true);
        record.put("order_no", order.getString("order_no"));
        record.put("buy_type", order.getString("subject") + (order.getIntValue("status") == 1 ? "" : "（未支付）"));
        record.put("total", order.getIntValue("paytype") == COIN ? "-" + order.getIntValue("coins") + "云币" : "¥" + order.getDoubleValue("total"));
        record.put("create_time", order.getString("create_time"));
        record.put("paytype", order.getIntValue("paytype"));
        return record;
    }

    // ---- daily sign-in: a 7-day cycle of rewards (sign_rewards) paid in play coins ----

    private static Set<String> signDays(Req req, JSONObject user) {
        return req.store.rows("sign_ins", s -> s.getIntValue("user_id") == user.getIntValue("id")).stream()
                .map(s -> s.getString("date")).collect(Collectors.toCollection(HashSet::new));
    }

    /** Consecutive days signed, up to today (or up to yesterday while today is not signed yet). */
    private static int streak(Req req, JSONObject user) {
        Set<String> days = signDays(req, user);
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (days.contains(day.toString())) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    /** The day (1 to 7) of the reward cycle that the n-th consecutive day falls on. */
    private static int cycleDay(int n) {
        return (n - 1) % 7 + 1;
    }

    private Object signIn(Req req) {
        JSONObject user = req.requireUser();
        String today = LocalDate.now().toString();
        if (signDays(req, user).contains(today)) {
            throw new Backend.Fail(1, "今天已经签到过了");
        }
        JSONObject sign = new JSONObject();
        sign.put("user_id", user.getIntValue("id"));
        sign.put("date", today);
        req.store.insert("sign_ins", sign);
        int day = cycleDay(streak(req, user));
        user.put("play_coin", user.getIntValue("play_coin") + req.store.table("sign_rewards").get(day - 1).getIntValue("give"));
        JSONObject data = new JSONObject(true);
        data.put("day", day);
        data.put("status", 1);
        req.msg = "签到成功";
        return data;
    }

    // ---- daily tasks: counts kept per user and day; a finished one-off task (count 1) pays once ----

    /** The one-off tasks as the task screen reads them: a play, a share, a visit of the home feed. */
    static final String PLAY_TASK = "startGame", SHARE_TASK = "share", HOME_TASK = "game_time";

    /** Marks the user's one-off task done today (0 to 1; 1 waits for its reward, 2 has had it). */
    static void taskDone(Store store, JSONObject user, String task) {
        JSONObject tasks = tasks(store, user);
        if (tasks.getIntValue(task) == 0) {
            tasks.put(task, 1);
        }
    }

    private static JSONObject tasks(Req req, JSONObject user) {
        return tasks(req.store, user);
    }

    private static JSONObject tasks(Store store, JSONObject user) {
        String today = LocalDate.now().toString();
        List<JSONObject> rows = store.rows("user_tasks", t -> t.getIntValue("user_id") == user.getIntValue("id") && today.equals(t.getString("date")));
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getIntValue("id"));
        row.put("date", today);
        for (String task : new String[]{"videoCount", PLAY_TASK, SHARE_TASK, HOME_TASK}) {
            row.put(task, 0);
        }
        return store.insert("user_tasks", row);
    }

    /** type 2 game start (+30), 3 home visit (+30), 4 share (+10) */
    private Object receiveTaskReward(Req req) {
        JSONObject user = req.requireUser();
        int type = req.integer("type", 0);
        String task = type == 2 ? PLAY_TASK : type == 3 ? HOME_TASK : type == 4 ? SHARE_TASK : null;
        JSONObject tasks = tasks(req, user);
        if (task == null || tasks.getIntValue(task) != 1) {
            throw new Backend.Fail(1, "任务未完成或奖励已领取");
        }
        tasks.put(task, 2);
        user.put("play_coin", user.getIntValue("play_coin") + (type == 4 ? 10 : 30));
        req.msg = "领取成功";
        return null;
    }

    // ---- blind box: a draw needs a paid blind-box order with draws left ----

    private Object luckyDraw(Req req) {
        int user = req.requireUser().getIntValue("id");
        List<JSONObject> paid = req.store.rows("orders", o -> o.getIntValue("user_id") == user
                && o.getIntValue("kind") == BLIND_BOX && o.getIntValue("status") == 1 && o.getIntValue("draws") > 0);
        if (paid.isEmpty()) {
            throw new Backend.Fail(1, "请先支付再开盲盒");
        }
        paid.get(0).put("draws", paid.get(0).getIntValue("draws") - 1);
        List<JSONObject> prizes = req.store.table("prizes");
        JSONObject prize = (JSONObject) prizes.get(random.nextInt(prizes.size())).clone();
        prize.put("user_id", user);
        req.store.insert("user_prizes", prize);
        req.msg = "恭喜抽中" + prize.getString("name");
        return prize;
    }
}
