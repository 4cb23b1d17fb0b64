/*
 * Adapter callback holding the ForwardGameActivity; it declares no methods, so any interface
 * methods keep their default bodies.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.ForwardGameActivity;

import app.ui.adapter.ForwardGameAdapter;

public final class ForwardGameAdapterListener implements ForwardGameAdapter.ForwardGameListener {
    public final ForwardGameActivity activity;

    public ForwardGameAdapterListener(ForwardGameActivity activity) {
        this.activity = activity;
    }

}
