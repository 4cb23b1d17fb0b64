package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;

/**
 * Answer to liking the post: the like counter takes the count the server answers; its message
 * (also the refusal of a second like) is shown.
 */
public final class LikeListener implements OnHttpListener<Object> {

    public final CircleDetailActivity activity;

    public LikeListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") == 0) {
            activity.likeNum = jsonObject.getJSONObject("data").getLongValue("like_num");
            activity.tv_like_num.setText(String.valueOf(activity.likeNum));
        }
        activity.toast(jsonObject.getString("msg"));
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
