/*
 * Sends a game-record request for an H5 game entity. It reads the game's app id, name and icon,
 * makes a relative icon path absolute, and posts the request, whose response goes to an
 * H5GameOpenCallback built from the fragment and the entity's string id.
 */
package app.ui.callback2;

import android.text.TextUtils;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.api.RecordGameApi;
import com.zenlavel.yunjiwan.entity.H5GameEntity;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;

import app.ui.adapter.HomeAdapter;
import app.tools.log.builder.LogBuilder;

import java.util.Objects;

public final class GameRecordCallback implements HomeAdapter.HomeItem {
    public final H5Fragment fragment;

    public GameRecordCallback(H5Fragment h5Fragment) {
        this.fragment = h5Fragment;
    }

    public final void recordGame(H5GameEntity h5GameEntity) {
        H5Fragment h5Fragment = this.fragment;
        Objects.requireNonNull(h5Fragment);
        int app_id = h5GameEntity.getApp_id();
        String ico = h5GameEntity.getIco();
        String game_name = h5GameEntity.getGame_name();
        // An empty icon, or one already starting with "http", is kept; any other value gets the
        // fixed host prefix, so "a.png" becomes that host followed by "a.png".
        if (!(TextUtils.isEmpty(ico) || ico.startsWith("http"))) {
            ico = LogBuilder.concat("http://h5.app.example/", ico);
        }
        String id = h5GameEntity.getId();
        // An app_id of 0 ends here with a toast saying the game does not exist, and no request is
        // sent.
        if (app_id == 0) {
            h5Fragment.toast("游戏不存在");
        } else {
            Thread.currentThread().getStackTrace()[2].getMethodName();
            // The request is bound to the fragment and sent with type 2.
            EasyHttp.post(h5Fragment).api(new RecordGameApi().setGame_id(app_id).setGame_name(game_name).setGame_pic(ico).setType(2)).request(new HttpCallback<>(new H5GameOpenCallback(h5Fragment, id)));
        }
    }
}
