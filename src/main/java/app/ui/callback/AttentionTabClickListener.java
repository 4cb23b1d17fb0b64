/*
 * Tab click handler that reaches the AttentionOrFansActivity through its tab holder and calls
 * loadData(1) on every click, whatever view was clicked.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.AttentionOrFansActivity;

/**
 * Click listener that calls loadData(1) on the AttentionOrFansActivity owning the tab holder.
 */
public final class AttentionTabClickListener implements View.OnClickListener {

    public final AttentionOrFansActivity.AttentionOrFansTabHolder tabOwner;

    public AttentionTabClickListener(AttentionOrFansActivity.AttentionOrFansTabHolder tabOwner) {
        this.tabOwner = tabOwner;
    }

    @Override
    public final void onClick(View v) {
        AttentionOrFansActivity parent = tabOwner.activity;
        parent.loadData(1);
    }
}
