/*
 * Click handler that turns the key mapping view's edit mode on and off, using the activity's
 * hasInitialized flag as the state.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

public final class EditModeClickListener implements View.OnClickListener {
    public final EasyPlayActivity activity;

    public EditModeClickListener(EasyPlayActivity easyPlayActivity) {
        this.activity = easyPlayActivity;
    }

    public final void onClick(View view) {
        // XOR with true flips the flag, so clicks alternate, and the label names the action the
        // next click will take.
        this.activity.hasInitialized ^= true;
        this.activity.keymapper_view.setEditMode(this.activity.hasInitialized);
        this.activity.tv_handledit.setText(this.activity.hasInitialized ? "关闭编辑" : "编辑手柄");
    }
}
