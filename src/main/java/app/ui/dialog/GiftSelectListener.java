/*
 * Handles taps on the gift grid: the tapped index becomes the only chosen gift, its price goes
 * into the dialog's numText, and the adapter is told to rebind so the highlight moves.
 */
package app.ui.dialog;

import app.imageutil.GiftEntity;

import com.zenlavel.base.widget.HorizontalGridView;

import java.util.List;

public final class GiftSelectListener
        implements HorizontalGridView.OnItemClickListener {
    public final GiftDialog dialog;

    public GiftSelectListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(int num) {
        GiftDialog giftDialog = dialog;
        GiftAdapter2 adapter = giftDialog.giftAdapter;
        if (adapter != null) {
            List data = adapter.getData();
            if (data != null && data.size() != 0) {
                // With three gifts and num 1 the flags become false, true, false; an index outside
                // the list clears every flag and leaves numText as it was.
                for (int i = 0; i < data.size(); i++) {
                    GiftEntity giftEntity = (GiftEntity) data.get(i);
                    if (num == i) {
                        giftEntity.setChoice(true);
                        giftDialog.numText.setText("" + ((GiftEntity) data.get(i)).getGift_mony());
                    } else {
                        giftEntity.setChoice(false);
                    }
                }
                if (giftDialog.giftAdapter != null) {
                    giftDialog.giftAdapter.notifyDataSetChange();
                }
            }
        }
    }
}
