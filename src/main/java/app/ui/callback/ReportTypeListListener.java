/*
 * Loads the report types into ReportActivity. It logs the raw response, parses data into
 * ReportTypeEntity items on code 0 and passes a non-empty list to typeAdapter. A null or empty
 * list leaves the adapter as it was. A non-zero code toasts and logs the msg, an exception toasts
 * a fixed report-type error, and a network failure toasts a fixed message.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.ReportTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import java.util.List;

/**
 * HTTP result listener that loads the report types into ReportActivity.
 */
public class ReportTypeListListener implements OnHttpListener {

    public final ReportActivity activity;
    public final String logTag;

    public ReportTypeListListener(ReportActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The file, method and line from stack frame 2 tag the debug log entry.
            String fileClass = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileClass, logTag + methodName +
                            ": api_android/User/typeReport",
                    lineNum, result.toString()
            );

            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A missing code unboxes a null Integer and throws, which reaches the catch block.
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                List<ReportTypeEntity> typeDatas =
                        JSON.parseArray(jsonObject.getString("data"), ReportTypeEntity.class);
                if (typeDatas == null || typeDatas.size() == 0) {
                    // do nothing
                } else {
                    // No item is marked chosen here; the list goes to the adapter as parsed.
                    activity.typeAdapter.setData(typeDatas);
                }
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("举报类型数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
