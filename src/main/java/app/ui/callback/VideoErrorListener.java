/*
 * On a media player error, shows a toast through the detail activity held by the given HTTP
 * listener, then returns false.
 */
package app.ui.callback;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
  public final GameDetailHttpListener activity;

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    this.activity.activity.toast("视频播放出错了");
    // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
    // completion listener.
    return false;
  }

  public VideoErrorListener(GameDetailHttpListener gameDetailHttpListener) {
    this.activity = gameDetailHttpListener;
  }
}
