/*
 * Part of the backend stand-in (see Backend): what the start and main screens ask. The channel
 * configuration (the games that a distribution channel forwards its users to), the splash ads
 * (seed: ads.json, the ones switched on) and the gift list (seed: gifts.json, paged).
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.ChannelConfigApi;
import com.zenlavel.yunjiwan.api.GiftListApi;

import java.util.ArrayList;
import java.util.List;

final class StartRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route(new ChannelConfigApi().getApi(), this::channelConfig);
        backend.route("api_android/Ad", req -> req.store.rows("ads", ad -> ad.getIntValue("move_status") == 1));
        backend.route(new GiftListApi().getApi(), this::giftList);
    }

    /** One page of the gifts ("page" from 1, "limit" per page) and how many there are. */
    private Object giftList(Req req) {
        List<JSONObject> gifts = req.store.table("gifts");
        JSONObject data = new JSONObject();
        data.put("list", Store.page(gifts, req.integer("page", 1), req.integer("limit", 20)));
        data.put("total", gifts.size());
        return data;
    }

    /** The games of the channel named by "platform" (seed: channels.json, games.json), in its order. */
    private Object channelConfig(Req req) {
        JSONObject channel = req.store.find("channels", "channel", req.str("platform"));
        List<JSONObject> games = new ArrayList<>();
        if (channel != null) {
            for (Object id : channel.getJSONArray("game_ids")) {
                JSONObject game = req.store.find("games", "game_id", id);
                if (game != null) {
                    games.add(game);
                }
            }
        }
        return games;
    }
}
