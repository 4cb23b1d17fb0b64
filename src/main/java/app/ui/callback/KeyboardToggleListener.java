/*
 * Click handler that shows or hides the on-screen keyboard view of an EasyPlayActivity.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

public final class KeyboardToggleListener implements View.OnClickListener {

    public final EasyPlayActivity activity;

    public KeyboardToggleListener (EasyPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE flips to GONE; both GONE and INVISIBLE become VISIBLE.
        activity.keyboard_view.setVisibility(
                activity.keyboard_view.getVisibility() == View.VISIBLE
                        ? View.GONE
                        : View.VISIBLE);
    }
}
