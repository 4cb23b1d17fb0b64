/*
 * Handles both outcomes of the phone-change request. onFail logs the exception message and shows a
 * fixed network toast. onSucceed logs the raw reply along with the caller's file, method and line
 * and the API path, then parses it as JSON and reads code and msg. Any exception in that step,
 * from parsing or a missing code, is caught and shown as a fixed error toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.ModifyPhoneApi;
import com.zenlavel.yunjiwan.ui.activity.ModifyPhoneActivity;

/**
 * Handles the response to the phone-number change. The screen closes only after a successful
 * reply.
 */
public class ModifyPhoneCallback implements OnHttpListener{

    public final ModifyPhoneActivity activity;
    public final String tag;

    public ModifyPhoneCallback(ModifyPhoneActivity activity,String tag){
        this.activity=activity;
        this.tag=tag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {

        try {

            // Element 2 of the current stack supplies the file, method and line recorded with the
            // log entry.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + method + ": " + new ModifyPhoneApi().getApi(), line, result.toString());

            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger yields an Integer, so a reply without code fails on unboxing and lands in
            // the catch.
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");

            // A nonzero code shows the server's msg and keeps the screen open.
            if (code!=0){
                activity.toast(msg);
                return;
            }

            activity.finish();

        }catch (Exception e){
            activity.toast("保存手机号码数据异常");
            e.printStackTrace();
        }
    }
}
