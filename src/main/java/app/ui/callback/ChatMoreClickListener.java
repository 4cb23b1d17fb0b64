/*
 * Click handler that opens the chat's bottom sheet of extra actions. A new dialog is built on
 * every click, so nothing is kept between clicks.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.ChatActivity;

import app.imageloader.ItemListFactory;
import app.ui.dialog.BottomItemDialog;

public final class ChatMoreClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    public ChatMoreClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity chatActivity = this.chatActivity;
        // The action list depends on chatActivity.isLh; the false argument is fixed here.
        BottomItemDialog dialog = new BottomItemDialog(chatActivity, ItemListFactory.getInstance().getMoreActions(chatActivity.getContext(), false, chatActivity.isLh));
        dialog.listener = new ChatBottomItemListener(chatActivity);
        dialog.setBottomBackground(chatActivity.getDrawable(R.drawable.bg_in_white_top_radius_6));
        dialog.show();
    }
}
