/*
 * Checks the code of a response for GameDetailActivity. Code 0 hands control to
 * GameDetailActivity.checkTimeOver with the same activity, and any other code toasts the server
 * msg. An unparseable body toasts a fixed data error, and a network failure toasts a fixed
 * message.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

/**
 * HTTP result listener for GameDetailActivity; on success it continues with
 * GameDetailActivity.checkTimeOver.
 */
public class GameDetailResultListener implements OnHttpListener {

    public final GameDetailActivity activity;

    public GameDetailResultListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object responseStr) {
        try {
            JSONObject response = JSON.parseObject(responseStr.toString());
            // Nothing beyond code and msg is read from the body.
            int code = response.getInteger("code");
            if (code == 0) {
                GameDetailActivity.checkTimeOver(activity);
            } else {
                String msg = response.getString("msg");
                activity.toast(msg);
            }
        } catch (Exception e) {
            activity.toast("服务器数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
