/*
 * Handles the reply to the avatar image upload. On code 0 with a non-empty data URL, it loads the
 * image into the header view, using the default header drawable as fallback, and passes the URL to
 * PersonSetActivity.saveFigureUrl. Any other code toasts the server msg; parse errors and network
 * failures toast fixed messages. Every path hides the activity's dialog.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.ui.activity.PersonSetActivity;

import app.imageloader.ImageLoaderHelper;

/**
 * 头像上传结果回调
 */
public class AvatarUploadListener implements OnHttpListener {

    private final PersonSetActivity activity;
    private final String logTag;

    public AvatarUploadListener(PersonSetActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new SaveUserApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            // Only code 0 counts as success; data then carries the uploaded image URL.
            if (code == 0) {
                String figureurl = jsonObject.getString("data");
                // An empty URL returns here, so neither the header view nor the saved profile is
                // touched.
                if (TextUtils.isEmpty(figureurl)) {
                    activity.hideDialog();
                    return;
                }
                ImageLoaderHelper.Companion.getInstance().loadFit(activity.iv_header, figureurl, activity.getDrawable(R.drawable.ic_default_header));
                PersonSetActivity.saveFigureUrl(activity, figureurl);
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("图片上传1异常");
            e.printStackTrace();
        }
        // Runs after the success, error-code and exception paths alike; only the empty-URL branch
        // returns before it.
        activity.hideDialog();
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
