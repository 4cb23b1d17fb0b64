/*
 * Makes the wallet screen's pay type list single-choice: selecting a position marks only that
 * entry as chosen, clears every other entry and redraws the list.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.WalletActivity;

import app.ui.adapter.PayTypeAdapter;

import java.util.List;

public final class PayTypeSelectListener implements PayTypeAdapter.PayTypeListener {
    public final WalletActivity activity;

    public PayTypeSelectListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        List<PayTypeEntity> payTypes = activity.payAdapter.getData();
        if (payTypes == null || payTypes.size() == 0) {
            return;
        }
        // update
        for (int i = 0; i < payTypes.size(); i++) {
            PayTypeEntity payType = payTypes.get(i);
            // Example: position 1 in a list of three gives false, true, false; a position outside
            // the list clears all entries.
            if (i == position) {
                payType.setChoice(true);
            }else {
                payType.setChoice(false);
            }
        }
        activity.payAdapter.notifyDataSetChanged();
    }
}
