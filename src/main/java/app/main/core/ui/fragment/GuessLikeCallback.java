/*
 * Fills the hot fragment's guess-you-like adapter. Code 0 parses the whole data field as an array
 * of GameCenterEntity. Any other code shows the server message and keeps the current list. A
 * request failure shows the exception's message.
 */
package app.main.core.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.fragment.GameHotFragment;

import app.support.common.util.CommonUtils;

/**
 * 猜你喜欢的应答：封面流里的游戏
 */
public final class GuessLikeCallback implements OnHttpListener<Object> {
    public final GameHotFragment fragment;

    public GuessLikeCallback(GameHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        fragment.guessLikeAdapter.setData(JSON.parseArray(json.getString("data"), GameCenterEntity.class));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
