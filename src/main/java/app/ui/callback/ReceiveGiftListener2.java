/*
 * Handles the response to a receive-gift request from the search screen for the gift id given at
 * construction. A code of 0 reruns the search with the activity's current keyword. Other codes do
 * nothing visible, and a parse error only prints its stack trace. A network failure shows a fixed
 * toast.
 */
package app.ui.callback;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import okhttp3.Call;

public class ReceiveGiftListener2 implements OnHttpListener {
    public final SearchActivity activity;
    public final String logTag;
    public final int giftId;

    public ReceiveGiftListener2(SearchActivity activity, String logTag, int gift_id) {
        this.activity = activity;
        this.logTag = logTag;
        this.giftId = gift_id;
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    /**
     * RequiresApi marks this callback as needing API 23 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag+Thread.currentThread().getStackTrace()[2].getMethodName()+"(): "+ ("api_android/Index/receiveGift?gift_id="+String.valueOf(giftId)), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                // Reruns the same search so the result list is fetched again after the gift is
                // received.
                activity.requestSearch(activity.searchKeyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }
}
