/*
 * Makes the tapped gift-dialog row the only chosen entry in the dialog's crowd list. It follows
 * the holder's adapter callback to its GiftDialog, sets choice on each item so that just the item
 * at this position is true, then refreshes the whole adapter.
 */
package app.ui.dialog;

import android.view.View;

import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CrowdEntity;

import java.util.List;

/**
 *
 * 项点击监听器
 */
public final class ItemCheckClickListener implements View.OnClickListener {

    public final GiftAdapter.GiftViewHolder holder;
    public final int position;

    public ItemCheckClickListener(GiftAdapter.GiftViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        GiftAdapter.GiftViewHolder viewHolder=holder;
        int pos=position;

        GiftAdapter.GiftAdapterCallback giftAdapterCallback = viewHolder.adapter.callback;
        if (giftAdapterCallback  != null) {
            // The adapter's callback must be a CrowdSelectBinder, or this cast throws.
            GiftDialog giftDialog = ((CrowdSelectBinder) giftAdapterCallback).dialog;
            MAdapter<CrowdEntity> crowdAdapter = giftDialog.crowdAdapter;
            if (crowdAdapter != null) {
                List<CrowdEntity> data = crowdAdapter.getData();
                if (data == null || data.size() == 0) {
                    return;
                }
                // Example: pos 2 in a four-item list leaves only item 2 chosen, while a pos past
                // the end clears every item.
                for (int i = 0; i < data.size(); i++) {
                    CrowdEntity item = data.get(i);
                    if (i == pos) {
                        item.setChoice(true);
                    } else {
                        item.setChoice(false);
                    }
                }
                giftDialog.crowdAdapter.notifyDataSetChanged();
            }
        }
    }
}
