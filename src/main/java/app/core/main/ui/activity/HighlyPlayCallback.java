/*
 * Handles the server's reply to a premium-play package request for the cloud game detail screen.
 * The raw result is parsed as JSON. Code 0 opens the member center, and any other code shows the
 * server's msg as a toast.
 */
package app.core.main.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.CloudGameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.MemberCenterActivity;

/**
 * 高级畅玩套餐的回复：有套餐时去会员中心开通，否则提示服务器的消息。
 */
public final class HighlyPlayCallback implements OnHttpListener<Object> {
    public final CloudGameDetailActivity activity;

    public HighlyPlayCallback(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            // Starts the member center from the detail activity, passing 0 and the main-member
            // callback constant.
            MemberCenterActivity.start(activity, 0, Constant.MainMemberCallback);
        } else {
            activity.toast(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        // A request failure shows a fixed no-network message, whatever the exception says.
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
