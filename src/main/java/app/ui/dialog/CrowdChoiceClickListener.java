/*
 * Click handler for one crowd row. It follows the holder's adapter listener back to the gift
 * dialog, marks only the row at its stored position as chosen in the dialog's crowd adapter data,
 * and refreshes that adapter.
 */
package app.ui.dialog;

import android.view.View;

import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CrowdEntity;

import java.util.List;

public final class CrowdChoiceClickListener implements View.OnClickListener {
    public final CrowdAdapter.CrowdViewHolder owner;
    public final int position;

    public CrowdChoiceClickListener(CrowdAdapter.CrowdViewHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CrowdAdapter.CrowdViewHolder holder = this.owner;
        int selected = this.position;
        CrowdAdapter.CrowdItemListener listener = holder.outer.listener;
        if (listener != null) {
            // The listener is cast to ChoiceCallback, so a listener of any other type throws
            // ClassCastException here.
            GiftDialog2 dialog = ((ChoiceCallback) listener).owner;
            MAdapter adapter = dialog.crowdAdapter;
            if (adapter != null) {
                List data = adapter.getData();
                // A null or empty list changes nothing and skips the refresh.
                if (data != null && data.size() != 0) {
                    // only the clicked entry stays chosen
                    for (int i = 0; i < data.size(); i++) {
                        // With four entries and position 2, the flags become false, false, true,
                        // false.
                        CrowdEntity entity = (CrowdEntity) data.get(i);
                        if (i == selected) {
                            entity.setChoice(true);
                        } else {
                            entity.setChoice(false);
                        }
                    }
                    dialog.crowdAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
