/*
 * Handles the reply to the connection release request from the video play screen. Every outcome
 * calls releasePlayer on the activity: network failure, success, or an exception while logging. So
 * the player is released whether or not the server answered, and the log line carries the
 * activity's appId.
 */
package app.ui.callback;

import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

public class RedOutListener implements OnHttpListener {
    public final VideoPlayActivity activity;
    public final String tag;

    public RedOutListener(VideoPlayActivity videoPlayActivity, String str) {
        this.activity = videoPlayActivity;
        this.tag = str;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
        VideoPlayActivity.releasePlayer(this.activity);
        this.activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onSucceed(Object obj) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": api_android/RedFinger/RedOut?appid=" + this.activity.appId, Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            VideoPlayActivity.releasePlayer(this.activity);
        } catch (Exception e) {
            // Only an exception from the logging step reaches here, and the player is still
            // released after the toast.
            this.activity.toast("释放连接异常");
            VideoPlayActivity.releasePlayer(this.activity);
            e.printStackTrace();
        }
    }

}
