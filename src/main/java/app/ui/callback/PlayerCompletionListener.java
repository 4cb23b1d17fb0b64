/*
 * When media playback completes, it makes the iv_player view visible again on the activity reached
 * through the given GameDetailHttpListener.
 */
package app.ui.callback;

import android.media.MediaPlayer;
import android.view.View;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final GameDetailHttpListener player;

    public PlayerCompletionListener(GameDetailHttpListener player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        player.activity.iv_player.setVisibility(View.VISIBLE);
    }

}
