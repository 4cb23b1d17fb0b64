/*
 * Handles the response of the unbind request on the game detail screen. On code 0 the data.status
 * field picks the next step: 1 records the game as stopped and 2 starts the queue flow with the
 * order position from the response, while any other status does nothing. A non-zero code shows the
 * server message; parse errors and network failures show fixed toasts.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import okhttp3.Call;

public class GameUnbindHttpListener implements OnHttpListener
{
    public final GameDetailActivity activity;

    public final String logTag;

    public GameUnbindHttpListener(GameDetailActivity activity, String logTag)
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
            // The logged endpoint includes the current game's app id, so a null gameDetail throws
            // here and is reported through the catch toast.
            Logger.d(thisJavaName, logTag + thisMethodName + ": " + "api_android/RedFinger/RelieveBind?appid="+String.valueOf(activity.gameDetail.getAppId()),thisLineNumber, result.toString());

            JSONObject obj = JSON.parseObject(result.toString());
            int code = obj.getInteger("code");
            // msg and data are read before the code check; data may be null on error responses,
            // and only the success path dereferences it.
            String msg = obj.getString("msg");
            JSONObject data = obj.getJSONObject("data");
            if (0 == code) {
               int status = data.getInteger("status");
                if (1 == status) {
                    GameDetailActivity.recordGameStop(activity);
                }else if(2 == status) {
                    int order = data.getInteger("order");
                    // Example: {"code":0,"data":{"status":2,"order":5}} calls startQueue with 5.
                    GameDetailActivity.startQueue(activity, order);
                }
            }else {
                activity.toast(msg);
            }
        }catch (Exception e) {
            activity.toast("服务器数据异常");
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
