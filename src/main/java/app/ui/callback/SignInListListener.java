/*
 * Fills the seven daily sign-in rewards on the task screen from the sign-in list reply. On code 0
 * it replaces the activity's markList with the parsed data array. It then writes each entry's give
 * value, prefixed with a plus sign, into the day 1 to day 7 text views. Other codes toast the
 * server msg; parse errors and network failures toast fixed messages.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.MarkListEntity;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

/**
 * 签到列表查询结果回调
 */
public class SignInListListener implements OnHttpListener {

    private final TaskActivity activity;
    private final String logTag;
    public SignInListListener(TaskActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "yjwRecharge/Index/signIn", Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                // clear runs before parsing, so if the parse below throws, markList stays empty
                // rather than keeping the old days.
                activity.markList.clear();
                String data = jsonObject.getString("data");


                activity.markList = JSON.parseArray(data, MarkListEntity.class);
                // Needs at least seven entries. A shorter array throws IndexOutOfBounds after the
                // earlier days are already set, and the catch shows the error toast. Example: give
                // 10 on the first entry shows "+10".
                activity.tv_task_day1.setText("+" + activity.markList.get(0).getGive());
                activity.tv_task_day2.setText("+" + activity.markList.get(1).getGive());
                activity.tv_task_day3.setText("+" + activity.markList.get(2).getGive());
                activity.tv_task_day4.setText("+" + activity.markList.get(3).getGive());
                activity.tv_task_day5.setText("+" + activity.markList.get(4).getGive());
                activity.tv_task_day6.setText("+" + activity.markList.get(5).getGive());
                activity.tv_task_day7.setText("+" + activity.markList.get(6).getGive());
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取签到列表数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
