/*
 * Toggles a video between playing and paused when the attached view gets two presses within 800
 * ms. onTouch counts ACTION_DOWN events in tapCount, stamping firstTapTime on the first press and
 * secondTapTime on the second. A quick enough pair runs the toggle through the activity reached
 * via the VideoPlayerListener and resets the counters, while a slow pair turns the second press
 * into a new first press. The listener passed to the constructor must be a VideoPlayerListener,
 * because the toggle casts it.
 */
package app.imageloader;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.callback.GameDetailHttpListener;
import app.ui.callback.VideoPlayerListener;

/**
 * 双击切换视频播放与暂停
 */
public class DoubleTapTouchListener implements View.OnTouchListener {

    // 定义连续点击次数
    public int tapCount = 0;
    // 第一次点击时间和第二次点击时间
    public long firstTapTime = 0, secondTapTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 只在按下时统计点击次数
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only presses are counted; moves and releases fall straight through to return true.
            tapCount += 1;
            if (1 == tapCount) {
                firstTapTime = System.currentTimeMillis();
            } else if (2 == tapCount) {
                secondTapTime = System.currentTimeMillis();
                // 判断两次点击的时间间隔
                if (secondTapTime - firstTapTime < 800) {
                    //完成双击操作
                    if (null != listener) {
                        // Any other OnDoubleTapListener makes this cast throw ClassCastException.
                        GameDetailHttpListener httpListener = ((VideoPlayerListener) listener).activity;
                        // The toggle only runs while the play icon is hidden, so once a pause has
                        // shown the icon, further double taps do nothing here.
                        if (httpListener.activity.iv_player.getVisibility() != View.VISIBLE) {
                            ImageView playerIcon;
                            int visibility;
                            if (httpListener.activity.videoPlayer.isPlaying()) {
                                httpListener.activity.videoPlayer.pause();
                                playerIcon = httpListener.activity.iv_player;
                                visibility = View.VISIBLE;
                            } else {
                                // 非 WI-FI 网络时提示流量消耗
                                if (1 != AppUtils.getNetworkType(httpListener.activity.getContext())) {
                                    httpListener.activity.toast("当前为非WI-FI环境,请注意流量消耗");
                                }
                                httpListener.activity.videoPlayer.start();
                                playerIcon = httpListener.activity.iv_player;
                                visibility = View.GONE;
                            }
                            playerIcon.setVisibility(visibility);
                        }
                    }
                    // Both counters go back to zero after a completed double tap, so a third quick
                    // press starts a new pair.
                    tapCount = 0;
                    firstTapTime = 0;
                } else {
                    // Example: presses at 0 ms and 1000 ms are 1000 ms apart, so the press at 1000
                    // ms becomes the new first press with tapCount 1, and a press at 1500 ms then
                    // completes a double tap.
                    firstTapTime = secondTapTime;
                    tapCount = 1;
                }
                // secondTapTime is cleared on both paths, so each pair compares fresh stamps.
                secondTapTime = 0;
            }
        }

        /*
        * 这里必须返回true，否则只有第一次能监听到事件，
        * */
        return true;
    }

    public OnDoubleTapListener listener;

    public DoubleTapTouchListener(OnDoubleTapListener listener) {
        this.listener = listener;
    }


    public interface OnDoubleTapListener {
    }
}
