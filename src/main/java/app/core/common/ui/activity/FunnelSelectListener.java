package app.core.common.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlavel.yunjiwan.ui.fragment.CircleFragment;

/**
 * The circle funnel's choice ("comment": latest reply first, "newPost": newest first): every
 * circle page of the screen reloads in that order.
 */
public final class FunnelSelectListener {

    public final FragmentActivity activity;

    public FunnelSelectListener(FragmentActivity activity) {
        this.activity = activity;
    }

    public void onSelected(String sort) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CircleFragment) {
                ((CircleFragment) fragment).setSort(sort);
            }
        }
    }
}
