/*
 * Removes the image at this holder's position from the report screen's image adapter when clicked.
 * The adapter's add listener is cast to ReportCallback to reach that activity; with no listener
 * set, nothing is removed.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.ReportCallback;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final AddImageAdapter.ImageHolder owner;
    public final int position;

    public RemoveItemClickListener(
            AddImageAdapter.ImageHolder owner,
            int position
    ) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AddImageAdapter.AddClickListener listener = owner.adapter.addListener;
        if (listener != null) {
            ((ReportCallback) listener).activity.imageAdapter.removeItem(position);
        }
    }
}
