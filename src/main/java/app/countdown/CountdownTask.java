/*
 * Recomputes remainingTime from each run's scheduled execution time instead of counting ticks, so
 * delayed runs do not add drift.
 */
package app.countdown;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public final CountdownController owner;
    // 首次执行时计算出的计时基准，-1 表示尚未开始
    public long startOffset = -1;

    public CountdownTask(CountdownController controller) {
        this.owner = controller;
    }

    @Override
    public void run() {
        if (startOffset < 0) {
            // The base subtracts time already spent, so a run starting with remainingTime below
            // totalTime resumes from there. Example: total 10000, remaining 7000 and scheduled
            // time 50000 give a base of 47000.
            startOffset = scheduledExecutionTime() - (owner.totalTime - owner.remainingTime);
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.listener != null) {
                        owner.listener.onTick(owner.remainingTime);
                    }
                }
            });
        } else {
            long timePassed = scheduledExecutionTime() - startOffset;
            // Continuing the example with a period of 1000: scheduled time 51000 gives 4000 passed
            // and 6000 remaining.
            owner.remainingTime = owner.totalTime - timePassed;
            // Copied into a final local so the posted tick reports this run's value, even if a
            // later run changes the field first.
            final long tickRemaining = owner.remainingTime;
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.listener != null) {
                        owner.listener.onTick(tickRemaining);
                    }
                }
            });

            //判断是否到时间了
            if (owner.remainingTime <= 0) {
                // Remaining time can drop below zero when the last period overshoots.
                // finish(false) cancels the timer and reports onFinish.
                owner.finish(false);
            }
        }
    }
}
