/*
 * Handles the server's answer to a blind-box draw for BlindBoxActivity. Code 0 toasts the name of
 * the prize won; any other code toasts the server's msg.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;

/**
 * 抽奖结果：抽中的奖品
 */
public final class LuckyDrawCallback implements OnHttpListener<Object> {
    public final BlindBoxActivity activity;

    public LuckyDrawCallback(BlindBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject object = JSON.parseObject(result.toString());
        // Only code 0 carries a data object with the prize name. Other codes are not read past
        // their msg.
        if (object.getIntValue("code") == 0) {
            activity.toast("恭喜抽中：" + object.getJSONObject("data").getString("name"));
        } else {
            activity.toast(object.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        // The exception text goes to the log only; the user sees the fixed network message.
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
