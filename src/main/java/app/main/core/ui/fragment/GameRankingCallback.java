/*
 * Fills the news fragment's ranking adapter. Code 0 parses the whole data field as an array of
 * GameCenterEntity. Any other code shows the server message and keeps the current list. A request
 * failure shows the exception's message.
 */
package app.main.core.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.fragment.GameNewsFragment;

import app.support.common.util.CommonUtils;

/**
 * 热门游戏排行的应答：排行列表
 */
public final class GameRankingCallback implements OnHttpListener<Object> {
    public final GameNewsFragment fragment;

    public GameRankingCallback(GameNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        fragment.rankingAdapter.setData(JSON.parseArray(json.getString("data"), GameCenterEntity.class));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
