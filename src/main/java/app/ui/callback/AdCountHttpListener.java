/*
 * Handles the response of the ad-watch count request for the task screen. On code 0 it copies
 * data.count into the activity's adWatchCount and rewrites the ad task label as progress out of
 * 20. A non-zero code shows the server message, and parse errors or network failures show fixed
 * toasts. No dialog is touched on any path.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

import okhttp3.Call;

public class AdCountHttpListener implements OnHttpListener
{
    public final TaskActivity activity;

    public final String logTag;

    public AdCountHttpListener(TaskActivity activity, String logTag)
    {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call)
    {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result)
    {
        try {
            String thisJavaName = Thread.currentThread().getStackTrace()[2].getFileName();
            String thisMethodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int thisLineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(thisJavaName, logTag + thisMethodName + ": " + "yunweb/User/checkUserAD",thisLineNumber, result.toString());

            JSONObject obj = JSON.parseObject(result.toString());
            // A missing code or data field throws on unboxing or dereference and is reported by
            // the catch block.
            int code = obj.getInteger("code");
            if (0 == code) {
                JSONObject data = obj.getJSONObject("data");
                activity.adWatchCount = data.getInteger("count");
                // Example: count 7 gives a label ending in 7 / 20; the value is shown as received,
                // with no cap at 20.
                activity.tv_adcount.setText("+40云玩币， 完成 " + String.valueOf(activity.adWatchCount) + " / 20 ");
            }else {
                String msg = obj.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        }catch (Exception e) {
            activity.toast("获取广告次数异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e)
    {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call)
    {
        OnHttpListener.super.onEnd(call);
    }
}
