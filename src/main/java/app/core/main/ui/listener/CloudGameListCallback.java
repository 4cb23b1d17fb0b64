/*
 * Fills the home screen's recommended cloud games from the first page of results. A non-zero code
 * toasts the server's msg. Otherwise data.list is parsed into CloudGameListEntity objects and
 * handed to the fragment's recommend adapter. Failures toast the exception message.
 */
package app.core.main.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.CloudGameListEntity;
import com.zenlavel.yunjiwan.ui.fragment.HHomeFragment;

import app.support.common.util.CommonUtils;

/**
 * 首页云游戏推荐的应答（第一页）
 */
public final class CloudGameListCallback implements OnHttpListener<Object> {
    public final HHomeFragment fragment;

    public CloudGameListCallback(HHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = CommonUtils.toJsonObject(result);
        if (json.getIntValue("code") != 0) {
            fragment.toast(json.getString("msg"));
            return;
        }
        // data.list is read out as a string and re-parsed into a typed list in one step.
        fragment.recommendAdapter.setData(JSON.parseArray(json.getJSONObject("data").getString("list"), CloudGameListEntity.class));
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }
}
