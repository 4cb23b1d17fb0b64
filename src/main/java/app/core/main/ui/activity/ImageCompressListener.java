/*
 * Acts as both the image compressor's listener and the upload's HTTP listener for the
 * rights-protection screen. A compressed file is posted to the image upload API tagged
 * "RightsProtection", and this same object receives the reply. The loading dialog is hidden when
 * compression fails or the upload answers. A non-zero code or a failure shows a toast, and a
 * returned URL goes into the activity's photo list just before its last entry.
 */
package app.core.main.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.ui.activity.RightsProtectionActivity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * 维权图片压缩完成后上传；上传得到的地址插在图片格的加号之前（加号始终在最后）。
 */
public final class ImageCompressListener implements OnCompressListener, OnHttpListener<Object> {
    public final RightsProtectionActivity activity;

    public ImageCompressListener(RightsProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        // The loading dialog stays up here; it is hidden only when the upload replies or fails.
        EasyHttp.post(activity)
                .api(new UploadImageApi().setTofrom("RightsProtection").setImages(file))
                .request(new HttpCallback<>(this));
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("压缩异常" + e.getMessage());
        activity.hideDialog();
        activity.toast("文件格式不正确");
    }

    @Override
    public void onSucceed(Object result) {
        activity.hideDialog();
        JSONObject jsonObject = JSON.parseObject(result.toString());
        if (jsonObject.getIntValue("code") != 0) {
            activity.toast(jsonObject.getString("msg"));
            return;
        }
        String url = jsonObject.getString("data");
        // A null or empty url leaves the list and adapter unchanged, with no message.
        if (!TextUtils.isEmpty(url)) {
            // Inserting at size() - 1 keeps the last entry (the add cell) at the end. For example,
            // [a, +] plus url b gives [a, b, +]. The list must hold at least that last entry.
            activity.photoPaths.add(activity.photoPaths.size() - 1, url);
            activity.uploadAdapter.setData(activity.photoPaths);
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
