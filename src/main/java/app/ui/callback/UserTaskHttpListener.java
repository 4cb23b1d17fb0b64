/*
 * Handles the response of the user task request on the task screen and turns the four counters it
 * returns into progress labels, button states and reward requests. On code 0 it copies videoCount,
 * startGame, share and game_time into activity fields and writes each label. It disables and greys
 * out the button of each finished task, and asks for a reward for single-step tasks whose count is
 * exactly 1. A non-zero code shows the server message; parse errors and network failures show
 * fixed toasts.
 */
package app.ui.callback;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

import okhttp3.Call;

public class  UserTaskHttpListener implements OnHttpListener
{
    public final TaskActivity activity;

    public final String logTag;

    public UserTaskHttpListener(TaskActivity activity, String logTag)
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
            Logger.d(thisJavaName, logTag + thisMethodName + ": " + "yunweb/User/userTask",thisLineNumber, result.toString());

            JSONObject obj = JSON.parseObject(result.toString());
            int code = obj.getInteger("code");
            if (0 == code) {
                JSONObject data = obj.getJSONObject("data");
                // Any of the four fields missing throws on unboxing, which skips all label updates
                // and shows the catch toast.
                activity.taskCount = data.getInteger("videoCount");
                activity.gameOpenCount = data.getInteger("startGame");
                activity.dialogOpenCount = data.getInteger("share");
                activity.homeOpenCount = data.getInteger("game_time");
                // adWatchCount mirrors videoCount here; the ad-count response handler writes the
                // same field.
                activity.adWatchCount = activity.taskCount;
                // Example: videoCount 12 gives a label ending in 12 / 20.
                activity.tv_adcount.setText("+40云玩币， 完成 " + String.valueOf(activity.taskCount) + " / 20 ");
                // The three single-step tasks show 1 / 1 for any count of at least 1, so a count
                // of 3 still reads 1 / 1.
                if (activity.gameOpenCount >= 1) {
                    activity.tv_startcount.setText("+30云玩币， 完成 1 / 1 ");
                }else {
                    activity.tv_startcount.setText("+30云玩币， 完成 0 / 1 ");
                }

                if (activity.dialogOpenCount >= 1) {
                    activity.tv_sharecount.setText("+10云玩币， 完成 1 / 1 ");
                }else {
                    activity.tv_sharecount.setText("+10云玩币， 完成 0 / 1 ");
                }

                if (activity.homeOpenCount >= 1) {
                    activity.tv_playcount.setText("+30云玩币， 完成 1 / 1 ");
                }else {
                    activity.tv_playcount.setText("+30云玩币， 完成 0 / 1 ");
                }

                // The video task needs 20 views before its button is disabled; for example 19
                // keeps it enabled, while 20 or more shows it as finished in gray.
                if(activity.taskCount >= 20) {
                    activity.tv_term1.setText("已完成");
                    activity.tv_term1.setEnabled(false);
                    activity.tv_term1.setBackgroundColor(Color.GRAY);
                }

                if(activity.gameOpenCount >= 1) {
                    activity.tv_term2.setText("已完成");
                    activity.tv_term2.setEnabled(false);
                    activity.tv_term2.setBackgroundColor(Color.GRAY);
                }

                if(activity.dialogOpenCount >= 1) {
                    activity.tv_term3.setText("已完成");
                    activity.tv_term3.setEnabled(false);
                    activity.tv_term3.setBackgroundColor(Color.GRAY);
                }

                if(activity.homeOpenCount >= 1) {
                    activity.tv_term4.setText("已完成");
                    activity.tv_term4.setEnabled(false);
                    activity.tv_term4.setBackgroundColor(Color.GRAY);
                }

                // Rewards test for exactly 1 while the finished checks above test for at least 1,
                // so a count of 2 marks the task finished without a reward call here.
                if (activity.gameOpenCount == 1) {
                    TaskActivity.receiveReward(activity, 2);
                }

                if (activity.dialogOpenCount == 1) {
                    TaskActivity.receiveReward(activity, 4);
                }

                if (activity.homeOpenCount == 1) {
                    TaskActivity.receiveReward(activity, 3);
                }
            }else {
                String msg = obj.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        }catch (Exception e) {
            activity.toast("获取广告次数异常");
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
