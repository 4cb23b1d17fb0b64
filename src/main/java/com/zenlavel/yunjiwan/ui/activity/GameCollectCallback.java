/*
 * Handles the reply to the cloud game's collect toggle: the server message is shown and, on code
 * 0, the collect icon is redrawn from data.is_follow, red for 1 and black for any other value.
 */
package com.zenlavel.yunjiwan.ui.activity;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;

/** 云游戏的收藏按钮的结果：按服务器给的 is_follow 换收藏图标，并提示。 */
public final class GameCollectCallback implements OnHttpListener<Object> {
    public final CloudGameDetailActivity activity;

    public GameCollectCallback(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        activity.toast(json.getString("msg"));
        if (json.getIntValue("code") == 0) {
            // The icon is taken from the server's returned state rather than flipped locally.
            int follow = json.getJSONObject("data").getIntValue("is_follow");
            activity.iv_collect.setImageDrawable(ContextCompat.getDrawable(activity, follow == 1 ? R.drawable.ic_collect_red : R.drawable.ic_collect_black));
        }
    }

    @Override
    public void onFail(Exception e) {
        // Any failure shows the same no-network text and leaves the icon unchanged.
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
