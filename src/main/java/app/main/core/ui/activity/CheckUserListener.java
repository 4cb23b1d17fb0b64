/*
 * Handles the user-check reply for the free-area page in tiers. A nonzero code shows the server
 * message. A give value of zero or less shows a no-time notice. Otherwise a connection is
 * requested with the app id and the free area's cluster id.
 */
package app.main.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.helper.ConnectHelper;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;

/**
 * 免费专区连接云电脑前查用户的时长（yjwRecharge/CloudGame/checkUser）：有赠送时长（give）就向
 * 专区的集群申请连接，没有则提示。
 */
public final class CheckUserListener implements OnHttpListener<Object> {
    public final FreeAreaActivity activity;

    public CheckUserListener(FreeAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
        } else if (json.getJSONObject("data").getLongValue("give") <= 0) {
            activity.toast("您没有可用云玩时长，完成下载任务可领取免费时长");
        } else if (activity.freeAreaEntity != null) {
            ConnectHelper.getInstance().applyConnect(activity, AppConfig.getYdwAppId(), activity.freeAreaEntity.getClusterId(), "", true);
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
