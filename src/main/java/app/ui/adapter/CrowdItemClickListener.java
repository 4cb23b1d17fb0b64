/*
 * Click listener for a crowd row that forwards the position and CrowdEntity captured at bind time
 * to the activity reached through the crowd adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.CrowdEntity;

import app.ui.callback.ChatVoiceRoomListener;

public final class CrowdItemClickListener implements View.OnClickListener {
    public final CrowdAdapter.CrowdViewHolder holder;
    public final int position;
    public final CrowdEntity crowdEntity;

    public CrowdItemClickListener(CrowdAdapter.CrowdViewHolder holder, int position, CrowdEntity crowdEntity) {
        this.holder = holder;
        this.position = position;
        this.crowdEntity = crowdEntity;
    }

    @Override
    public final void onClick(View view) {
        CrowdAdapter.CrowdViewHolder holder = this.holder;
        int position = this.position;
        CrowdEntity crowdEntity = this.crowdEntity;
        // The listener is read when the click happens, so one set after binding still applies.
        // Null ignores the click, and a non-null listener must be a ChatVoiceRoomListener or the
        // cast throws.
        CrowdAdapter.CrowdListener crowdListener = holder.this$0$.listener;
        if (crowdListener != null) {
            ((ChatVoiceRoomListener) crowdListener).activity.onCrowdClick(position, crowdEntity);
        }
    }
}
