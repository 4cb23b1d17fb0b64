/*
 * Connects the image compressor's callbacks to the post screen. Each successfully compressed file
 * goes straight to uploadImage, onStart does nothing, and a failure logs the error, hides the
 * progress dialog and shows a format error.
 */
package lib.app.core.ui.activity;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.PostPostsActivity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/** Receives one compressed image of the post and uploads it. */
public final class CompressImageListener implements OnCompressListener {
    public final PostPostsActivity activity;

    public CompressImageListener(PostPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        activity.uploadImage(file);
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("压缩异常" + e.getMessage());
        activity.hideDialog();
        activity.toast("文件格式不正确");
    }
}
