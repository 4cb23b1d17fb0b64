/*
 * Handles the response to a gift-sending request from the chat screen for the gift given at
 * construction. On code 0 it posts the gift as a chat message, hides the soft keyboard when the
 * chat and input layouts exist, and reloads the user info. A non-zero code shows the server's msg.
 * An exception shows a fixed error toast, and a network failure shows a fixed network toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.SendGiftApi;
import com.zenlavel.yunjiwan.ui.activity.ChatActivity;

import app.imageutil.GiftEntity;

import okhttp3.Call;

public class SendGiftListener  implements OnHttpListener {
    public final ChatActivity activity;
    public final GiftEntity gift;
    public final String logTag;

    public SendGiftListener(ChatActivity activity, GiftEntity gift, String logTag) {
        this.activity = activity;
        this.gift = gift;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onSucceed(Object result) {

        // Logs the gift's getGift_mony value and id on every success callback, before the body is
        // parsed.
        Logger.d("消耗: "+gift.getGift_mony()+"礼物ID: "+gift.getId());
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag+Thread.currentThread().getStackTrace()[2].getMethodName()+"(): "+ (new SendGiftApi().getApi()), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                activity.sendGiftMessage(gift);
                // The null checks guard only the keyboard call; sending the message and reloading
                // the user info run either way.
                if (activity.mChatLayout != null) {
                    if (activity.mChatLayout.getInputLayout() != null) {
                        activity.mChatLayout.getInputLayout().hideSoftInput();
                    }
                }
                activity.loadUserInfo();

            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("赠送礼物异常");
            e.printStackTrace();
        }

    }
}
