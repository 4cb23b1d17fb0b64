package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.MessageEntity;

/**
 * Forwards a click on a message to the message adapter's listener.
 */
public final class MessageClickListener implements android.view.View.OnClickListener {

    public final AnchorMessageAdapter.MessageHolder holder;
    public final MessageEntity message;

    public MessageClickListener(AnchorMessageAdapter.MessageHolder holder,MessageEntity message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives the click.
        AnchorMessageAdapter.MessageListener listener = holder.adapter.listener;
        if (listener != null) {
            listener.onUpMicReply(message, true, false);
        }
    }
}
