/*
 * Handles the reply to a leave-queue request for one queue dialog. Code 0 clears the dialog's
 * waiting flag and dismisses it. Another code toasts the server's msg. A network failure logs the
 * error and toasts a fixed no-network message.
 */
package app.core.main.widget.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

/** The answer to leaving the queue: the queue dialog closes, a refusal shows the server's message. */
public final class QueueOutCallback implements OnHttpListener<Object> {

    public final QueueDialog queueDialog;

    public QueueOutCallback(QueueDialog queueDialog) {
        this.queueDialog = queueDialog;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            // waiting is cleared before dismissing, so a rank reply still in flight sees it false
            // and returns early without touching the closed dialog.
            queueDialog.waiting = false;
            queueDialog.dismiss();
        } else {
            ToastUtils.show(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
    }
}
