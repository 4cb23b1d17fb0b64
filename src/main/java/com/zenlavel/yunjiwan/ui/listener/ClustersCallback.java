/*
 * Parses postList-style JSON with the cluster list for an HComputerFragment, stores the first
 * cluster in fragment.cluster, and then calls HComputerFragment.showClusterInfo with the fragment.
 * A non-zero code shows the server's message and a failure shows a network message.
 */
package com.zenlavel.yunjiwan.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.ClusterEntity;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;

import java.util.List;

/** 云电脑页的服务器集群：显示第一个集群的配置。 */
public final class ClustersCallback implements OnHttpListener<Object> {
    public final HComputerFragment fragment;

    public ClustersCallback(HComputerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") != 0) {
            fragment.toast(jsonObject.getString("msg"));
            return;
        }
        List<ClusterEntity> clusters = JSON.parseArray(jsonObject.getString("data"), ClusterEntity.class);
        // A null or empty list changes nothing and shows no message, so the earlier cluster stays.
        if (clusters != null && !clusters.isEmpty()) {
            // Set before showClusterInfo is called with the fragment, so the new cluster is in
            // place when it runs.
            fragment.cluster = clusters.get(0);
            HComputerFragment.showClusterInfo(fragment);
        }
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
