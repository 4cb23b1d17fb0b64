/*
 * Applies the reply of the daily sign-in request to the task screen. On code 0 the data object is
 * mapped to SignDayStatus, and its day is copied into activity.currentDay. The seven day marks and
 * six day labels are then redrawn. For day n, marks 1 to n show ic_mark_sel and the rest show
 * ic_mark_nosel, and labels 1 to n are hidden while the others are shown. task_img71 stays visible
 * until day 7. Other codes show the server's msg, and network or parse failures show toasts.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

public class SignInHttpListener implements OnHttpListener {
    private final TaskActivity activity;
    private final String tag;

    public SignInHttpListener(TaskActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onFail(Exception e) {

        // A network failure leaves currentDay and every view as they were; only the log and a
        // toast report it.
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {

        try {

            // Frame 2 is the caller that dispatched onSucceed, so the log line points at the place
            // the request was handled rather than at this method.
            String source = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            String logAll = tag + method + ": yjwRecharge/SignIn";
            Logger.d(source, logAll, lineNumber, result.toString());

            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger yields an Integer, so a reply without code throws on unboxing and is
            // handled by the catch at the end.
            int code = jsonObject.getInteger("code");

            if (code == 0) {

                JSONObject jsonData = jsonObject.getJSONObject("data");
                // fastjson maps the data object onto SignDayStatus. A null result is skipped by
                // the next check, which leaves currentDay and the views unchanged.
                SignDayStatus signDayStatus = JSON.toJavaObject(jsonData, SignDayStatus.class);

                if (signDayStatus != null) {
                    // currentDay is stored before the branches run. A day outside 0 to 7 is
                    // therefore still saved, even though no branch then changes a view.
                    activity.currentDay = signDayStatus.getDay();

                    // Each branch sets every mark, task_img71 and every label, so the screen shows
                    // the state for this day whatever was drawn before.
                    if (activity.currentDay == 0) {
                        /*今天未签到*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_nosel);
                        // With day 0, every mark from task_img1 to task_img7 takes ic_mark_nosel
                        // because no day has been signed.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        // task_img71 is visible in every branch except day 7.
                        activity.task_img71.setVisibility(View.VISIBLE);

                        // All six day labels are shown at day 0, since none of their days is
                        // signed yet.
                        activity.tv_task_day1.setVisibility(View.VISIBLE);
                        activity.tv_task_day2.setVisibility(View.VISIBLE);
                        activity.tv_task_day3.setVisibility(View.VISIBLE);
                        activity.tv_task_day4.setVisibility(View.VISIBLE);
                        activity.tv_task_day5.setVisibility(View.VISIBLE);
                        activity.tv_task_day6.setVisibility(View.VISIBLE);

                    } else if (activity.currentDay == 1) {
                        /*今天签到第一天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 1 selects only task_img1; marks 2 through 7 remain unselected.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        activity.task_img71.setVisibility(View.VISIBLE);

                        // Label 1 hides because its day is done, while labels 2 to 6 stay visible.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.VISIBLE);
                        activity.tv_task_day3.setVisibility(View.VISIBLE);
                        activity.tv_task_day4.setVisibility(View.VISIBLE);
                        activity.tv_task_day5.setVisibility(View.VISIBLE);
                        activity.tv_task_day6.setVisibility(View.VISIBLE);

                    } else if (activity.currentDay == 2) {
                        /*今天签到第二天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 2 selects marks 1 and 2 and leaves marks 3 to 7 unselected.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        activity.task_img71.setVisibility(View.VISIBLE);

                        // Labels 1 and 2 hide, and labels 3 to 6 stay visible.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.GONE);
                        activity.tv_task_day3.setVisibility(View.VISIBLE);
                        activity.tv_task_day4.setVisibility(View.VISIBLE);
                        activity.tv_task_day5.setVisibility(View.VISIBLE);
                        activity.tv_task_day6.setVisibility(View.VISIBLE);

                    } else if (activity.currentDay == 3) {
                        /*今天签到第三天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 3 traced: marks 1 to 3 take ic_mark_sel and marks 4 to 7 take
                        // ic_mark_nosel.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        activity.task_img71.setVisibility(View.VISIBLE);

                        // Labels 1 to 3 hide and labels 4 to 6 remain, matching the three selected
                        // marks.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.GONE);
                        activity.tv_task_day3.setVisibility(View.GONE);
                        activity.tv_task_day4.setVisibility(View.VISIBLE);
                        activity.tv_task_day5.setVisibility(View.VISIBLE);
                        activity.tv_task_day6.setVisibility(View.VISIBLE);

                    } else if (activity.currentDay == 4) {
                        /*今天签到第四天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 4 selects marks 1 to 4; marks 5 to 7 remain unselected.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        activity.task_img71.setVisibility(View.VISIBLE);

                        // Labels 1 to 4 hide, leaving only labels 5 and 6 visible.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.GONE);
                        activity.tv_task_day3.setVisibility(View.GONE);
                        activity.tv_task_day4.setVisibility(View.GONE);
                        activity.tv_task_day5.setVisibility(View.VISIBLE);
                        activity.tv_task_day6.setVisibility(View.VISIBLE);

                    } else if (activity.currentDay == 5) {
                        /*今天签到第五天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 5 selects marks 1 to 5; only marks 6 and 7 remain unselected.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_nosel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        activity.task_img71.setVisibility(View.VISIBLE);

                        // Labels 1 to 5 hide, so label 6 is the only one still shown.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.GONE);
                        activity.tv_task_day3.setVisibility(View.GONE);
                        activity.tv_task_day4.setVisibility(View.GONE);
                        activity.tv_task_day5.setVisibility(View.GONE);
                        activity.tv_task_day6.setVisibility(View.VISIBLE);

                    } else if (activity.currentDay == 6) {
                        /*今天签到第六天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 6 selects marks 1 to 6; task_img7 is the only unselected mark.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_nosel);

                        activity.task_img71.setVisibility(View.VISIBLE);

                        // At day 6 all six labels hide, while task_img7 stays unselected and
                        // task_img71 stays visible.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.GONE);
                        activity.tv_task_day3.setVisibility(View.GONE);
                        activity.tv_task_day4.setVisibility(View.GONE);
                        activity.tv_task_day5.setVisibility(View.GONE);
                        activity.tv_task_day6.setVisibility(View.GONE);

                    } else if (activity.currentDay == 7) {
                        /*今天签到第七天*/

                        activity.task_img1.setImageResource(R.drawable.ic_mark_sel);
                        // Day 7 selects every mark from task_img1 through task_img7.
                        activity.task_img2.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img3.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img4.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img5.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img6.setImageResource(R.drawable.ic_mark_sel);
                        activity.task_img7.setImageResource(R.drawable.ic_mark_sel);

                        // This is the only branch that hides task_img71.
                        activity.task_img71.setVisibility(View.GONE);

                        // Every label stays hidden, as at day 6.
                        activity.tv_task_day1.setVisibility(View.GONE);
                        activity.tv_task_day2.setVisibility(View.GONE);
                        activity.tv_task_day3.setVisibility(View.GONE);
                        activity.tv_task_day4.setVisibility(View.GONE);
                        activity.tv_task_day5.setVisibility(View.GONE);
                        activity.tv_task_day6.setVisibility(View.GONE);
                    }

                }

            } else {
                // A non-zero code leaves currentDay and all marks as they were and shows the
                // server's msg as the toast.
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        } catch (Exception e) {
            // Parse failures, a missing code and any exception thrown by a view call all end here
            // with a generic sign-in error toast.
            activity.toast("签到异常");
            e.printStackTrace();
        }

    }

}
