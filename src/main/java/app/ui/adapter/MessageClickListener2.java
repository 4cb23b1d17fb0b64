/*
 * Click handler that hands the captured message to the anchor message adapter's listener as
 * onUpMicReply(message, true, true). It does nothing when the adapter has no listener at click
 * time.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.MessageEntity;

public final class MessageClickListener2 implements View.OnClickListener {
	public final AnchorMessageAdapter.MessageHolder holder;
	public final MessageEntity message;

	public MessageClickListener2(AnchorMessageAdapter.MessageHolder holder, MessageEntity message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		AnchorMessageAdapter.MessageHolder holder = this.holder;
		MessageEntity message = this.message;
		// The listener is read when the click happens, so one set after binding still receives the
		// call.
		AnchorMessageAdapter.MessageListener listener = holder.adapter.listener;
		if (listener != null) {
			listener.onUpMicReply(message, true, true);
		}
	}
}
