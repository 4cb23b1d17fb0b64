/*
 * Shows a cluster's introduction: the title and content fields of data fill a new MessageDialog. A
 * non-zero code shows the server's message instead, and a request failure shows a general network
 * message.
 */
package com.zenlavel.yunjiwan.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;

import app.ui.dialog.MessageDialog;

/** 服务介绍：集群的介绍标题和正文显示在消息框里。 */
public final class ServiceIntroductionCallback implements OnHttpListener<Object> {
    public final HComputerFragment fragment;

    public ServiceIntroductionCallback(HComputerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") != 0) {
            fragment.toast(jsonObject.getString("msg"));
            return;
        }
        // The title and content come from data, and each one is set on the dialog's title and
        // message views as it comes.
        JSONObject data = jsonObject.getJSONObject("data");
        // A new dialog is built for each answer, so repeated answers open repeated dialogs.
        MessageDialog dialog = new MessageDialog(fragment.getContext());
        dialog.titleView.setText(data.getString("title"));
        dialog.messageView.setText(data.getString("content"));
        dialog.show();
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
