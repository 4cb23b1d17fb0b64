/*
 * Handles a choice in the user-info bottom menu by item id. Id 2 opens the report screen for the
 * shown user, and id 3 either asks to confirm a block or toggles the block directly. Id 1 does
 * nothing. Whatever the id, a non-null bottom dialog is dismissed afterwards.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.imageutil.BottomDialog;
import app.ui.dialog.BottomItemCallback;
import app.ui.dialog.ConfirmDialog;

/**
 * 用户信息菜单点击回调
 */
public final class PersonInfoMenuClickListener implements BottomItemCallback {
    private final PersonInfoOActivity activity;

    public PersonInfoMenuClickListener(PersonInfoOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(BottomDialog dialog, BottomItemEntity bean) {
        PersonInfoOActivity self = activity;
        if (1 == bean.getId()) {
        } else if (2 == bean.getId()) {
            try {
                // Errors from launching the report screen are caught and printed so the dialog
                // below is still dismissed.
                ReportActivity.launch2(self.getContext(), self.userId, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (3 == bean.getId()) {
            String isLh = bean.getIsLh();
            // With an empty isLh the block is confirmed first in a ConfirmDialog handled by
            // PersonInfoDialogListener; a non-empty value goes straight to toggleBlock.
            if (TextUtils.isEmpty(isLh)) {
                ConfirmDialog dialog2 = new ConfirmDialog<>(self);
                dialog2.listener = new PersonInfoDialogListener(self);
                dialog2.titleView.setText(self.getString(R.string.affirm_block));
                dialog2.contentView.setText(self.getString(R.string.block_tips));
                dialog2.show();
            } else {
                self.toggleBlock(isLh);
            }
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
