package l.c0.a.l.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.MessageActivity;

/**
 * Answer of YdnApi.readAllTag: on success the notice list loads again (its badges cleared),
 * otherwise the server's message is shown.
 */
public final class ReadAllTagCallback implements OnHttpListener<Object> {

    public final MessageActivity activity;

    public ReadAllTagCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            activity.loadMessages(1);
        } else {
            activity.toast(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
