/*
 * Runs a countdown on a java.util.Timer. start() schedules a CountdownTask at a fixed rate, and
 * the task updates remainingTime and posts listener callbacks through the Handler; finish() and
 * reset() cancel the timer. The timer field and state together mark whether a run is active. The
 * no-argument Handler binds to the constructing thread's Looper, so construction must happen on a
 * Looper thread, and all callbacks run there.
 */
package app.countdown;

import android.os.Handler;

import java.util.Timer;

/**
 * 类描述：倒计时控制器
 * <p>
 * 核心功能：
 * 1. 按固定间隔进行倒计时
 * 2. 支持开始、重置操作
 * 3. 通过回调接口通知倒计时状态变化
 */
public class CountdownController {
    // 计时器用于执行定时任务
    public Timer timer;

    // 倒计时监听器
    public CountdownListener listener;

    // 当前倒计时状态，初始为完成状态
    public CountdownState state = CountdownState.FINISH;

    // 倒计时总时长（毫秒）
    public long totalTime;

    // 当前剩余时间（毫秒）
    public long remainingTime;

    // 定时器执行间隔，单位毫秒
    public long period;

    // 用于回调的Handler
    public Handler handler;

    /**
     * 构造函数
     *
     * @param totalTime 倒计时总时长（毫秒）
     * @param period    定时器执行间隔，单位毫秒
     */
    public CountdownController(long totalTime, long period) {
        this.totalTime = totalTime;
        this.remainingTime = totalTime;
        this.period = period;
        handler = new Handler();
    }

    /**
     * 启动倒计时
     * 如果倒计时已经在运行，则忽略
     */
    public void start() {
        // Either check blocks a second concurrent run. reset() and finish() clear both, so start()
        // can be called again afterwards.
        if (timer != null || state == CountdownState.START) {
            return;
        }
        // A delay of 0 makes the first task run immediately, and that run only fixes the time
        // base.
        timer = new Timer();
        // 定时执行倒计时任务
        timer.scheduleAtFixedRate(new CountdownTask(this), 0, period);
        state = CountdownState.START;
    }

    /**
     * 取消定时器
     */
    public final void cancelTimer() {
        // Precondition: timer is non-null, and both callers check this first. purge drops
        // cancelled tasks, and nulling the field lets start() create a fresh Timer.
        timer.cancel();
        timer.purge();
        timer = null;
    }

    /**
     * 重置倒计时
     * 恢复到初始状态，取消当前倒计时
     */
    public synchronized void reset() {
        if (timer != null) {
            cancelTimer();
        }
        remainingTime = totalTime;
        state = CountdownState.FINISH;
    }

    /**
     * 完成倒计时
     *
     * @param isCanceled 是否为取消完成
     */
    public final synchronized void finish(boolean isCanceled) {
        // Only a live timer leads to a callback, so finishing twice, or finishing after reset(),
        // notifies nobody.
        if (timer != null) {
            cancelTimer();
            // Restored before the callback is posted, so a restart from within onFinish begins
            // from the full duration.
            remainingTime = totalTime;
            state = CountdownState.FINISH;
            // The listener is read when the Runnable runs on the Handler thread, not when finish()
            // is called.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // 根据是正常完成还是取消来回调不同方法
                        if (isCanceled) {
                            listener.onCancel();
                        } else {
                            listener.onFinish();
                        }
                    }
                }
            });
        }
    }
}
