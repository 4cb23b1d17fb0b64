/*
 * Makes the payment-type list single-choice: selecting a position marks that entry chosen, clears
 * every other entry, and redraws the whole list.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import app.ui.adapter.PayTypeAdapter;

import java.util.List;

public final class PayTypeSelectListener2 implements PayTypeAdapter.PayTypeListener{

    public final OpenCloudPayActivity activity;

    public PayTypeSelectListener2(OpenCloudPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {

        OpenCloudPayActivity activity0 = this.activity;


        List<PayTypeEntity> temp = activity0.payTypeAdapter.getData();
        // A null or empty list has nothing to mark. An out-of-range position clears every entry.
        if (temp==null || temp.size()==0) {
            return;
        }

        for (int i = 0; i < temp.size(); i++) {
            PayTypeEntity entity = temp.get(i);
            if (i == position) {
                entity.setChoice(true);
            } else {
                entity.setChoice(false);
            }
        }
        // notifyDataSetChanged rebinds all rows, so the previous choice is cleared on screen.
        activity0.payTypeAdapter.notifyDataSetChanged();
    }
}
