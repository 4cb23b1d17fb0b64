/*
 * Part of the backend stand-in (see Backend): what the start screen asks. The channel
 * configuration: the games that a distribution channel forwards its users to.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.api.ChannelConfigApi;

import java.util.ArrayList;
import java.util.List;

final class StartRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route(new ChannelConfigApi().getApi(), this::channelConfig);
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
