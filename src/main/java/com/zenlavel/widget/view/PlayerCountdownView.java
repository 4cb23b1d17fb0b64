package com.zenlavel.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlavel.yunjiwan.R;

import app.imageloader.AppUtils;

/**
 * The play time left on the play screen: start() shows {@link #countdownSeconds} as "剩余 00:30:00"
 * and counts it down each second to zero, then tells {@link #listener}. startCountdown() starts
 * again from the seconds set now. The view is its own Runnable, so removeCallbacks(view) drops a
 * pending tick.
 */
public class PlayerCountdownView extends AppCompatTextView implements Runnable {

    /** Seconds left. */
    public long countdownSeconds;
    public boolean counting;
    public OnCountdownListener listener;

    public PlayerCountdownView(Context context) {
        super(context);
    }

    public PlayerCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        counting = true;
        run();
    }

    public void startCountdown() {
        removeCallbacks(this);
        start();
    }

    public void stop() {
        counting = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        setText(getContext().getString(R.string.play_time_left, AppUtils.formatDurationFull(countdownSeconds * 1000)));
        if (!counting) {
            return;
        }
        if (countdownSeconds <= 0) {
            counting = false;
            if (listener != null) {
                listener.onCountdownFinish();
            }
        } else {
            countdownSeconds--;
            postDelayed(this, 1000);
        }
    }

    public interface OnCountdownListener {
        /** The play time ran out. */
        default void onCountdownFinish() {
        }
    }
}
