/*
 * Part of the backend stand-in (see Backend): the home feed, the game library, the H5 games and
 * search. Seeds: games.json (menus: the library menus a game is listed in, tags: its library
 * category, 1 PC, 2 mobile), game_menus.json (the library menu), home_menus.json (the home feed's
 * sections), banners.json (carousels by menu2_id: 5 home, 6 games, 7 H5), store_data.json (the
 * store page's sections), h5_games.json, rooms.json (the voice rooms), game_gifts.json (game gift
 * packs); the update statistics count downloads of an app_versions.json row (ProfileRoutes
 * answers the version check and the H5 token). Tables it fills: "game_clicks"
 * (opened games); search reads DetailRoutes' "gift_codes" {user_id, gift_id, code} (gift packs taken).
 * The H5 game server (AppConfig.H5_HOST_PROPERTY) is this same server: api/h5/game_rank.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.CloudGameListApi;
import com.zenlavel.yunjiwan.api.HomeDataApi;
import com.zenlavel.yunjiwan.api.HotSearchApi;
import com.zenlavel.yunjiwan.api.RecordGameApi;
import com.zenlavel.yunjiwan.api.SearchApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class HomeRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route("api_android/Index/carouselMap", req -> list(banners(req.store, req.integer("menu2_id", 0))));
        backend.route(YdnApi.homeBanner, req -> list(banners(req.store, 5)));
        backend.route(new HomeDataApi().getApi(), this::homeData);
        backend.route("api_android/Index/cloudGame", req -> req.store.table("game_menus"));
        backend.route(new CloudGameListApi().getApi(), req -> page(req, games(req.store, g -> req.integer("menu_id", 0) == 0
                || g.getJSONArray("menus").contains(req.integer("menu_id", 0)))));
        backend.route(YdnApi.gameCenter, this::gameCenter);
        backend.route(YdnApi.gameRanking, req -> hottest(req.store, req.integer("limit", 10)));
        backend.route(YdnApi.guessLike, req -> hottest(req.store, 10));
        backend.route(YdnApi.storeData, this::storeData);
        backend.route(YdnApi.gameIdentification, this::identification);
        backend.route("api/h5/game_rank/", req -> {
            JSONObject data = new JSONObject();
            data.put("items", Store.page(req.store.table("h5_games"), req.integer("page", 1), req.integer("size", 20)));
            return data;
        });
        backend.route(new RecordGameApi().getApi(), this::gameClick);
        backend.route(new HotSearchApi().getApi(), req -> hottest(req.store, req.integer("limit", 0) > 0 ? req.integer("limit", 0) : 8)
                .stream().map(g -> new JSONObject().fluentPut("game_id", g.get("game_id")).fluentPut("game_name", g.get("game_name")))
                .collect(Collectors.toList()));
        backend.route(new SearchApi().getApi(), this::search);
        backend.route("yunjiwan/Index/Statistics", req -> {
            JSONObject version = req.store.find("app_versions", "id", req.integer("pack_id", 0));
            if (version == null) {
                throw new Backend.Fail(1, "安装包不存在");
            }
            version.put("downloads", version.getIntValue("downloads") + 1);
            return null;
        });
    }

    private static JSONObject list(List<?> rows) {
        JSONObject data = new JSONObject();
        data.put("list", rows);
        return data;
    }

    private static List<JSONObject> banners(Store store, int menu) {
        return store.rows("banners", b -> b.getIntValue("menu2_id") == menu);
    }

    private static List<JSONObject> games(Store store, Predicate<JSONObject> filter) {
        return store.rows("games", filter);
    }

    /** The games of an id list, in its order. */
    private static List<JSONObject> games(Store store, JSONArray ids) {
        List<JSONObject> games = new ArrayList<>();
        for (Object id : ids) {
            JSONObject game = store.find("games", "game_id", id);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }

    private static List<JSONObject> hottest(Store store, int limit) {
        return store.table("games").stream().sorted(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("think_count")))
                .limit(limit).collect(Collectors.toList());
    }

    /** One page ("page" from 1, "limit" per page) of the rows, and how many there are. */
    private static JSONObject page(Req req, List<JSONObject> rows) {
        JSONObject data = list(Store.page(rows, req.integer("page", 1), req.integer("limit", 20)));
        data.put("count", rows.size());
        return data;
    }

    /**
     * One page of the home feed's sections with their games; the first page also has the voice rooms
     * (newest first, as the gang-up tab lists them), and counts a logged-in user's visit of the home
     * feed (the task screen's daily home task).
     */
    private Object homeData(Req req) {
        JSONObject user = req.user();
        if (user != null && req.integer("page", 1) <= 1) {
            WalletRoutes.taskDone(req.store, user, WalletRoutes.HOME_TASK);
        }
        List<JSONObject> sections = new ArrayList<>();
        List<JSONObject> menus = req.store.table("home_menus");
        for (JSONObject menu : Store.page(menus, req.integer("page", 1), req.integer("limit", 20))) {
            JSONObject section = new JSONObject();
            section.put("id", menu.get("id"));
            section.put("title", menu.get("title"));
            section.put("game", games(req.store, menu.getJSONArray("game_ids")));
            sections.add(section);
        }
        JSONObject data = list(sections);
        data.put("count", menus.size());
        List<JSONObject> rooms = new ArrayList<>(req.store.table("rooms"));
        rooms.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        data.put("group", req.integer("page", 1) <= 1 ? rooms : new ArrayList<>());
        return data;
    }

    /** The games of the categories in "tag" (none, or 0: every game), paged. */
    private Object gameCenter(Req req) {
        JSONArray tags = req.json.getJSONArray("tag");
        boolean all = tags == null || tags.isEmpty() || tags.contains(0);
        return page(req, games(req.store, g -> all || tags.stream().anyMatch(g.getJSONArray("tags")::contains)));
    }

    /** A store section (type 1 carousel, 2 featured, 3 recommended): each game as a group of one. */
    private Object storeData(Req req) {
        JSONObject section = req.store.find("store_data", "type", req.integer("type", 0));
        if (section == null) {
            throw new Backend.Fail(1, "参数错误");
        }
        return games(req.store, section.getJSONArray("game_ids")).stream()
                .map(g -> new JSONObject().fluentPut("list", List.of(g))).collect(Collectors.toList());
    }

    /** The home header's hot games and its three charts: most played, newest, membership games. */
    private Object identification(Req req) {
        List<JSONObject> newest = req.store.table("games").stream()
                .sorted(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("game_id"))).limit(5).collect(Collectors.toList());
        List<JSONObject> vip = games(req.store, g -> g.getIntValue("is_vip") == 1);
        JSONObject data = new JSONObject();
        data.put("hot", hottest(req.store, 6));
        data.put("rank", List.of(hottest(req.store, 5), newest, vip.subList(0, Math.min(5, vip.size()))));
        return data;
    }

    /** Records that a game was opened (type 1 a library game, 2 an H5 game by its app_id). */
    private Object gameClick(Req req) {
        int type = req.integer("type", 0);
        int id = req.integer("game_id", 0);
        boolean exists = type == 2 ? req.store.find("h5_games", "app_id", id) != null
                : type == 1 && req.store.find("games", "game_id", id) != null;
        if (!exists) {
            throw new Backend.Fail(1, "游戏不存在");
        }
        JSONObject user = req.user();
        JSONObject click = new JSONObject();
        click.put("user_id", user == null ? 0 : user.getIntValue("id"));
        click.put("game_id", id);
        click.put("type", type);
        click.put("game_name", req.str("game_name"));
        click.put("time", System.currentTimeMillis() / 1000);
        req.store.insert("game_clicks", click);
        return null;
    }

    /** Games, users, rooms and gift packs whose name holds "search_name". */
    private Object search(Req req) {
        String name = req.str("search_name");
        if (name == null || name.isEmpty()) {
            throw new Backend.Fail(1, "请输入搜索内容");
        }
        JSONObject me = req.user();
        JSONObject data = new JSONObject();
        data.put("game", games(req.store, g -> g.getString("game_name").contains(name)));
        data.put("user", req.store.rows("users", u -> u.getString("nickname") != null && u.getString("nickname").contains(name)).stream()
                .map(u -> {
                    JSONObject user = new JSONObject();
                    user.put("id", u.get("id"));
                    user.put("nickname", u.get("nickname"));
                    user.put("figureurl", u.get("figureurl"));
                    if (me != null) {
                        user.put("ftype", req.store.rows("follows", f -> f.getIntValue("from_id") == me.getIntValue("id")
                                && f.getIntValue("user_id") == u.getIntValue("id")).isEmpty() ? 0 : 1);
                    }
                    return user;
                }).collect(Collectors.toList()));
        // a room's id here is its owner's user id, as the search rows read it
        data.put("room", req.store.rows("rooms", r -> r.getString("group_name").contains(name)).stream()
                .map(r -> {
                    JSONObject room = (JSONObject) r.clone();
                    room.put("id", r.get("user_id"));
                    return room;
                }).collect(Collectors.toList()));
        data.put("gift", req.store.rows("game_gifts", g -> g.getString("gift_name").contains(name)).stream()
                .map(g -> {
                    JSONObject gift = (JSONObject) g.clone();
                    if (me != null) {
                        gift.put("gtype", req.store.rows("gift_codes", r -> r.getIntValue("user_id") == me.getIntValue("id")
                                && r.getIntValue("gift_id") == g.getIntValue("id")).isEmpty() ? 0 : 1);
                    }
                    return gift;
                }).collect(Collectors.toList()));
        return data;
    }
}
