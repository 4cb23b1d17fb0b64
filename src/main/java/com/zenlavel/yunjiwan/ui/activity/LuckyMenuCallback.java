/*
 * Fills BlindBoxActivity's menuAdapter with the draw options the server returns, as untyped
 * JSONObject rows. A nonzero code or a failed request is shown as a toast instead, and the adapter
 * is left as it was.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;

/**
 * 盲盒的抽奖方式（抽几次、多少钱）
 */
public final class LuckyMenuCallback implements OnHttpListener<Object> {
    public final BlindBoxActivity activity;

    public LuckyMenuCallback(BlindBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject object = JSON.parseObject(result.toString());
        if (object.getIntValue("code") == 0) {
            // The data array is read back as a string and parsed again, so each row reaches the
            // adapter as a plain JSONObject rather than an entity.
            activity.menuAdapter.setData(JSON.parseArray(object.getString("data"), JSONObject.class));
        } else {
            activity.toast(object.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
