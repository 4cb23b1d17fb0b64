/*
 * Adapter item-click callback that opens the person info screen, using the attention-other
 * fragment's context and the clicked value.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;
import com.zenlavel.yunjiwan.ui.fragment.AttentionOtherFragment;

import app.ui.adapter.AttentionFansAdapter;

public final class AttentionOtherFanClickListener implements AttentionFansAdapter.ItemClickListener {
    public final AttentionOtherFragment fragment;

    public AttentionOtherFanClickListener(AttentionOtherFragment attentionOtherFragment) {
        this.fragment = attentionOtherFragment;
    }

    @Override
    public final void onItemClick(int i) {
        // The clicked int is forwarded unchanged as the second argument of start.
        PersonInfoOActivity.start(this.fragment.getContext(), i);
    }
}
