/*
 * Handles the member plan list response for OpenCloudPayActivity. It logs the raw body, and on
 * code 0 it parses data into MemberBuyEntity items, marks the first one chosen and gives the list
 * to memberAdapter. A null or empty list leaves the adapter untouched. A non-zero code toasts and
 * logs the msg, and exceptions or network failures toast fixed messages.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import java.util.List;

/**
 * Receives the list of member plans for OpenCloudPayActivity.
 * On success it fills the member plan adapter and selects the first item.
 */
public class MemberBuyListListener implements OnHttpListener {

    public final OpenCloudPayActivity activity;
    public final String logTag;

    public MemberBuyListListener(OpenCloudPayActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileClass = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // The logged path has type 3 appended; it only labels the log entry.
            Logger.d(fileClass, logTag + methodName +
                            ": api_android/User/menberBuy?type=" + String.valueOf(3),
                    lineNum, result.toString()
            );

            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                List<MemberBuyEntity> memberBuyDatas =
                        JSON.parseArray(jsonObject.getString("data"), MemberBuyEntity.class);
                // A null or empty result skips the adapter update, so whatever the adapter held
                // before stays.
                if (memberBuyDatas != null && memberBuyDatas.size() > 0) {
                    // The first plan is preselected before the adapter receives the list.
                    memberBuyDatas.get(0).setChoice(true);
                    activity.memberAdapter.setData(memberBuyDatas);
                }
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            // Parse failures, a missing code and adapter errors all end in this fixed toast.
            activity.toast("获取购买套餐数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
