/*
 * Handles the reply to a queue rank request for the game detail screen. Code 0 ends the wait: the
 * audio stops, any queue dialog closes, the activity shows its dialog and the clusters load. Code
 * 1001 carries a rank and a queued time, which either open the queue dialog or update its two text
 * fields. A rank of 0 in that reply ends the wait the same way code 0 does. Any other code shows
 * the server message.
 */
package app.ui.callback;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public class QueueRankHttpListener implements OnHttpListener {
  public final GameDetailActivity activity;
  public final String tag;

  @Override
  public void onSucceed(Object result) {
    String tag_api;
    try{
      String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
      tag_api = this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "api_android/EasyPlay/getRank";
      Logger.d(fileName, tag_api, Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
      JSONObject response = JSON.parseObject(result.toString());
      int code = response.getInteger("code");
      if(code == 0) {
        this.activity.audioPlayer.stop(true);
        if (this.activity.queueDialog != null)
          this.activity.queueDialog.dismiss();
        this.activity.showDialog();
        GameDetailActivity.loadClusters(this.activity);
        return;
      }
      else if (1001 == code) {
         JSONObject data = response.getJSONObject("data");
         int rank = data.getInteger("rank");
         int queuedTime = data.getInteger("queuedTime");
         // With no dialog yet, one is created with these numbers and nothing more runs for this
         // reply.
         if(this.activity.queueDialog == null){
            GameDetailActivity.showQueueDialog(this.activity, rank, queuedTime);
            return;
         }
          TextView rankText = (TextView) this.activity.queueDialog.getContentView().findViewById(R.id.tv_queue_num);
          // Example: rank 3 with queuedTime 40 fills the queuenumn and queuedTime strings with 3
          // and 40.
          rankText.setText(this.activity.getString(R.string.queuenumn, rank));
          TextView queuedTimeText =(TextView) this.activity.queueDialog.getContentView().findViewById(R.id.tv_queuetime);
          queuedTimeText.setText(this.activity.getString(R.string.queuedTime, queuedTime));
         // A rank of 0 closes the dialog just updated and goes on exactly as for code 0.
         if (rank == 0) {
            this.activity.audioPlayer.stop(true);
            this.activity.queueDialog.dismiss();
            this.activity.showDialog();
            GameDetailActivity.loadClusters(this.activity);
            return;
         }
         else
           return;
      }
      // Reached only for codes other than 0 and 1001.
      String msg = response.getString("msg");
      this.activity.toast(msg);
    } catch (Exception e) {
      // Parse errors and missing fields land here, including a 1001 reply without a rank or
      // queuedTime.
      this.activity.toast("服务器数据异常");
      e.printStackTrace();
      return;
    }
  }

  @Override
  public void onFail(Exception e) {
    // A failed request is only logged; the dialog and audio are left as they are.
    Logger.d(e.getMessage());
  }

  public QueueRankHttpListener(GameDetailActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }
}
