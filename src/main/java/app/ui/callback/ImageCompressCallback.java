/*
 * Handles image compression results for PersonSetActivity. A compressed file is uploaded through
 * UploadImageApi with tofrom set to Report, and the response goes to an AvatarUploadListener. A
 * compression error hides the dialog and shows a file-format toast.
 */
package app.ui.callback;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class ImageCompressCallback implements OnCompressListener {
    public final PersonSetActivity activity;
    public ImageCompressCallback(PersonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onSuccess(File file) {

        // file may be null here; it is logged as such and still passed to the upload.
        Logger.d("压缩成功" + (file != null ?file.getName():"文件为空"));
        //上传图片
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        String logHead = caller.getFileName() + "_" + caller.getMethodName() + "()_";

        EasyHttp.post(activity)
                .api(new UploadImageApi().setTofrom("Report").setImages(file) )
                .request(new HttpCallback<Object>(new AvatarUploadListener(activity,logHead))

                );


    }
    @Override
    public void onError(Throwable e) {
        Logger.d("压缩异常" + e.getMessage());
        activity.hideDialog();
        activity.toast("文件格式不正确");
    }

}
