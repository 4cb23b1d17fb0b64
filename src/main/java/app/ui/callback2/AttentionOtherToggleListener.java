/*
 * Handles follow-button clicks in the attention-other list. It locates the entry at the clicked
 * position, inverts its follow flag in place, reports the new state with that entry's user id to
 * the fragment, and then redraws the adapter.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.entity.AttentionFansEntity;
import com.zenlavel.yunjiwan.ui.fragment.AttentionOtherFragment;

import app.ui.adapter.AttentionFansAdapter;

import java.util.List;

public final class AttentionOtherToggleListener implements AttentionFansAdapter.AttentionListener {
    public final AttentionOtherFragment fragment;

    public AttentionOtherToggleListener(AttentionOtherFragment attentionOtherFragment) {
        this.fragment = attentionOtherFragment;
    }

    @Override
    public final void onAttentionClick(int i, int i2) {
        AttentionOtherFragment attentionOtherFragment = this.fragment;
        List<AttentionFansEntity> data = attentionOtherFragment.adapter.getData();
        // With a null or empty list the method does nothing, not even a refresh.
        if (data != null && data.size() != 0) {
            // Flip the follow state of the clicked entry and report it
            for (int index = 0; index < data.size(); index++) {
                // Only the entry at index i is changed. For example, i = 0 flips the first entry's
                // flag from true to false and reports false, while an out-of-range i changes
                // nothing.
                if (i == index) {
                    AttentionFansEntity entity = data.get(index);
                    boolean attention = entity.isAttention();
                    int user_id = entity.getUser_id();
                    if (attention) {
                        entity.setAttention(false);
                        attentionOtherFragment.changeAttention(false, user_id);
                    } else {
                        entity.setAttention(true);
                        attentionOtherFragment.changeAttention(true, user_id);
                    }
                }
            }
            // The redraw happens after the change so the button reflects the new flag.
            attentionOtherFragment.adapter.notifyDataSetChanged();
        }
    }
}
