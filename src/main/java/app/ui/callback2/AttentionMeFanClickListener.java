/*
 * Adapter item-click callback that opens the person info screen, using the attention-me fragment's
 * context and the clicked value.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;
import com.zenlavel.yunjiwan.ui.fragment.AttentionMeFragment;

import app.ui.adapter.AttentionFansAdapter;

public final class AttentionMeFanClickListener implements AttentionFansAdapter.ItemClickListener {
    public final AttentionMeFragment fragment;

    public AttentionMeFanClickListener(AttentionMeFragment attentionMeFragment) {
        this.fragment = attentionMeFragment;
    }

    @Override
    public final void onItemClick(int i) {
        // The int from the adapter is passed through unchanged as the second argument.
        PersonInfoOActivity.start(this.fragment.getContext(), i);
    }
}
