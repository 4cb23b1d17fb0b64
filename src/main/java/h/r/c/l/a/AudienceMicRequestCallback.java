/*
 * Toasts the mic request's result: code 0 shows the sent message, other codes append code then msg
 * with no separator, so 10 and "busy" end in "10busy".
 */
package h.r.c.l.a;

import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;

/**
 * The request for the mic went out, or not.
 */
public final class AudienceMicRequestCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final MActivity activity;

    public AudienceMicRequestCallback(MActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        activity.toast(code == 0 ? "申请上麦已发送成功" : "申请上麦失败:" + code + msg);
    }
}
