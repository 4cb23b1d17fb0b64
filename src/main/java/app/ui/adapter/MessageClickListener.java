package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.MessageEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity;

/**
 * Forwards a click on a message to the message adapter's listener.
 */
public final class MessageClickListener implements android.view.View.OnClickListener {

    public final MessageAdapter.AppConstants holder;
    public final MessageEntity message;

    public MessageClickListener(MessageAdapter.AppConstants holder,MessageEntity message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives the click.
        // It must be a ChatVoiceRoomCallback, or the cast throws.
        MessageAdapter.MessageListener listener = holder.getMessageAdapter().messageListener;
        if (listener != null) {
            ((ChatVoiceRoomActivity.ChatVoiceRoomCallback) listener).onMessageClick(message, true, false);
        }
    }
}
