/*
 * Handles the two outcomes of the game queue dialog on the detail screen. Confirming closes the
 * dialog, stops the audio player and posts a queue popup event. Dismissing also clears the
 * activity's dialog reference and stops the audio. It then asks the server to leave the queue, and
 * QueueOutHttpListener handles the reply.
 */
package app.ui.callback;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageutil.BottomDialog;

public class QueueDialogListener implements app.ui.dialog.QueueDialogListener {
   public final GameDetailActivity activity;

   @Override
   public void onQueueConfirm(BottomDialog dialog, Object data) {
      if (dialog != null)
         dialog.dismiss();
      this.activity.audioPlayer.stop(true);
      EventBusUtils.post((new EventMessage.Builder()).setEvent("event_queue_popup").create());
   }

   @Override
   public void onQueueDismiss(BottomDialog dialog) {
      if(dialog != null)
         dialog.dismiss();
      // With the reference cleared, the rank handler opens a new queue dialog rather than updating
      // this closed one.
      this.activity.queueDialog = null;
      this.activity.audioPlayer.stop(true);
      // the log tag is the calling method's name
      StringBuilder builder = new StringBuilder();
      StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
      builder.append(caller.getMethodName());
      builder.append("()_");
      String tag = builder.toString();
      // The tag built above prefixes the log lines written by the reply handler.
      EasyHttp.post(this.activity).api("api_android/EasyPlay/queueOut")
            .request(new HttpCallback<>(new QueueOutHttpListener(this.activity, tag)));
   }

   public QueueDialogListener(GameDetailActivity activity) {
      this.activity = activity;
   }
}
