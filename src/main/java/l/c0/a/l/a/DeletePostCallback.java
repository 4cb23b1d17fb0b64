package l.c0.a.l.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.PostsMineActivity;

/**
 * Answer to deleting one of my posts: on success the post leaves the list (the empty state shows
 * when it was the last one); the server's message is shown either way.
 */
public final class DeletePostCallback implements OnHttpListener<Object> {
    public final PostsMineActivity activity;
    public final int position;

    public DeletePostCallback(PostsMineActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") == 0) {
            activity.adapter.removeItem(position);
            if (activity.adapter.getItemCount() == 0) {
                activity.showEmpty();
            }
        }
        activity.toast(jsonObject.getString("msg"));
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
