/*
 * Handles the reply to a follow or unfollow request made from SearchActivity. Each readable reply
 * is logged and its msg is shown as a toast, whatever its code. The search for
 * activity.searchKeyword then runs again, so the results show the new state. A network failure
 * shows the network-unavailable toast, and a reply that cannot be parsed shows the follow/unfollow
 * error toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AttentionApi;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import okhttp3.Call;

public class AttentionListener implements OnHttpListener {
    public final SearchActivity activity;
    public final String tag;

    public AttentionListener(SearchActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Index 2 skips getStackTrace and onSucceed itself, so the log names the frame that
            // invoked this callback.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": " + new AttentionApi().getApi(),lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code fails on unboxing, and the catch below handles it.
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            activity.toast(msg);
            //查询最新数据
            activity.requestSearch(activity.searchKeyword);
        } catch (Exception exception) {
            activity.toast("关注取消关注异常");
            exception.printStackTrace();
        }
    }
}
