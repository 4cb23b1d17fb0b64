/*
 * A click handler that asks the holder's activity to request purchase records, always with
 * argument 1, whichever view was clicked.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.OpenRecordActivity;

public final class OpenRecordClickListener2 implements View.OnClickListener {

    public final OpenRecordActivity.RecordControlHolder holder;

    public OpenRecordClickListener2(final OpenRecordActivity.RecordControlHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // The fixed 1 means every click triggers the same request.
        holder.activity.requestPurchaseRecords(1);
    }

}
