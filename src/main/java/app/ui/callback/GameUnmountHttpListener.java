/*
 * Handles the reply to the request sent through RecordAppApi. It logs the reply with the calling
 * frame and parses the code. Code 0 sets the activity's gameId to -1. Other codes toast and log
 * the server msg. Parse failures and network failures show fixed toasts.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.RecordAppApi;
import com.zenlavel.yunjiwan.ui.activity.GameUnmountActivity;

public class GameUnmountHttpListener implements OnHttpListener {

    public final GameUnmountActivity activity;
    public final String tag;

    public GameUnmountHttpListener(GameUnmountActivity forActivity, String tag) {
        this.activity = forActivity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String lin = "()";
            String name = Thread.currentThread().getStackTrace()[2].getMethodName() + lin;
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + name + ": " + new RecordAppApi().getApi(), line, result.toString());
            JSONObject obj = JSON.parseObject(result.toString());
            int errorCode = obj.getInteger("code");
            if (errorCode == 0) {
                // -1 is the value written on success; msg is read only on the failure branch.
                activity.gameId = -1;
            }else{
                String msg = obj.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("记录App安装下载卸载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

}
