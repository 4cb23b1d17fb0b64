package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;
import com.galririx.cloudgamesdk.view.keyboard.KeyBoardBut;
import com.galririx.cloudgamesdk.view.keyboard.WindowKeyboardView;

/**
 * Forwards keyboard actions from WindowKeyboardView to the remote view of
 * EasyPlayActivity, or hides the keyboard view on a release with code -1.
 */
public final class RemoteKeyboardListener
        implements WindowKeyboardView.KeyboardActionListener {

    public final EasyPlayActivity activity;

    public RemoteKeyboardListener(EasyPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnKeyboardAction(boolean down, short key, int repeat, KeyBoardBut keyBut) {
        // Only a release with repeat -1 hides the keyboard, and that action is not sent on. Every
        // other action, including a press with repeat -1, is forwarded.
        if (!down && repeat == -1) {
            activity.keyboard_view.setVisibility(View.GONE);
        } else {
            // The last two arguments are always 0.
            activity.remoteView.sendKeyboard(down, key, repeat, (short) 0, 0);
        }
    }
}
