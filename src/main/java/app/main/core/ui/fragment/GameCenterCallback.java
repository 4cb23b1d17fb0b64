/*
 * Fills the news fragment's game-center adapter from the reply. A nonzero code shows the server
 * message and leaves the list as it was. Code 0 parses data.list into GameCenterEntity items. A
 * request failure shows the exception's message.
 */
package app.main.core.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.fragment.GameNewsFragment;

import app.support.common.util.CommonUtils;

/**
 * 游戏中心第一页的应答：游戏中心列表
 */
public final class GameCenterCallback implements OnHttpListener<Object> {
    public final GameNewsFragment fragment;

    public GameCenterCallback(GameNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        // Here the array sits one level down under data.list, whereas the ranking and
        // guess-you-like replies keep it directly in data.
        fragment.centerAdapter.setData(JSON.parseArray(json.getJSONObject("data").getString("list"), GameCenterEntity.class));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
