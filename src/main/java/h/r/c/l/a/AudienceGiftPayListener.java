/*
 * Handles the server reply to the listener paying for a gift. Code 0 closes the gift dialog if one
 * was given and sends the gift message to the room. It goes from the current user to the chosen
 * member with the gift's icon. Any other code toasts the server's reason.
 */
package h.r.c.l.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

import app.imageutil.GiftEntity;

/**
 * The gift is paid: the dialog closes and the gift shows in the room; else the server's reason.
 */
public final class AudienceGiftPayListener implements OnHttpListener<Object> {
    public final ChatRoomAudienceActivity activity;
    public final GiftEntity gift;
    public final CrowdEntity crowd;
    public final BaseDialog dialog;

    public AudienceGiftPayListener(ChatRoomAudienceActivity activity, GiftEntity gift, CrowdEntity crowd, BaseDialog dialog) {
        this.activity = activity;
        this.gift = gift;
        this.crowd = crowd;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            // With a null dialog, only the room message is sent.
            if (dialog != null) {
                dialog.dismiss();
            }
            // The sender's name comes from the global Constant.userInfo, not from crowd, which
            // supplies only the receiver; gift supplies the icon.
            ChatRoomAudienceActivity.sendGiftMsg(activity, Constant.userInfo.getNickname(), crowd.getNickname(), gift.getGift_icon());
        } else {
            // The dialog stays open on a refused payment so the user can choose again.
            activity.toast(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        // A network failure leaves the dialog open and shows a fixed toast.
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
