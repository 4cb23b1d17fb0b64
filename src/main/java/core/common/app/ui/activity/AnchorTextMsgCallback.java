/*
 * Reports a failed room message send; several room actions use it. A successful send shows
 * nothing.
 */
package core.common.app.ui.activity;

import android.annotation.SuppressLint;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;

/**
 * A room message went out, or the screen says it failed.
 */
public final class AnchorTextMsgCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final MActivity activity;

    public AnchorTextMsgCallback(MActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onCallback(int code, String msg) {
        if (code != 0) {
            // code and msg fill the format arguments of this string resource; the lint suppression
            // covers the check on those arguments.
            activity.toast(activity.getString(R.string.trtcvoiceroom_toast_sent_message_failure, code, msg));
        }
    }
}
