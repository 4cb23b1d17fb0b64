/*
 * Handles follow-button clicks in the attention-me list. It finds the entry at the clicked
 * position, inverts that entry's follow flag in place, passes the new state and the entry's user
 * id to the fragment, and then redraws the adapter.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.entity.AttentionFansEntity;
import com.zenlavel.yunjiwan.ui.fragment.AttentionMeFragment;

import app.ui.adapter.AttentionFansAdapter;

import java.util.List;

public final class AttentionMeToggleListener implements AttentionFansAdapter.AttentionListener {
    public final AttentionMeFragment fragment;

    public AttentionMeToggleListener(AttentionMeFragment attentionMeFragment) {
        this.fragment = attentionMeFragment;
    }

    @Override
    public final void onAttentionClick(int i, int i2) {
        AttentionMeFragment attentionMeFragment = this.fragment;
        List<AttentionFansEntity> data = attentionMeFragment.adapter.getData();
        // A null or empty list has nothing to toggle, and the adapter is not refreshed.
        if (data != null && data.size() != 0) {
            // Flip the follow state of the clicked entry and report it
            for (int index = 0; index < data.size(); index++) {
                // Only the entry whose index equals i changes. For example, i = 2 in a five-entry
                // list flips only data.get(2), while an i outside the list changes nothing but
                // still reaches the refresh.
                if (i == index) {
                    AttentionFansEntity entity = data.get(index);
                    boolean attention = entity.isAttention();
                    int user_id = entity.getUser_id();
                    if (attention) {
                        entity.setAttention(false);
                        attentionMeFragment.changeAttention(false, user_id);
                    } else {
                        entity.setAttention(true);
                        attentionMeFragment.changeAttention(true, user_id);
                    }
                }
            }
            // The refresh runs after the flag change so the list shows the flipped state.
            attentionMeFragment.adapter.notifyDataSetChanged();
        }
    }
}
