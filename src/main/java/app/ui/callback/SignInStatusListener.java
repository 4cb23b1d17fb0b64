/*
 * Handles the reply that reports the user's sign-in progress on TaskActivity. On code 0 the streak
 * length and today's status go into the activity's fields, and a summary text quotes the reward
 * for the current day from the activity's markList. A switch on the streak length then redraws
 * seven day images and six day labels. A non-zero code shows the server msg as a toast; network
 * failures and any exception while handling the reply show fixed toasts instead.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

// 获取签到状态的回调
public class SignInStatusListener implements OnHttpListener {

    /**
     * The listener writes currentDay and signedToday into this activity and redraws its views.
     */
    public final TaskActivity taskActivity;
    /**
     * Prefix for the method name in the debug log line.
     */
    public final String logTag;

    /**
     * Keeps the activity and tag for the reply callbacks; nothing is read until a reply arrives.
     */
    public SignInStatusListener(TaskActivity activity, String tag) {
        taskActivity = activity;
        logTag = tag;
    }

    @Override
    public void onFail(Exception e) {
        // Only logs and toasts; the sign-in views keep whatever they showed before.
        Logger.d(e.getMessage());
        taskActivity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // A fixed frame of the current thread's stack gives the file, method and line for the
            // log, which names the sign-in endpoint path as a fixed string.
            final String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            final String functionName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            final int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, logTag + functionName + ": yjwRecharge/SignIn/getUserSign", line, result.toString());

            // A missing code unboxes to null and throws, landing in the catch with the generic
            // toast.
            JSONObject json = JSON.parseObject(result.toString());
            // 检测code是否为0
            if (json.getInteger("code") == 0) {
                // A missing data object throws here, before any field or view changes.
                JSONObject data = json.getJSONObject("data");
                // The currentDay set here drives both the reward index and the switch below.
                taskActivity.currentDay = data.getInteger("signday");
                // The status value is stored as given; nothing in this method reads it.
                taskActivity.signedToday = data.getInteger("status");
                // The reward comes from markList at index currentDay - 1, or entry 0 for zero days.
                // For example, a sign-in day of 3 reads entry 2.
                taskActivity.tv_huiyuan.setText("已连续签到" + taskActivity.currentDay + "天，今日签到可获得" + taskActivity.markList.get(Math.max(taskActivity.currentDay - 1, 0)).getGive() + "云玩币");
                // The summary text is set before this switch, so an exception from markList, such
                // as an index past its end for a long streak, skips the redraw as well. Each case
                // n selects images 1 to n and unselects the rest, and it hides labels 1 to n while
                // showing the others; with only six labels touched, cases 6 and 7 hide them all.
                switch (taskActivity.currentDay) {
                    // With no days signed, all seven images are unselected and all six labels are
                    // shown.
                    case 0:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day2.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day3.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day4.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day5.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day6.setVisibility(View.VISIBLE);
                        break;
                    // With one day signed, image 1 is selected and label 1 hidden; images 2 to 7
                    // are unselected and labels 2 to 6 shown.
                    case 1:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day3.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day4.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day5.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day6.setVisibility(View.VISIBLE);
                        break;
                    // With two days signed, images 1 and 2 are selected and their labels hidden;
                    // images 3 to 7 and labels 3 to 6 keep the unsigned look.
                    case 2:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.GONE);
                        taskActivity.tv_task_day3.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day4.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day5.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day6.setVisibility(View.VISIBLE);
                        break;
                    // With three days signed, images 1 to 3 are selected and labels 1 to 3 hidden;
                    // images 4 to 7 are unselected and labels 4 to 6 shown.
                    case 3:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.GONE);
                        taskActivity.tv_task_day3.setVisibility(View.GONE);
                        taskActivity.tv_task_day4.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day5.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day6.setVisibility(View.VISIBLE);
                        break;
                    // With four days signed, the first four images are selected and their labels
                    // hidden; images 5 to 7 are unselected and labels 5 and 6 shown.
                    case 4:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.GONE);
                        taskActivity.tv_task_day3.setVisibility(View.GONE);
                        taskActivity.tv_task_day4.setVisibility(View.GONE);
                        taskActivity.tv_task_day5.setVisibility(View.VISIBLE);
                        taskActivity.tv_task_day6.setVisibility(View.VISIBLE);
                        break;
                    // With five days signed, images 1 to 5 are selected; only images 6 and 7 stay
                    // unselected, and label 6 is the one left visible.
                    case 5:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.GONE);
                        taskActivity.tv_task_day3.setVisibility(View.GONE);
                        taskActivity.tv_task_day4.setVisibility(View.GONE);
                        taskActivity.tv_task_day5.setVisibility(View.GONE);
                        taskActivity.tv_task_day6.setVisibility(View.VISIBLE);
                        break;
                    // With six days signed, only image 7 stays unselected, and every label is
                    // hidden because this switch touches no seventh label.
                    case 6:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_nosel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.GONE);
                        taskActivity.tv_task_day3.setVisibility(View.GONE);
                        taskActivity.tv_task_day4.setVisibility(View.GONE);
                        taskActivity.tv_task_day5.setVisibility(View.GONE);
                        taskActivity.tv_task_day6.setVisibility(View.GONE);
                        break;
                    // With seven days signed, all images are selected and all six labels hidden,
                    // the same label state as case 6.
                    case 7:
                        taskActivity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img5.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img6.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.task_img7.setImageResource(R.drawable.ic_mark_sel);
                        taskActivity.tv_task_day1.setVisibility(View.GONE);
                        taskActivity.tv_task_day2.setVisibility(View.GONE);
                        taskActivity.tv_task_day3.setVisibility(View.GONE);
                        taskActivity.tv_task_day4.setVisibility(View.GONE);
                        taskActivity.tv_task_day5.setVisibility(View.GONE);
                        taskActivity.tv_task_day6.setVisibility(View.GONE);
                        break;
                    // Any other value, negative or above seven, leaves every image and label as it
                    // was, though the summary text and fields are already updated.
                    default:
                }
            } else {
                // The server's msg is shown as a toast and logged, and the sign-in fields and
                // views stay unchanged.
                String msg = json.getString("msg");
                taskActivity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            // Catches parse errors, missing keys and view or list failures alike; views already
            // changed before the failure stay changed.
            taskActivity.toast("获取签到状态异常");
            e.printStackTrace();
        }
    }
}
