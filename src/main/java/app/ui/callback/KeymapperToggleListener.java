/*
 * Shows or hides the key-mapping overlay of EasyPlayActivity on each click.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

public final class KeymapperToggleListener implements View.OnClickListener {

    public final EasyPlayActivity activity;

    public KeymapperToggleListener(EasyPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE counts as shown. INVISIBLE and GONE both lead to the show branch.
        if (this.activity.keymapper_view.getVisibility() != View.INVISIBLE && this.activity.keymapper_view.getVisibility() != View.GONE) {
            this.activity.keymapper_view.setVisibility(View.GONE);
        } else {
            this.activity.keymapper_view.setVisibility(View.VISIBLE);
            // Each time the overlay is shown, its layout is reloaded from Constant.defaultHandle,
            // so earlier changes made to it are replaced.
            String layoutJson = Constant.defaultHandle;
            this.activity.keymapper_view.setLayoutToJsonString(layoutJson);
        }
    }
}
