/*
 * Handles the exit item in the listener's room menu: it closes the popup, shows a progress dialog
 * and starts the exit.
 */
package h.r.c.l.a;

import android.view.View;

import com.base.BasePopupWindow;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

/**
 * "退出房间" in the listener's menu: leaves the room and the screen.
 */
public final class AudienceExitMenuListener implements BasePopupWindow.OnClickListener<View> {
    public final ChatRoomAudienceActivity activity;

    public AudienceExitMenuListener(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BasePopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        // The dialog is shown first so it covers the wait for the exit to finish.
        activity.showDialog();
        activity.exitCrowd(true);
    }
}
