/*
 * Loads the feedback-type list for the submit-feedback screen and hands it to that screen's
 * adapter. A reply with code 0 has its data array parsed into FeedbackTypeEntity items. Error
 * paths only show a toast, because this screen has no loading dialog to close.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.FeedbackTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.SubmitFeedbackActivity;

import java.util.List;

/**
 * 获取反馈类型
 */
public class FeedbackTypeListener implements OnHttpListener {

    public final SubmitFeedbackActivity activity;
    public final String tag;

    public FeedbackTypeListener(SubmitFeedbackActivity activity,String tag) {
        this.activity = activity;
        this.tag =tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String classname = Thread.currentThread().getStackTrace()[2].getFileName();//文件名
            String methodname = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";//方法名
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();//行号
            Logger.d(classname, tag + methodname + ": api_android/User/HAfeedbackType",lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                String data = jsonObject.getString("data");
                List<FeedbackTypeEntity> entities = JSON.parseArray(data, FeedbackTypeEntity.class);
                // A null or empty list returns early and leaves whatever the adapter already holds
                // unchanged.
                if (null == entities || 0 == entities.size()) return;
                activity.feedbackAdapter.setData(entities);
            } else {
                // On a nonzero code, the server's msg is shown and logged.
                String message = jsonObject.getString("msg");
                activity.toast(message);
                Logger.d(message);
            }
        } catch (Exception e){
            // A JSON parse failure or a missing "code" field shows a fixed toast.
            activity.toast("获取反馈类型数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
