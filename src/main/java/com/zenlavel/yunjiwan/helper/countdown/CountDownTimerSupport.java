/*
 * start fixes an end time on elapsedRealtime and posts the tick runnable; each tick recomputes the
 * remaining time from that end time, so late handler runs do not add up. pause saves the remaining
 * time and removes the tick. resume goes back through start, which keeps that time because the
 * state is PAUSE. Finishing or stopping resets the remaining time to the full length.
 */
package com.zenlavel.yunjiwan.helper.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时：每 interval 毫秒回调一次剩余时间，结束时回调 onFinish。
 * 在主线程上回调；pause/resume 保留剩余时间，stop/cancel 不再回调。
 */
public class CountDownTimerSupport {

    public final long millisInFuture;
    public final long interval;
    public long millisUntilFinished;
    public TimerState timerState = TimerState.FINISH;
    public OnCountDownTimerListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    /**
     * The same Runnable instance is posted each time, so removeCallbacks can find and remove it.
     */
    private final Runnable tick = this::tick;

    public CountDownTimerSupport(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
        this.millisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public TimerState getTimerState() {
        return timerState;
    }

    public void start() {
        if (timerState == TimerState.START) {
            return;
        }
        if (timerState == TimerState.FINISH) {
            millisUntilFinished = millisInFuture;
        }
        timerState = TimerState.START;
        endTime = SystemClock.elapsedRealtime() + millisUntilFinished;
        // The delay never passes the end time: with interval 1000 and 2500 left, ticks come with
        // 1500 and 500 left, then a 500 wait leads to the finish.
        handler.postDelayed(tick, Math.min(interval, millisUntilFinished));
    }

    public void pause() {
        if (timerState == TimerState.START) {
            handler.removeCallbacks(tick);
            millisUntilFinished = Math.max(0, endTime - SystemClock.elapsedRealtime());
            timerState = TimerState.PAUSE;
        }
    }

    public void resume() {
        if (timerState == TimerState.PAUSE) {
            start();
        }
    }

    /** 停下，不再回调 */
    public void stop() {
        handler.removeCallbacks(tick);
        timerState = TimerState.FINISH;
        millisUntilFinished = millisInFuture;
    }

    public void cancel() {
        stop();
    }

    private void tick() {
        millisUntilFinished = Math.max(0, endTime - SystemClock.elapsedRealtime());
        if (millisUntilFinished <= 0) {
            // State and time are reset before onFinish, so the listener may call start again; no
            // onTick(0) is sent.
            timerState = TimerState.FINISH;
            millisUntilFinished = millisInFuture;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
        handler.postDelayed(tick, Math.min(interval, millisUntilFinished));
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
