package app.core.main.widget.dialog;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.helper.countdown.CountDownTimerSupport;
import com.zenlavel.yunjiwan.widget.dialog.LineUpSuccessDialog;

/**
 * The turn-came dialog's 60 s: the label counts down; at the end the turn is given up (the queue
 * is left and both dialogs close).
 */
public final class CountDownFinishCallback implements CountDownTimerSupport.OnCountDownTimerListener {

    public final LineUpSuccessDialog.Builder builder;

    public CountDownFinishCallback(LineUpSuccessDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        builder.countdownText.setText(millisUntilFinished / 1000 + "秒后自动退出");
    }

    @Override
    public void onFinish() {
        builder.countDownTimer = null;
        builder.dismiss();
        if (builder.listener != null) {
            EasyHttp.get(AppApplication.lifecycleOwner).api(YdnApi.easyQueueOut)
                    .request(new HttpCallback<>(new QueueOutCallback(builder.listener.callback.this$0)));
        }
    }
}
