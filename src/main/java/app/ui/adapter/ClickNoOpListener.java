/*
 * Click listener kept for a member-buy row: it stores the holder and position, and a click only
 * checks that the holder's this$0$ reference is non-null, throwing NullPointerException if it is
 * null.
 */
package app.ui.adapter;

import android.view.View;

import java.util.Objects;

public final class ClickNoOpListener implements View.OnClickListener {
    public final BlacklistAdapter.MemberBuyOwner holder;
    public final int position;

    public ClickNoOpListener(BlacklistAdapter.MemberBuyOwner holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder.this$0$);
    }
}
