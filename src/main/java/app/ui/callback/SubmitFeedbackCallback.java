/*
 * Handles both outcomes of the feedback submission. A reply with code 0 shows a thank-you toast
 * and closes the screen. Any other code shows and logs the server's msg and keeps the screen open.
 * A network failure logs the exception message and shows a fixed network toast. A reply that fails
 * to parse or lacks code is caught and shown as a fixed error toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SubmitFeedbackApi;
import com.zenlavel.yunjiwan.ui.activity.SubmitFeedbackActivity;

public class SubmitFeedbackCallback implements OnHttpListener{

    public final SubmitFeedbackActivity activity;
    public final String tag;

    public SubmitFeedbackCallback(SubmitFeedbackActivity activity,String tag){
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
            // Element 2 of the current stack gives the file, method and line recorded with the raw
            // reply.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + method + ": " + new SubmitFeedbackApi().getApi(), line, result.toString());

            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code==0) {
                activity.toast("反馈成功,谢谢");
                activity.finish();
            } else {
                final String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        }catch (Exception e){
            activity.toast("获取反馈类型数据1异常");
            e.printStackTrace();
        }
    }
}
