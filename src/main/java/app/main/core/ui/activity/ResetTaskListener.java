/*
 * Shows the server message for every reply, whether or not it succeeded, and reloads the free zone
 * only when the code is 0. A request failure shows a fixed network notice instead.
 */
package app.main.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;

/** 刷新当天任务的结果：提示服务器的话，刷新成功后重新取免费专区。 */
public final class ResetTaskListener implements OnHttpListener<Object> {
    public final FreeAreaActivity activity;

    public ResetTaskListener(FreeAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        activity.toast(json.getString("msg"));
        if (json.getIntValue("code") == 0) {
            activity.requestFreeZone();
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
