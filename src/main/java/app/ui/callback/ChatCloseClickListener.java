/*
 * Click handler that closes the chat screen by finishing the ChatActivity it was built with; the
 * clicked view is ignored.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.ChatActivity;

public final class ChatCloseClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    public ChatCloseClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        this.chatActivity.finish();
    }
}
