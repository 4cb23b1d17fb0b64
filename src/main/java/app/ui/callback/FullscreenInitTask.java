/*
 * Starts fullscreen playback for ActivityELoginFullscreen. On the first run it creates a
 * FullscreenPlayer from the activity's playUrl, and later runs reuse that player.
 */
package app.ui.callback;

import cloud.media.core.player.FullscreenPlayer;
import com.zenlavel.yunjiwan.ui.activity.ActivityELoginFullscreen;

public class FullscreenInitTask implements Runnable {
    public final ActivityELoginFullscreen fullscreen;

    public FullscreenInitTask(ActivityELoginFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void run() {
        // The player is built lazily once, so start() is called again on the same instance when
        // the task reruns.
        if (this.fullscreen.player == null) {
            this.fullscreen.player = new FullscreenPlayer(this.fullscreen.playUrl);
        }
        this.fullscreen.player.start();
    }
}
