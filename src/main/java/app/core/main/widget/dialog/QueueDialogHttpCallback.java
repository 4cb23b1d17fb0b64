package app.core.main.widget.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.dialog.LineUpSuccessDialog;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

/**
 * The queue dialog's rank answer: code 1001 is the place still waited for ({rank, queuedTime in
 * seconds}) and asks again after {@link QueueDialog#RANK_INTERVAL}; code 0 means the turn came and
 * opens {@link LineUpSuccessDialog}; another code shows the server's message.
 */
public final class QueueDialogHttpCallback implements OnHttpListener<Object> {

    public final QueueDialog this$0;

    public QueueDialogHttpCallback(QueueDialog queueDialog) {
        this.this$0 = queueDialog;
    }

    @Override
    public void onSucceed(Object result) {
        if (!this$0.waiting) {
            return;
        }
        JSONObject json = JSON.parseObject(result.toString());
        int code = json.getIntValue("code");
        if (code == 1001) {
            JSONObject data = json.getJSONObject("data");
            this$0.showRank(data.getIntValue("rank"), data.getLongValue("queuedTime"));
            this$0.postDelayed(this$0::loadRank, QueueDialog.RANK_INTERVAL);
        } else if (code == 0) {
            this$0.waiting = false;
            LineUpSuccessDialog.Builder builder = new LineUpSuccessDialog.Builder(this$0.getContext());
            builder.listener = new LineUpSuccessListener(this);
            builder.show();
        } else {
            ToastUtils.show(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        this$0.postDelayed(this$0::loadRank, QueueDialog.RANK_INTERVAL);
    }
}
