/*
 * Handles the server reply to paying for a gift in the anchor's room. Code 0 closes the gift
 * dialog if there is one and shows the gift from the current user to the chosen member. Any other
 * code toasts the server's msg.
 */
package core.common.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

import app.imageutil.GiftEntity;

/**
 * The gift is paid: the dialog closes and the gift shows in the room; else the server's reason.
 */
public final class AnchorSendGiftListener implements OnHttpListener<Object> {
    public final ChatRoomAnchorActivity activity;
    public final GiftEntity gift;
    public final CrowdEntity crowd;
    public final BaseDialog dialog;

    public AnchorSendGiftListener(ChatRoomAnchorActivity activity, GiftEntity gift, CrowdEntity crowd, BaseDialog dialog) {
        this.activity = activity;
        this.gift = gift;
        this.crowd = crowd;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            // dialog may be null; then only the room display happens.
            if (dialog != null) {
                dialog.dismiss();
            }
            // The sender comes from the global Constant.userInfo, the receiver from crowd and the
            // icon from gift, so all three must be non-null here.
            ChatRoomAnchorActivity.showGiftMsg(activity, Constant.userInfo.getNickname(), crowd.getNickname(), gift.getGift_icon());
        } else {
            activity.toast(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        // A network failure gets a fixed toast and leaves the dialog open so the user can try
        // again.
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
