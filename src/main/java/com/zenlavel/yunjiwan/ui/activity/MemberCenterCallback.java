/*
 * Saves the member info returned for the cloud-game detail page in the static
 * Constant.memberEntity, then calls GameDetailCallback.playButtons for the activity. A nonzero
 * code changes nothing. A failed request shows the network toast.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberEntity;

/** 云游戏详情的会员信息：记入 Constant.memberEntity（实名、大会员），再定按钮。 */
public final class MemberCenterCallback implements OnHttpListener<Object> {
    public final CloudGameDetailActivity activity;

    public MemberCenterCallback(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            // The field is static, so the value replaces any earlier one and is visible to every
            // page that reads Constant.memberEntity.
            Constant.memberEntity = json.getObject("data", MemberEntity.class);
            GameDetailCallback.playButtons(activity);
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
