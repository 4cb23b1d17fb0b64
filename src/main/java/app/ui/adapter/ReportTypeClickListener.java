/*
 * Makes the tapped report reason the only chosen one and redraws the list. It reaches
 * ReportActivity through the adapter's listener, which must be a ReportActionHandler. It then
 * walks the activity's type list, setting the choice flag true at the stored position and false
 * everywhere else.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.ReportTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.ui.callback.ReportActionHandler;

import java.util.List;

public final class ReportTypeClickListener implements View.OnClickListener {
    public final ReportTypeAdapter.ReportTypeViewHolder holder;
    public final int position;

    public ReportTypeClickListener(ReportTypeAdapter.ReportTypeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ReportTypeAdapter.ReportTypeViewHolder holder = this.holder;
        int position = this.position;

        if (holder.adapter.listener != null) {
            ReportActivity activity = ((ReportActionHandler) holder.adapter.listener).activity;
            List<ReportTypeEntity> entityList = activity.typeAdapter.getData();

            // Null or empty data skips both the loop and the redraw. Example: with four reasons
            // and position 3, entries 0 to 2 are cleared and entry 3 is set.
            if (entityList != null && entityList.size() != 0) {
                for (int i = 0; i < entityList.size(); i++) {
                    ReportTypeEntity entity = entityList.get(i);
                    if (i == position) {
                        entity.setChoice(true);
                    } else {
                        entity.setChoice(false);
                    }
                }
                activity.typeAdapter.notifyDataSetChanged();
            }
        }

    }
}
