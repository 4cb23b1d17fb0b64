/*
 * Click handler for an invite row. It goes from the holder to its InviteAdapter, then to that
 * adapter's callback cast to MemberTipCallback, then to the callback's ShareDialog. It then passes
 * the row's data to the share dialog's listener. A null callback, item or share listener ends the
 * click without effect.
 */
package app.ui.dialog;

import android.view.View;

public final class ItemClickListener
        implements View.OnClickListener {
    public final InviteAdapter.InviteViewHolder wrapper;
    public final Object data;

    public ItemClickListener(InviteAdapter.InviteViewHolder holder, Object itemData) {
        wrapper = holder;
        data = itemData;
    }

    @Override
    public final void onClick(View v) {
        InviteAdapter.InviteViewHolder holder = wrapper;
        Object itemData = data;
        InviteAdapter.InviteCallback callback = ((InviteAdapter) holder.getBindingAdapter()).inviteCallback;
        if (callback != null) {
            ShareDialog shareDialog = ((MemberTipCallback) callback).host;
            if (itemData != null) {
                ShareDialogListener shareListener = shareDialog.listener;
                if (shareListener != null) {
                    shareListener.onShareComplete(itemData);
                }
            }
        }
    }
}
