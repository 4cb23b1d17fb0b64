/*
 * Handles a follow/unfollow tap on an item in the attention/fans list by flipping that entity's
 * attention flag in the adapter's data and passing the new state and user id to the activity's
 * setFollowState. The adapter is refreshed afterwards so the row shows the new state.
 */
package app.ui.callback;

import app.ui.adapter.AttentionFansAdapter;
import com.zenlavel.yunjiwan.entity.AttentionFansEntity;
import com.zenlavel.yunjiwan.ui.activity.AttentionOrFansActivity;

import java.util.List;

public final class AttentionFansToggleListener implements AttentionFansAdapter.AttentionListener {

    public final AttentionOrFansActivity activity;

    public AttentionFansToggleListener(AttentionOrFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttentionClick(int position, int itemId) {
        AttentionOrFansActivity activity = this.activity;
        List<AttentionFansEntity> data = activity.adapter.getData();
        // With a null or empty list nothing is changed and notifyDataSetChanged is skipped.
        if (data != null && data.size() != 0) {
            for (int idx = 0; idx < data.size(); idx++) {
                if (position == idx) {
                    AttentionFansEntity entity = data.get(idx);
                    boolean attention = entity.isAttention();
                    int user_id = entity.getUser_id();
                    if (attention) {
                        entity.setAttention(false);
                        activity.setFollowState(false, user_id);
                    } else {
                        entity.setAttention(true);
                        activity.setFollowState(true, user_id);
                    }
                }
            }

            activity.adapter.notifyDataSetChanged();
        }
    }
}
