/*
 * Reports the result of a voice room action by showing the returned message as a toast. The code
 * is not checked, so success and failure look alike.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity;

public final class VoiceRoomActionListener implements TRTCVoiceRoomCallback.ActionCallback {
  public final ChatVoiceRoomActivity activity;

  @Override
  public final void onCallback(int code, String msg) {
    this.activity.toast(msg);
  }

  public VoiceRoomActionListener(ChatVoiceRoomActivity chatVoiceRoomActivity) {
    this.activity = chatVoiceRoomActivity;
  }
}
