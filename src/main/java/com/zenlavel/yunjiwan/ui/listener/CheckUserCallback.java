/*
 * Handles the answer to the balance check made before connecting to a cloud computer, and acts on
 * the HComputerFragment it is given. The checks run in order: is_play first, then the three
 * balances together. Only an answer that allows play and has at least one positive balance reaches
 * HComputerFragment.connectCluster.
 */
package com.zenlavel.yunjiwan.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.MemberCenterActivity;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;

/**
 * 连接云电脑前查余额：不能玩时提示；会员、无限时长和赠送时长都没有时去会员中心充值；
 * 否则连接集群。
 */
public final class CheckUserCallback implements OnHttpListener<Object> {
    public final HComputerFragment fragment;

    public CheckUserCallback(HComputerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") != 0) {
            fragment.toast(jsonObject.getString("msg"));
            return;
        }
        JSONObject data = jsonObject.getJSONObject("data");
        // A value of 0 or less blocks play even when the user has time left.
        if (data.getIntValue("is_play") <= 0) {
            fragment.toast("暂时不能玩游戏哦,不如读读书充实一下自己,让游戏也休息会");
        } else if (data.getLongValue("member") <= 0 && data.getLongValue("infinite_time") <= 0 && data.getLongValue("give") <= 0) {
            fragment.toast("余额不足,请充值");
            MemberCenterActivity.start(fragment.getContext(), 0, -1);
        } else {
            HComputerFragment.connectCluster(fragment);
        }
    }

    @Override
    public void onFail(Exception e) {
        // The real error is only logged; the user sees the general network message.
        Logger.d(e.getMessage());
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
