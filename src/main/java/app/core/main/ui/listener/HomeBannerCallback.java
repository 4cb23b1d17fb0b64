/*
 * Sets up the home banner from the server's reply. On code 0, the data.list items become
 * BannerEntity objects wrapped in a banner image adapter. The banner is then tied to the
 * fragment's lifecycle and given a circle indicator. A non-zero code or a failure toasts a
 * message.
 */
package app.core.main.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.indicator.CircleIndicator;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.ui.fragment.HHomeFragment;

import app.support.common.util.CommonUtils;
import app.ui.adapter.BannerImageAdapter;

/**
 * 首页轮播的应答
 */
public final class HomeBannerCallback implements OnHttpListener<Object> {
    public final HHomeFragment fragment;

    public HomeBannerCallback(HHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        // A new adapter and indicator are set on each successful reply. Adding the fragment as
        // lifecycle observer lets the banner follow the fragment's lifecycle.
        fragment.banner_view.setAdapter(new BannerImageAdapter(JSON.parseArray(json.getJSONObject("data").getString("list"), BannerEntity.class)))
                .addBannerLifecycleObserver(fragment)
                .setIndicator(new CircleIndicator(fragment.getContext()));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
