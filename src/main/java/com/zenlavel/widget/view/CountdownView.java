package com.zenlavel.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that counts seconds down: start() shows {@link #time} seconds as "60s" (or
 * "countdownText 60s" when countdownText is set), one second less each second, down to "0s", and
 * then tells {@link #finishListener} that the countdown ran out. The view is its own Runnable,
 * so removeCallbacks(view) drops a pending tick.
 */
public class CountdownView extends AppCompatTextView implements Runnable {
    public static final int DEFAULT_TIME = 60;

    /** Seconds to count down from on the next start(). */
    public int time = DEFAULT_TIME;
    /** Text shown before the seconds, e.g. "跳过"; null shows the seconds alone. */
    public String countdownText;
    public OnCountdownListener finishListener;
    /** Seconds left in the running countdown. */
    public int remaining;
    public boolean counting;
    /** The text shown before start(), put back by reset(). */
    public CharSequence recordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        removeCallbacks(this);
        if (!counting) {
            recordText = getText();
        }
        remaining = time;
        counting = true;
        run();
    }

    /**
     * Stops a running countdown where it stands and tells the listener with false.
     */
    public void stop() {
        removeCallbacks(this);
        if (counting) {
            counting = false;
            if (finishListener != null) {
                finishListener.onCountdownFinish(false);
            }
        }
    }

    /**
     * Stops the countdown and puts back the text shown before it started.
     */
    public void reset() {
        stop();
        if (recordText != null) {
            setText(recordText);
        }
    }

    @Override
    public void run() {
        setText(countdownText == null ? remaining + "s" : countdownText + " " + remaining + "s");
        // A text watcher may have stopped the countdown in setText.
        if (!counting) {
            return;
        }
        if (remaining <= 0) {
            counting = false;
            if (finishListener != null) {
                finishListener.onCountdownFinish(true);
            }
        } else {
            remaining--;
            postDelayed(this, 1000);
        }
    }

    public interface OnCountdownListener {
        /**
         * @param finished true when the countdown ran out, false when stop() ended it early
         */
        void onCountdownFinish(boolean finished);
    }
}
