/*
 * Handles the reply to a game-detail request. A code of 0 hands control to
 * GameDetailActivity.loadClusters without hiding the loading dialog here. Any other code, a
 * network failure or an unreadable reply hides the dialog and shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import okhttp3.Call;

public class GameDetailListener implements OnHttpListener {
    public final GameDetailActivity activity;

    public GameDetailListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code fails on unboxing, and the catch reports it as a server-data error.
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                GameDetailActivity.loadClusters(this.activity);
            } else {
                activity.hideDialog();
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
            }
        } catch (Exception exception) {
            activity.hideDialog();
            activity.toast("服务器数据异常");
            exception.printStackTrace();
        }
    }
}
