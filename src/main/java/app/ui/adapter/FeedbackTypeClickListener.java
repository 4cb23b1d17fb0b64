/*
 * Makes the tapped feedback type the single chosen one. On click it marks the entry at the stored
 * position as chosen, clears every other entry and redraws the list. It reaches the data through
 * the adapter's itemListener, which must be a FeedbackCallback holding SubmitFeedbackActivity.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.FeedbackTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.SubmitFeedbackActivity;

import app.ui.callback.FeedbackCallback;

import java.util.List;

public final class FeedbackTypeClickListener implements View.OnClickListener {
    public final FeedbackTypeAdapter.FeedbackTypeHolder holder;
    public final int position;

    public FeedbackTypeClickListener(FeedbackTypeAdapter.FeedbackTypeHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FeedbackTypeAdapter.FeedbackTypeHolder holder = this.holder;
        int position = this.position;

        if (holder.adapter.itemListener != null) {

            SubmitFeedbackActivity activity = ((FeedbackCallback) holder.adapter.itemListener).activity;
            List<FeedbackTypeEntity> entityList = activity.feedbackAdapter.getData();
            // A null or empty list skips both the loop and the redraw. Example: with three types
            // and position 1, entries 0 and 2 become unchosen and entry 1 chosen; a position past
            // the end clears all three.
            if (entityList != null && entityList.size() != 0) {
                for (int i = 0; i < entityList.size(); i++) {
                    FeedbackTypeEntity entity = entityList.get(i);
                    if (i == position) {
                        entity.setIsChoice(true);
                    } else {
                        entity.setIsChoice(false);
                    }
                }
                activity.feedbackAdapter.notifyDataSetChanged();
            }
        }
    }
}
