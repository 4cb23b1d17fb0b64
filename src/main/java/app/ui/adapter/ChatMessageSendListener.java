package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.MessageEntity;

public final class ChatMessageSendListener implements View.OnClickListener {
  public final AnchorMessageAdapter.MessageHolder owner;
  public final MessageEntity message;

  public ChatMessageSendListener(
      AnchorMessageAdapter.MessageHolder owner, MessageEntity message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public final void onClick(View view) {
    // Same route as ChatMessageClickListener, but the last flag is true. The listener is read at
    // click time.
    AnchorMessageAdapter.MessageListener listener = owner.adapter.listener;
    if (listener != null) {
      listener.onUpMicReply(message, false, true);
    }
  }
}
