/*
 * Response listener for the yjwRecharge/CloudGame/checkUser request. Failures and successes are
 * only logged, and a success body is logged next to a stack frame's location.
 */
package app.ui.dialog;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;

import okhttp3.Call;

public class CloudGameUserCallback implements OnHttpListener {
    public final String tag;

    public CloudGameUserCallback(UpdateDialog updateDialog, String tag) {
        this.tag = tag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }

    @Override
    public void onSucceed(Object result)  {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String name = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName,tag + name + ": yjwRecharge/CloudGame/checkUser",line,result.toString());
            // The code is read and then dropped. Non-JSON text or a missing code throws, which the
            // catch prints, so the result changes no state.
            JSON.parseObject(result.toString()).getInteger("code").intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }


}
