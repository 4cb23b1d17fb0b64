package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.MessageEntity;

public final class ChatMessageClickListener implements View.OnClickListener {
  public final AnchorMessageAdapter.MessageHolder owner;
  public final MessageEntity message;

  public ChatMessageClickListener(
      AnchorMessageAdapter.MessageHolder owner, MessageEntity message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void onClick(View view) {
    // The listener is read at click time. Both flags are false
    // here, while ChatMessageSendListener passes true as the last one.
    AnchorMessageAdapter.MessageListener listener = owner.adapter.listener;
    if (listener != null) {
      listener.onUpMicReply(message, false, false);
    }
  }
}
