/*
 * Handles a choice in the chat screen's bottom menu by branching on the item's id. Id 2 opens the
 * report screen for the chat's id, and id 3 blocks the user. Id 1 or any other id does nothing
 * beyond closing the menu. Blocking goes straight to the activity when the item's isLh value is
 * non-empty; otherwise a confirmation dialog is shown first, and a separate listener handles its
 * answer. The passed dialog is dismissed at the end when it is not null.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatActivity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.imageutil.BottomDialog;
import app.ui.dialog.BottomItemCallback;
import app.ui.dialog.ConfirmDialog;

import java.util.Objects;

public final class ChatBottomItemListener implements BottomItemCallback {

    public final ChatActivity activity;

    public ChatBottomItemListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(BottomDialog bottomDialog, BottomItemEntity itemEntity) {
        ChatActivity activity0 = this.activity;
        Objects.requireNonNull(activity0);
        int index = itemEntity.getId();
        if (1 != index) {
            if (2 ==index) {
                try {
                    // parseInt throws on a non-numeric chat id; the catch lets the method go on to
                    // dismiss the menu.
                    ReportActivity.launch2(activity0.getContext(), Integer.parseInt(activity0.chatInfo.getId()), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (3 == index) {
                String isLh = itemEntity.getIsLh();
                if (TextUtils.isEmpty(isLh)) {
                    ConfirmDialog dialog = new ConfirmDialog<>(activity0);
                    dialog.listener = new ChatDialogListener(activity0);
                    String string = activity0.getString(R.string.affirm_block);
                    dialog.titleView.setText(string);
                    String string2 = activity0.getString(R.string.block_tips);
                    dialog.contentView.setText(string2);
                    dialog.show();
                } else {
                    activity0.blockUser(isLh);
                }
            }
        }

        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }
}
