/*
 * Toggles the chosen state of one game in the forward-game list and updates the install button to
 * match. A tap flips only the entry at the stored position and leaves the others as they are, so
 * several games can be chosen at once. After the list redraws, the activity's selected entities
 * set the button. With none chosen it is disabled, with the plain label and the pale background.
 * With one or more it is enabled, with a label carrying the count and the strong background.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.ForwardGameEntity;
import com.zenlavel.yunjiwan.ui.activity.ForwardGameActivity;

import app.ui.callback.ForwardGameAdapterListener;

import java.util.List;

public final class ForwardGameClickListener implements View.OnClickListener {
    public final ForwardGameAdapter.ForwardGameHolder holder;
    public final int position;

    public ForwardGameClickListener(ForwardGameAdapter.ForwardGameHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ForwardGameAdapter.ForwardGameHolder holder = this.holder;
        int position = this.position;

        if (holder.adapter.listener != null) {

            ForwardGameActivity activity = ((ForwardGameAdapterListener) holder.adapter.listener).activity;

            List<ForwardGameEntity> data = activity.adapter.getData();
            // A null list ends the click before the button is touched.
            if (data == null) {
                return;
            }
            // Only the index equal to position changes; a position outside the list changes
            // nothing, but the button is still recomputed.
            for (int i = 0; i < data.size(); i++) {
                if (position == i) {
                    if (data.get(i).isChoice()) {
                        data.get(i).setChoice(false);
                    } else {
                        data.get(i).setChoice(true);
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
            // The selection is read after the toggle, so the count already includes this tap.
            List<ForwardGameEntity> entities = activity.getSelectedEntities();
            if (entities == null || entities.size() == 0) {
                activity.tv_install.setText(activity.getText(R.string.xpress_instal));
                activity.tv_install.setBackground(activity.getDrawable(R.drawable.bg_in_ffdccc_radius_25));
                activity.tv_install.setEnabled(false);
            } else {
                // Example: with two games chosen, 2 is passed as the format argument of
                // xpress_instal_num.
                activity.tv_install.setText(activity.getString(R.string.xpress_instal_num, entities.size()));
                activity.tv_install.setBackground(activity.getDrawable(R.drawable.bg_in_ff5200_radius_25));
                activity.tv_install.setEnabled(true);
            }

        }

    }
}
