/*
 * On a code-0 reply, parses data as a list of GameEntity groups and gives the news fragment's
 * banner a new GameBannerAdapter with a circle indicator. The banner is also tied to the
 * fragment's lifecycle. Other codes show the server message, and request failures show the
 * exception's message.
 */
package app.main.core.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.indicator.CircleIndicator;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.ui.fragment.GameNewsFragment;

import app.main.core.ui.adapter.GameBannerAdapter;
import app.support.common.util.CommonUtils;

import java.util.List;

/**
 * storeData 第 1 类（轮播）的应答：游戏资讯页的轮播
 */
public final class StoreDataCallback implements OnHttpListener<Object> {
    public final GameNewsFragment fragment;

    public StoreDataCallback(GameNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        List<GameEntity> list = JSON.parseArray(json.getString("data"), GameEntity.class);
        // Each successful reply sets a new adapter, so a repeated request replaces the banner's
        // pages rather than adding to them.
        fragment.banner_view.setAdapter(new GameBannerAdapter(list, fragment.getContext()))
                .addBannerLifecycleObserver(fragment)
                .setIndicator(new CircleIndicator(fragment.getContext()));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
