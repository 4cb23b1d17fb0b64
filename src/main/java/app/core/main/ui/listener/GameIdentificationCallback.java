/*
 * Loads the home screen's hot games and three ranking lists from one reply. After code 0, data.hot
 * goes to the hot adapter, and the first three arrays in data.rank go, in order, to rankAdapter1,
 * rankAdapter2 and rankAdapter3. A non-zero code or a failure only shows a toast.
 */
package app.core.main.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.fragment.HHomeFragment;

import app.support.common.util.CommonUtils;

/**
 * 首页热门和三个排行榜的应答（data.hot，data.rank 是三个榜）
 */
public final class GameIdentificationCallback implements OnHttpListener<Object> {
    public final HHomeFragment fragment;

    public GameIdentificationCallback(HHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        JSONObject data = json.getJSONObject("data");
        // The hot list is set before the rank arrays are read, so it is already in place whatever
        // happens with them.
        fragment.hotAdapter.setData(JSON.parseArray(data.getString("hot"), GameCenterEntity.class));
        JSONArray rank = data.getJSONArray("rank");
        // data.rank must hold at least three arrays. Each is converted directly into a
        // GameCenterEntity list.
        fragment.rankAdapter1.setData(rank.getJSONArray(0).toJavaList(GameCenterEntity.class));
        fragment.rankAdapter2.setData(rank.getJSONArray(1).toJavaList(GameCenterEntity.class));
        fragment.rankAdapter3.setData(rank.getJSONArray(2).toJavaList(GameCenterEntity.class));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
