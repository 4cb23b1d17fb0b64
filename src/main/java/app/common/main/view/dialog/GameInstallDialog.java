/*
 * Builds a centered dialog from dialog_game_install whose title names the game. It keeps the
 * package file it was built for and routes both buttons through one onClick.
 */
package app.common.main.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;

import java.io.File;

/**
 * Offered when a game's package has finished downloading: "稍后" closes it, "立即安装" hands the
 * package to {@link #onDialogListener}.
 */
public final class GameInstallDialog extends BaseDialog.Builder<GameInstallDialog> {

    public final File apk;
    public OnDialogListener onDialogListener;

    public interface OnDialogListener {
        void onInstall(BaseDialog dialog, File apk);
    }

    public GameInstallDialog(Context context, String gameName, File apk) {
        super(context);
        this.apk = apk;
        setContentView(R.layout.dialog_game_install);
        setGravity(Gravity.CENTER);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(context.getString(R.string.game_install_title, gameName));
        // Both the cancel and install views are registered, so every click on either lands in
        // onClick.
        setOnClickListener(R.id.tv_cancel, R.id.tv_install);
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the install button falls through to the else branch and just
        // dismisses, like cancel.
        if (view.getId() == R.id.tv_install && onDialogListener != null) {
            // The listener gets the built dialog and must dismiss it itself; this branch does not.
            onDialogListener.onInstall(getDialog(), apk);
        } else {
            dismiss();
        }
    }
}
