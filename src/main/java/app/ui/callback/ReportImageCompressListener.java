/*
 * Takes the result of a Luban image compression for a report. The compressed file is uploaded as a
 * Report image, and the reply goes to UploadImageListener. A compression error closes the dialog
 * and shows a file-format toast.
 */
package app.ui.callback;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class ReportImageCompressListener implements OnCompressListener {
    public final ReportActivity activity;

    public ReportImageCompressListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        Logger.d("压缩成功"+(null == file ? "文件为空" : file.getName()));
        // Takes the method name from stack frame 2, the caller of onSucceed, and passes it to
        // UploadImageListener.
        String logStr = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity).api(new UploadImageApi().setTofrom("Report").setImages(file)).request(new HttpCallback<>(new UploadImageListener(activity, logStr)));
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("压缩异常" + e.getMessage());
        activity.hideDialog();
        activity.toast("文件格式不正确");
    }
}
