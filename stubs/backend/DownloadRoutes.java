/*
 * Part of the backend stand-in (see Backend): the store's downloads. The recommended apps (seed:
 * apps.json, type 0 必备 / 1 更多, or those of an apps page's menu_id: 1 推荐, 3 分类) with their
 * package URLs on the PackageServer, and the records of
 * what a user did with a game's package: downloaded, installed, uninstalled.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.RecordAppApi;
import com.zenlavel.yunjiwan.api.YdnApi;

final class DownloadRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route(YdnApi.recommendApps, req -> req.store.rows("apps", app -> req.integer("menu_id", 0) == 0
                ? app.getIntValue("type") == req.integer("type", 0) : app.getJSONArray("menus").contains(req.integer("menu_id", 0))));
        backend.route(new RecordAppApi().getApi(), this::record);
    }

    /** game_id and type (1 installed, 2 downloaded, 3 uninstalled or install failed): adds a record. */
    private Object record(Req req) {
        String gameId = req.str("game_id");
        int type = req.integer("type", 0);
        if (gameId == null || gameId.isEmpty() || type < 1 || type > 3) {
            throw new Backend.Fail(1, "参数错误");
        }
        JSONObject user = req.user();
        JSONObject record = new JSONObject(true);
        record.put("user_id", user == null ? null : user.get("id"));
        record.put("game_id", gameId);
        record.put("type", type);
        record.put("time", System.currentTimeMillis() / 1000);
        req.store.insert("app_records", record);
        req.msg = "记录成功";
        return null;
    }
}
