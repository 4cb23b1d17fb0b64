/*
 * Toasts the result of sending a mic invitation; it needs only an MActivity for the toast.
 */
package core.common.app.ui.activity;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.base.MActivity;

/**
 * The invitation to the mic went out, or not.
 */
public final class AnchorInviteMicCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final MActivity activity;

    public AnchorInviteMicCallback(MActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        // A failure shows just the numeric code; msg is not displayed.
        activity.toast(code == 0 ? "邀请已发送成功" : "邀请失败:\t" + code);
    }
}
