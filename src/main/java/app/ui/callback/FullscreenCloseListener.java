/*
 * Closes the fullscreen login activity when its switch button is clicked, after writing a debug
 * log line under the activity's TAG.
 */
package app.ui.callback;

import android.util.Log;
import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.ActivityELoginFullscreen;

public class FullscreenCloseListener implements View.OnClickListener {
    public final ActivityELoginFullscreen fullscreen;

    public FullscreenCloseListener(ActivityELoginFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void onClick(View v) {
        Log.d(ActivityELoginFullscreen.TAG, "switch button clicked.");
        this.fullscreen.finish();
    }
}
