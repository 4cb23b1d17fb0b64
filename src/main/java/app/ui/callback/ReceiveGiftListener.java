/*
 * Handles the reply to the gift receive request on the game detail screen and logs the raw reply
 * with the gift id. Success and non-zero codes both end after the log with no message shown. Only
 * a network failure shows a toast.
 */
package app.ui.callback;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public class ReceiveGiftListener implements OnHttpListener {
    public final GameDetailActivity activity;
    public final int giftId;
    public final String tag;

    public ReceiveGiftListener(GameDetailActivity gameDetailActivity, String str, int i) {
        this.activity = gameDetailActivity;
        this.tag = str;
        this.giftId = i;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
        this.activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    @RequiresApi(api = 23)
    public void onSucceed(Object obj) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": api_android/Index/receiveGift?gift_id=" + this.giftId, Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            //只解析返回码，结果不使用
            JSON.parseObject(obj.toString()).getInteger("code").intValue();
        } catch (Exception e) {
            // A reply that is not JSON or has no code throws and is only printed; no toast is
            // shown.
            e.printStackTrace();
        }
    }

}
