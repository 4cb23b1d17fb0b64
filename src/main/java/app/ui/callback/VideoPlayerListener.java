/*
 * Keeps the game detail HTTP listener it is built with, for use as the double-tap touch callback.
 */
package app.ui.callback;

import app.imageloader.DoubleTapTouchListener;

public final class VideoPlayerListener implements DoubleTapTouchListener.OnDoubleTapListener {
  public final GameDetailHttpListener activity;

   public VideoPlayerListener(GameDetailHttpListener gameDetailHttpListener) {
      this.activity = gameDetailHttpListener;
    }
}
