/*
 * Click handler for a view held by the attention-other fragment's holder; each click calls
 * loadList(1) on that fragment.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.AttentionOtherFragment;

public final class AttentionOtherTabOneClickListener implements View.OnClickListener {
    public final AttentionOtherFragment.Holder holder;

    public AttentionOtherTabOneClickListener(AttentionOtherFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is reached through the holder at click time, not stored in this listener.
        AttentionOtherFragment fragment = this.holder.fragment;
        fragment.loadList(1);
    }
}
