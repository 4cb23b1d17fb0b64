/*
 * Binds a GameUnmountActivity to the unmount adapter's listener interface by keeping the activity
 * in a final field.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameUnmountActivity;

import app.ui.adapter.UnmountAppAdapter;

public final class GameUnmountCallbackImpl implements UnmountAppAdapter.UnmountAppListener {
    public final GameUnmountActivity activity;

    public GameUnmountCallbackImpl(GameUnmountActivity activity) {
        this.activity = activity;
    }
}
