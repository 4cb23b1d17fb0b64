/*
 * Part of the backend stand-in (see Backend): renting out PCs. A user publishes a PC (rent_goods:
 * a title and a price per hour, day and/or month, the kinds of seed/rent_skus.json), edits it or
 * takes it off (delRent); everybody lists the PCs on offer, filtered by kind and price range and
 * sorted by price; the owner lists his own. A rent order is placed through the payment dialog
 * (WalletRoutes' createOrder, type 106): its price is computed here from the PC's price for the
 * chosen kind times the duration, whatever the app sends, and it stays unpaid like every order
 * paid through the pay SDKs. Orders are listed by state (1 unpaid, 2 renting, 3 finished,
 * 4 cancelled; 0 all); an unpaid one can be cancelled; a renting one signed up for; a claim
 * (rights protection) on one's order needs a type (1 refund, 2 complaint) and a cause.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

final class RentRoutes implements Backend.Routes {

    static final int UNPAID = 1, RENTING = 2, FINISHED = 3, CANCELLED = 4;
    static final String[] STATES = {"全部", "待支付", "租用中", "已完成", "已取消"};

    @Override
    public void register(Backend backend) {
        backend.route(YdnApi.goodsSku, req -> req.store.table("rent_skus"));
        backend.route(YdnApi.getRentGoods, this::getRentGoods);
        backend.route(YdnApi.saveRentGoods, this::saveRentGoods);
        backend.route(YdnApi.delRent, req -> {
            ownGoods(req).put("status", 0);
            req.msg = "已取消出租";
            return null;
        });
        backend.route(YdnApi.rentGoodsList, this::myGoods);
        backend.route(YdnApi.getRentList, this::rentList);
        backend.route(YdnApi.rentOrderList, this::orderList);
        backend.route(YdnApi.rentOrderDetail, req -> detail(req, order(req, "order_no")));
        backend.route(YdnApi.cancelRentOrder, this::cancel);
        backend.route(YdnApi.oneKeySignUp, this::signUp);
        backend.route(YdnApi.rightsProtection, this::claim);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A PC on offer, or a refusal. */
    private static JSONObject listed(Req req, String id) {
        JSONObject goods = req.store.find("rent_goods", "id", id);
        if (goods == null || goods.getIntValue("status") != 1) {
            throw new Backend.Fail(1, "电脑不存在或已下架");
        }
        return goods;
    }

    /** id: a PC on offer of the logged-in user. */
    private static JSONObject ownGoods(Req req) {
        JSONObject goods = listed(req, req.str("id"));
        if (goods.getIntValue("user_id") != req.requireUser().getIntValue("id")) {
            throw new Backend.Fail(1, "只能管理自己出租的电脑");
        }
        return goods;
    }

    /** The PC's spec of that kind when it has a price, else null. */
    private static JSONObject spec(JSONObject goods, int type) {
        for (JSONObject spec : goods.getJSONArray("specList").toJavaList(JSONObject.class)) {
            if (spec.getIntValue("type") == type && !spec.getString("price").isEmpty()) {
                return spec;
            }
        }
        return null;
    }

    private static List<JSONObject> pricedSpecs(JSONObject goods) {
        return goods.getJSONArray("specList").toJavaList(JSONObject.class).stream()
                .filter(s -> !s.getString("price").isEmpty()).collect(Collectors.toList());
    }

    /** id, type: "1" a PC on offer with its priced specs (to order); else one's own PC, or a blank one, to edit. */
    private Object getRentGoods(Req req) {
        JSONObject goods = new JSONObject(true);
        if ("1".equals(req.str("type"))) {
            JSONObject listed = listed(req, req.str("id"));
            goods.put("id", listed.getIntValue("id"));
            goods.put("title", listed.getString("title"));
            goods.put("specList", pricedSpecs(listed));
        } else if (req.str("id") == null || req.str("id").isEmpty()) {
            req.requireUser();
            goods.put("id", 0);
            goods.put("title", "");
            goods.put("specList", blankSpecs(req));
        } else {
            JSONObject own = ownGoods(req);
            goods.put("id", own.getIntValue("id"));
            goods.put("title", own.getString("title"));
            goods.put("specList", own.getJSONArray("specList"));
        }
        return goods;
    }

    private static JSONArray blankSpecs(Req req) {
        JSONArray specs = new JSONArray();
        for (JSONObject sku : req.store.table("rent_skus")) {
            JSONObject spec = new JSONObject(true);
            spec.put("type", sku.getIntValue("type"));
            spec.put("name", sku.getString("name"));
            spec.put("unit", sku.getString("unit"));
            spec.put("price", "");
            specs.add(spec);
        }
        return specs;
    }

    /** id (empty: a new PC), title, specList (JSON): publishes or saves one's PC. */
    private Object saveRentGoods(Req req) {
        JSONObject user = req.requireUser();
        String title = req.str("title") == null ? "" : req.str("title").trim();
        if (title.isEmpty()) {
            throw new Backend.Fail(1, "写标题吸引更多人看哦");
        }
        Object sent = JSON.parse(req.str("specList") == null ? "[]" : req.str("specList"));
        List<JSONObject> posted = ((JSONArray) sent).toJavaList(JSONObject.class);
        JSONArray specs = blankSpecs(req);
        boolean priced = false;
        for (int i = 0; i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            for (JSONObject p : posted) {
                String price = p.getString("price") == null ? "" : p.getString("price").trim();
                if (p.getIntValue("type") == spec.getIntValue("type") && !price.isEmpty()) {
                    BigDecimal value;
                    try {
                        value = new BigDecimal(price);
                    } catch (NumberFormatException e) {
                        throw new Backend.Fail(1, spec.getString("name") + "价格填写有误");
                    }
                    if (value.signum() <= 0) {
                        throw new Backend.Fail(1, spec.getString("name") + "价格填写有误");
                    }
                    spec.put("price", value.stripTrailingZeros().toPlainString());
                    priced = true;
                }
            }
        }
        if (!priced) {
            throw new Backend.Fail(1, "至少输入一个起租时长的出租价格");
        }
        JSONObject goods;
        if (req.str("id") == null || req.str("id").isEmpty() || "0".equals(req.str("id"))) {
            goods = new JSONObject(true);
            goods.put("user_id", user.getIntValue("id"));
            goods.put("nickname", user.getString("nickname"));
            goods.put("status", 1);
            goods.put("create_time", now());
            req.store.insert("rent_goods", goods);
            req.msg = "发布成功";
        } else {
            goods = ownGoods(req);
            req.msg = "保存成功";
        }
        goods.put("title", title);
        goods.put("specList", specs);
        return goods.getIntValue("id");
    }

    private static JSONObject page(Req req, List<JSONObject> rows) {
        JSONObject data = new JSONObject(true);
        data.put("count", rows.size());
        data.put("list", Store.page(rows, req.integer("page", 1), req.integer("limit", 20)));
        return data;
    }

    /** page, limit: one's own PCs on offer, newest first. */
    private Object myGoods(Req req) {
        int user = req.requireUser().getIntValue("id");
        List<JSONObject> rows = req.store.rows("rent_goods", g -> g.getIntValue("status") == 1 && g.getIntValue("user_id") == user)
                .stream().sorted(Comparator.comparingInt((JSONObject g) -> g.getIntValue("id")).reversed()).map(g -> {
                    JSONObject row = new JSONObject(true);
                    row.put("id", g.getIntValue("id"));
                    row.put("title", g.getString("title"));
                    row.put("price_text", pricedSpecs(g).stream().map(s -> s.getString("price") + "元/" + s.getString("unit"))
                            .collect(Collectors.joining(" ")));
                    row.put("create_time", g.getString("create_time"));
                    return row;
                }).collect(Collectors.toList());
        return page(req, rows);
    }

    /**
     * min_price, max_price, sort_str ("" newest first, "price_asc", "price_desc"), type (a spec
     * kind, "" any), page, limit: the PCs on offer. Each shows the price of the kind asked, else
     * its first priced kind; the price range applies to that price.
     */
    private Object rentList(Req req) {
        int type = req.integer("type", 0);
        BigDecimal min = decimal(req, "min_price");
        BigDecimal max = decimal(req, "max_price");
        List<JSONObject> rows = req.store.rows("rent_goods", g -> g.getIntValue("status") == 1).stream().map(g -> {
            JSONObject spec = type > 0 ? spec(g, type) : pricedSpecs(g).get(0);
            if (spec == null) {
                return null;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", g.getIntValue("id"));
            row.put("title", g.getString("title"));
            row.put("price", spec.getString("price"));
            row.put("unit", spec.getString("unit"));
            row.put("nickname", g.getString("nickname"));
            return row;
        }).filter(r -> r != null && (min == null || new BigDecimal(r.getString("price")).compareTo(min) >= 0)
                && (max == null || new BigDecimal(r.getString("price")).compareTo(max) <= 0)).collect(Collectors.toList());
        Comparator<JSONObject> byPrice = Comparator.comparing(r -> new BigDecimal(r.getString("price")));
        String sort = req.str("sort_str") == null ? "" : req.str("sort_str");
        if ("price_asc".equals(sort)) {
            rows.sort(byPrice);
        } else if ("price_desc".equals(sort)) {
            rows.sort(byPrice.reversed());
        } else {
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
        }
        return page(req, rows);
    }

    private static BigDecimal decimal(Req req, String name) {
        String value = req.str(name);
        try {
            return value == null || value.trim().isEmpty() ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(1, "价格区间填写有误");
        }
    }

    /**
     * The goods of a rent order (createOrder, type 106; params id, type, num): the PC, the kind and
     * the duration, and the price = the PC's price for that kind times the duration.
     */
    static JSONObject rentOrder(Req req, JSONObject params) {
        req.requireUser();
        JSONObject goods = listed(req, params.getString("id"));
        JSONObject spec = spec(goods, params.getIntValue("type"));
        if (spec == null) {
            throw new Backend.Fail(1, "请选择起租规格");
        }
        int num;
        try {
            num = Integer.parseInt(String.valueOf(params.get("num")).trim());
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            throw new Backend.Fail(1, "请输入租赁时长");
        }
        JSONObject rent = new JSONObject(true);
        rent.put("goods_id", goods.getIntValue("id"));
        rent.put("title", goods.getString("title"));
        rent.put("type", spec.getIntValue("type"));
        rent.put("name", spec.getString("name"));
        rent.put("unit", spec.getString("unit"));
        rent.put("unit_price", spec.getString("price"));
        rent.put("num", num);
        rent.put("price", new BigDecimal(spec.getString("price")).multiply(BigDecimal.valueOf(num)).doubleValue());
        return rent;
    }

    /** key: the order number of one of the user's rent orders. */
    private static JSONObject order(Req req, String key) {
        int user = req.requireUser().getIntValue("id");
        JSONObject order = req.store.find("orders", "order_no", req.str(key));
        if (order == null || order.getIntValue("user_id") != user || order.getIntValue("kind") != WalletRoutes.RENT) {
            throw new Backend.Fail(1, "订单不存在");
        }
        return order;
    }

    /** When a paid rent ends: its order time plus the duration. */
    private static Date end(Req req, JSONObject order) {
        JSONObject rent = order.getJSONObject("goods");
        JSONObject sku = req.store.find("rent_skus", "type", rent.getIntValue("type"));
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("create_time"));
            return new Date(start.getTime() + rent.getIntValue("num") * sku.getLongValue("hours") * 3600_000L);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int state(Req req, JSONObject order) {
        if (order.getBooleanValue("cancelled")) {
            return CANCELLED;
        }
        if (order.getIntValue("status") != 1) {
            return UNPAID;
        }
        return end(req, order).after(new Date()) ? RENTING : FINISHED;
    }

    /** type (a state, 0 all), page, limit: the user's rent orders, newest first. */
    private Object orderList(Req req) {
        int user = req.requireUser().getIntValue("id");
        int type = req.integer("type", 0);
        List<JSONObject> rows = req.store.rows("orders", o -> o.getIntValue("user_id") == user && o.getIntValue("kind") == WalletRoutes.RENT)
                .stream().filter(o -> type == 0 || state(req, o) == type)
                .sorted(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed()).map(o -> {
                    JSONObject rent = o.getJSONObject("goods");
                    JSONObject row = new JSONObject(true);
                    row.put("order_no", o.getString("order_no"));
                    row.put("title", rent.getString("title"));
                    row.put("spec", rent.getString("name") + " × " + rent.getIntValue("num") + rent.getString("unit"));
                    row.put("total", o.getDoubleValue("total"));
                    row.put("state", state(req, o));
                    row.put("state_text", STATES[state(req, o)]);
                    row.put("create_time", o.getString("create_time"));
                    return row;
                }).collect(Collectors.toList());
        return page(req, rows);
    }

    /** order_no: the order, its times only once paid. */
    private Object detail(Req req, JSONObject order) {
        JSONObject rent = order.getJSONObject("goods");
        int state = state(req, order);
        boolean paid = state == RENTING || state == FINISHED;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject data = new JSONObject(true);
        data.put("order_no", order.getString("order_no"));
        data.put("title", rent.getString("title"));
        data.put("total", order.getDoubleValue("total"));
        data.put("rent_time", rent.getString("name") + " " + rent.getIntValue("num") + rent.getString("unit"));
        data.put("real_pay", paid ? order.getDoubleValue("total") : 0);
        data.put("start_time", paid ? order.getString("create_time") : "");
        data.put("end_time", paid ? format.format(end(req, order)) : "");
        data.put("state", state);
        data.put("state_text", STATES[state]);
        return data;
    }

    /** order_no: cancels an unpaid order. */
    private Object cancel(Req req) {
        JSONObject order = order(req, "order_no");
        int state = state(req, order);
        if (state == CANCELLED) {
            throw new Backend.Fail(1, "订单已取消");
        }
        if (state != UNPAID) {
            throw new Backend.Fail(1, "订单已支付，不能取消");
        }
        order.put("cancelled", true);
        req.msg = "订单已取消";
        JSONObject data = new JSONObject(true);
        data.put("state", CANCELLED);
        data.put("state_text", STATES[CANCELLED]);
        return data;
    }

    /** order_no: signs up for the PC of a renting order. */
    private Object signUp(Req req) {
        JSONObject order = order(req, "order_no");
        int state = state(req, order);
        if (state == UNPAID) {
            throw new Backend.Fail(1, "订单未支付，不能报名");
        }
        if (state != RENTING) {
            throw new Backend.Fail(1, "订单已结束，不能报名");
        }
        order.put("signed_up", true);
        req.msg = "报名成功";
        return null;
    }

    /** order_id, type (1 refund, 2 complaint), cause, des, images (URLs, comma separated): files a claim. */
    private Object claim(Req req) {
        JSONObject order = order(req, "order_id");
        int type = req.integer("type", 0);
        if (type != 1 && type != 2) {
            throw new Backend.Fail(1, "请选择维权类型");
        }
        String cause = req.str("cause") == null ? "" : req.str("cause").trim();
        if (cause.isEmpty()) {
            throw new Backend.Fail(1, "请输入维权原因");
        }
        String images = req.str("images") == null ? "" : req.str("images").trim();
        JSONObject claim = new JSONObject(true);
        claim.put("user_id", order.getIntValue("user_id"));
        claim.put("order_no", order.getString("order_no"));
        claim.put("type", type);
        claim.put("cause", cause);
        claim.put("des", req.str("des") == null ? "" : req.str("des").trim());
        claim.put("images", images.isEmpty() ? new JSONArray() : new JSONArray(Arrays.asList((Object[]) images.split(","))));
        claim.put("status", "审核中");
        claim.put("create_time", now());
        req.store.insert("rent_claims", claim);
        req.msg = "提交成功，等待审核";
        return claim;
    }
}
