/*
 * Handles the reply to the request that records the game in play history. On code 0 it asks
 * ConnectHelper for server clusters for the game's ydw_id, which starts the cloud PC request; any
 * other code shows the server message.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.helper.ConnectHelper;

/**
 * 游戏记入历史之后开始云玩：取这款云游戏（ydw_id）的服务器区并申请云电脑（排队时回到详情页的
 * 排队框，继续排队又走到这里）。
 */
public final class GameHistoryCallback implements OnHttpListener<Object> {
    public final CloudGameDetailActivity activity;

    public GameHistoryCallback(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        // Dereferences gameDetail, so the detail must have arrived before this request was made; 0
        // and the empty string are the same arguments LightPlayActivity passes.
        ConnectHelper.getInstance().getClusters(activity, activity.gameDetail.getYdw_id(), 0, "");
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
