/*
 * Grid click handler for the gift dialog. It marks only the clicked gift as chosen, shows that
 * gift's price in goldNumView, and refreshes the gift adapter.
 */
package app.ui.dialog;

import com.zenlavel.base.widget.HorizontalGridView;

import app.imageutil.GiftEntity;

import java.util.List;

public final class GiftChoiceListener implements HorizontalGridView.OnItemClickListener {
    public final GiftDialog2 owner;

    public GiftChoiceListener(GiftDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final int position) {
        GiftDialog2 giftDialog2 = owner;
        if (giftDialog2.giftAdapter != null) {
            List<GiftEntity> data = giftDialog2.giftAdapter.getData();
            // Null or empty data leaves both the choices and the price text unchanged.
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    GiftEntity entity = data.get(i);
                    if (position == i) {
                        entity.setChoice(true);
                        // String concatenation turns the amount into text; for example, clicking
                        // index 1 of three gifts shows the second gift's gift_mony.
                        giftDialog2.goldNumView.setText(data.get(i).getGift_mony() + "");
                    } else {
                        entity.setChoice(false);
                    }
                }
                if (giftDialog2.giftAdapter != null) {
                    giftDialog2.giftAdapter.notifyDataSetChange();
                }
            }
        }
    }
}
