/*
 * Handles the response of the Wx login request on the fullscreen login screen. onSucceed logs the
 * body under the caller-supplied request label, maps the parsed JSON onto WXLoginResultEntity and
 * hands it to MyELoginActivityFullscreen.handleLoginResult. A null mapping only hides the dialog,
 * while a parse error or network failure hides it and shows the login error.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

import okhttp3.Call;

public class WxLoginHttpListener implements OnHttpListener
{
    public final MyELoginActivityFullscreen activity;

    public final String logTag;

    /**
     * Text describing the request, used only in the debug log line.
     */
    public final String requestInfo;

    public WxLoginHttpListener(MyELoginActivityFullscreen activity, String logTag, String requestInfo)
    {
        this.activity = activity;
        this.logTag = logTag;
        this.requestInfo = requestInfo;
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
            Logger.d(thisJavaName, logTag + thisMethodName + ": " + requestInfo,thisLineNumber, result.toString());

            JSONObject obj = JSON.parseObject(result.toString());
            // No response code is checked in this class; every non-null mapped result goes to
            // handleLoginResult.
            WXLoginResultEntity loginResultEntity  = JSON.toJavaObject(obj, WXLoginResultEntity.class);

            if (loginResultEntity == null) {
               activity.hideDialog();
               return;
            }
            MyELoginActivityFullscreen.handleLoginResult(activity, loginResultEntity);
        }catch (Exception e) {
            activity.hideDialog();
            activity.showLoginError();
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e)
    {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.showLoginError();
    }

    @Override
    public void onEnd(Call call)
    {
        OnHttpListener.super.onEnd(call);
    }
}
