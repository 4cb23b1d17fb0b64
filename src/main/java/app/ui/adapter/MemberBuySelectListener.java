/*
 * Selects one membership plan when its row is tapped. The adapter's listener is cast to
 * OpenVipListener2 to reach the OpenVipActivity, whose vipAdapter holds the plans. The tapped
 * position gets its choice flag set, every other entry is cleared, and one notifyDataSetChanged
 * call redraws the rows. Without a listener, or with a null or empty list, nothing changes.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.OpenVipListener2;

import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import java.util.List;

public final class MemberBuySelectListener implements View.OnClickListener {
    public final MemberBuyListAdapter.MemberBuyHolder holder;
    public final int position;

    public MemberBuySelectListener(MemberBuyListAdapter.MemberBuyHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MemberBuyListAdapter.MemberBuyCallback listener = holder.adapter.listener;
        if (listener != null) {
            OpenVipActivity activity = ((OpenVipListener2) listener).activity;
            List<MemberBuyEntity> data = activity.vipAdapter.getData();
            if (data != null && data.size() != 0) {
                // Only the tapped plan stays selected
                for (int i = 0; i < data.size(); i++) {
                    MemberBuyEntity entity = data.get(i);
                    if (i == position) {
                        entity.setChoice(true);
                    } else {
                        entity.setChoice(false);
                    }
                }
                // The flags live on the entities, so the rows only show the new selection after
                // this refresh rebinds them.
                activity.vipAdapter.notifyDataSetChanged();
            }
        }
    }
}
