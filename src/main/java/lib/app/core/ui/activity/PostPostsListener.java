package lib.app.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.PostPostsActivity;

/**
 * Answer to sending a post: on success the screen closes (the circle reloads when shown again);
 * the server's message is shown either way.
 */
public final class PostPostsListener implements OnHttpListener<Object> {
    public final PostPostsActivity activity;

    public PostPostsListener(PostPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        activity.toast(jsonObject.getString("msg"));
        if (jsonObject.getIntValue("code") == 0) {
            activity.finish();
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5");
    }
}
