package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.GameBrowserViewActivity;

/**
 * Tapping reloads the current page of the activity's browser view.
 */
public final class ReloadClickListener implements View.OnClickListener {

    public final GameBrowserViewActivity.PageClient holder;

    public ReloadClickListener(GameBrowserViewActivity.PageClient holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.activity.mBrowserView.reload();
    }
}
