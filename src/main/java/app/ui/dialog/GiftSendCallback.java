/*
 * Handles the server reply to a gift send from GiftDialog2. It logs the raw result and parses it
 * as JSON. On code 0 it refreshes the dialog's balance and passes the sender nickname, recipient
 * nickname and gift icon to the dialog's listener. Any other code shows the server message, and
 * parse errors or network failures show a fixed toast.
 */
package app.ui.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageutil.GiftEntity;

public class GiftSendCallback implements OnHttpListener<Object> {
    public final String logTag;
    public final CrowdEntity entity;
    public final GiftEntity gift;
    public final GiftDialog2 dialog;

    public GiftSendCallback(GiftDialog2 dialog,String logTag, CrowdEntity entity, GiftEntity gift) {
        this.dialog = dialog;
        this.logTag = logTag;
        this.entity = entity;
        this.gift = gift;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new SendGiftApi().getApi(),
                    Thread.currentThread().getStackTrace()[2].getLineNumber(),
                    result.toString());
            JSONObject jsonData = JSON.parseObject(result.toString());
            // Code 0 means success. A missing code key throws on unboxing, and the catch shows the
            // data-error toast.
            if (jsonData.getInteger("code") == 0) {
                GiftDialog2 giftDialog = dialog;
                // Refresh the balance after the gift was sent
                giftDialog.refreshUserInfo();

                // With no logged-in user info, the sender name falls back to an empty string
                // rather than null.
                String fromUserName = Constant.userInfo == null ? "" : Constant.userInfo.getNickname();

                GiftDialogListener2 cb = giftDialog.listener;
                // The balance refresh above has already started, so a dialog without a listener
                // still updates its balance display.
                if (cb == null) return;
                String toUserName = entity.getNickname();
                String giftIconUrl = gift.getGift_icon();
                cb.onGiftSent(fromUserName, toUserName, giftIconUrl);
            } else {
                String message = jsonData.getString("msg");
                ToastUtils.show(message);
                Logger.d(message);
            }
        } catch (Exception e) {
            // Also catches any exception the listener's onGiftSent throws.
            ToastUtils.show("赠送礼物数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Only the network-unavailable toast is shown. The balance is not refreshed after a failed
        // send.
        Logger.d(e.getMessage());
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
    }
}
