/*
 * Click handler for a view held by the attention-me fragment's holder; each click calls
 * loadList(1) on that fragment.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.AttentionMeFragment;

public final class AttentionMeTabThreeClickListener implements View.OnClickListener {
    public final AttentionMeFragment.Holder holder;

    public AttentionMeTabThreeClickListener(AttentionMeFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is read through the holder at click time, not kept in this class.
        AttentionMeFragment fragment = this.holder.fragment;
        fragment.loadList(1);
    }
}
