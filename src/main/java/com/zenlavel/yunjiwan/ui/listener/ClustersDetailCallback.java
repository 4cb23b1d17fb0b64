/*
 * Parses the servers of a cluster as SwitchServiceEntity objects and passes them, together with
 * the fragment, to HComputerFragment.showSwitchDialog. A non-zero code shows the server's message.
 * A network failure shows a general message, and no dialog opens in either case.
 */
package com.zenlavel.yunjiwan.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.SwitchServiceEntity;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;

import java.util.List;

/** 切换服务器：集群的服务器列表交给切换弹窗；列表为空时只提示。 */
public final class ClustersDetailCallback implements OnHttpListener<Object> {
    public final HComputerFragment fragment;

    public ClustersDetailCallback(HComputerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") != 0) {
            fragment.toast(jsonObject.getString("msg"));
            return;
        }
        List<SwitchServiceEntity> services = JSON.parseArray(jsonObject.getString("data"), SwitchServiceEntity.class);
        // Both a null and an empty list stop here, so showSwitchDialog only ever gets at least one
        // server.
        if (services == null || services.isEmpty()) {
            fragment.toast("暂无可切换的服务器");
            return;
        }
        // Reached only when the code is 0 and there is at least one server.
        HComputerFragment.showSwitchDialog(fragment, services);
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
