/*
 * Chains three HTTP calls: getClusters picks a cluster id and calls applyConnect, which on status
 * 200 calls connect, which opens EasyPlayActivity. Each step parses the body with fastjson, stops
 * with a toast of msg when code is not 0, and shows the same network toast on any failure. The
 * shared instance holds one connectCallBack, so a later setConnectCallBack replaces the earlier
 * screen. Every request is bound to the given Activity cast to LifecycleOwner.
 */
package com.zenlavel.yunjiwan.helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.EasyPlayApplyApi;
import com.zenlavel.yunjiwan.api.EasyPlayConnectApi;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

/**
 * 连接云电脑的三步：申请（EasyPlay/apply，有空闲的云电脑即得到它，否则排队）→ 排队
 * （交给登记的 ConnectCallBack 显示排队框）→ 连接（EasyPlay/connect，得到云电脑的地址后
 * 打开 EasyPlayActivity）。一个进程一个，最后登记回调的界面收到排队事件。
 */
public final class ConnectHelper {

    public static ConnectHelper instance;
    public ConnectCallBack connectCallBack;

    /**
     * Lazily creates the shared instance on first use; its callback stays in place until it is
     * replaced.
     */
    public static ConnectHelper getInstance() {
        if (instance == null) {
            instance = new ConnectHelper();
        }
        return instance;
    }

    /**
     * Replaces any earlier callback. Passing null stops queue dialogs, because applyConnect checks
     * for null before calling it.
     */
    public void setConnectCallBack(ConnectCallBack callBack) {
        this.connectCallBack = callBack;
    }

    /** Fetches the clusters and applies for a PC of them (the one of clusterId when the list has it). */
    public void getClusters(Activity activity, String appId, long clusterId, String openGgId) {
        // The cast throws ClassCastException when the activity does not implement LifecycleOwner.
        EasyHttp.get((LifecycleOwner) activity)
                .api("api_android/EasyPlay/getClusters?appId=" + appId)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject json = JSON.parseObject(result.toString());
                        JSONArray clusters = json.getJSONArray("data");
                        // A nonzero code, or a null or empty data array, ends the flow with a
                        // toast, so applyConnect is only reached with at least one cluster.
                        if (json.getIntValue("code") != 0 || clusters == null || clusters.isEmpty()) {
                            ToastUtils.show("当前游戏没有服务器区");
                            return;
                        }
                        // Starts with the first cluster's clusterId, then replaces it with that of
                        // any entry whose numeric id equals clusterId. For example, with [{id 3,
                        // clusterId a}, {id 7, clusterId b}], clusterId 7 gives b and clusterId 9
                        // falls back to a. The loop does not break, so if several entries match,
                        // the last one wins.
                        String ids = clusters.getJSONObject(0).getString("clusterId");
                        for (int i = 0; i < clusters.size(); i++) {
                            if (clusters.getJSONObject(i).getLongValue("id") == clusterId) {
                                ids = clusters.getJSONObject(i).getString("clusterId");
                            }
                        }
                        // openGgId goes on as boxParams, and showQueue is true, so a queued result
                        // shows the dialog when a callback is set.
                        applyConnect(activity, appId, ids, openGgId, true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Any failure, whatever its cause, gives the same network toast, and the
                        // request is not retried.
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /**
     * Applies for a PC: status 200 connects at once, 201 means queued and goes to the callback's
     * queue dialog (when showQueue).
     */
    public void applyConnect(Activity activity, String appId, String clusterIds, String boxParams, boolean showQueue) {
        EasyHttp.post((LifecycleOwner) activity)
                .api(new EasyPlayApplyApi().setAppId(appId).setClusterIds(clusterIds))
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject json = JSON.parseObject(result.toString());
                        if (json.getIntValue("code") != 0) {
                            ToastUtils.show(json.getString("msg"));
                            return;
                        }
                        // A code of 0 is taken to mean data is present.
                        JSONObject data = json.getJSONObject("data");
                        // Status 200 connects at once, using the appId, connectId and deviceId
                        // from data rather than the appId argument.
                        if (data.getIntValue("status") == 200) {
                            connect(activity, data.getString("appId"), data.getString("connectId"), data.getString("deviceId"));
                        } else if (data.getIntValue("status") == 201 && showQueue && connectCallBack != null) {
                            connectCallBack.showQueueDialog();
                        } else if (!TextUtils.isEmpty(json.getString("msg"))) {
                            ToastUtils.show(json.getString("msg"));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /** Connects the applied PC and opens the play screen on its address. */
    public void connect(Activity activity, String appId, String connectId, String deviceId) {
        EasyHttp.post((LifecycleOwner) activity)
                .api(new EasyPlayConnectApi().setConnectId(connectId).setDeviceId(deviceId).setAppId(appId))
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject json = JSON.parseObject(result.toString());
                        if (json.getIntValue("code") != 0) {
                            ToastUtils.show(json.getString("msg"));
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        // The address comes from the response; getIntValue yields 0 when
                        // devicePort is absent. appId is the argument passed in, and the last
                        // argument is fixed at 0.
                        EasyPlayActivity.start2(activity, data.getString("deviceIp"), data.getIntValue("devicePort"),
                                data.getString("connectId"), appId, data.getString("deviceId"), 0);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // As in the other steps, any failure shows the network toast, and the play
                        // screen does not open.
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /** The screen that shows the queue. */
    public interface ConnectCallBack {
        /**
         * Called only from applyConnect, on status 201 when showQueue is true.
         */
        void showQueueDialog();
    }
}
