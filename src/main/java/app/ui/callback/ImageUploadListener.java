/*
 * Handles the reply to an ID-image upload from CertificationActivity. On code 0 the returned image
 * URL is loaded into iv_id_reverse and iv_add_reverse is hidden. Every outcome ends with the
 * loading dialog hidden. Every outcome except a good upload also shows a toast: an empty URL, a
 * non-zero code (with the server's msg), a network failure or a parse error.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.ui.activity.CertificationActivity;

import app.imageloader.ImageLoaderHelper;

import okhttp3.Call;

public class ImageUploadListener implements OnHttpListener {
    public final CertificationActivity activity;
    public final String tag;

    public ImageUploadListener(CertificationActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": " + new UploadImageApi().getApi(),lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                int uploadType = CertificationActivity.STATE_DEFAULT;
                String imgUrl = jsonObject.getString("data");
                // An empty or null data field counts as a failed upload. The early return skips
                // the shared hideDialog below, so the dialog is hidden here instead.
                if (TextUtils.isEmpty(imgUrl)){
                    activity.hideDialog();
                    activity.toast("图片上传异常");
                    return;
                }
                ImageLoaderHelper.Companion.getInstance().loadSimple(activity.iv_id_reverse,imgUrl);
                activity.iv_add_reverse.setVisibility(View.GONE);
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception exception) {
            activity.toast("图片上传异常");
            exception.printStackTrace();
        }
        // Reached after success, after a non-zero code and after a caught exception alike, so the
        // dialog is closed on each of those paths.
        activity.hideDialog();
    }
}
