/*
 * Handles the about-page response for AboutUsActivity. It logs the raw body and parses it with
 * fastjson. When code is 0 it copies the two agreement URLs into fields of the activity, loads the
 * logo URL into its image view and sets the footer text. A non-zero code only logs the server msg,
 * with no toast. Any parse or UI exception is printed without telling the user, and a network
 * failure shows a fixed toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.AboutUsActivity;

import app.imageloader.ImageLoaderHelper;

/**
 * HTTP result listener that fills the logo, agreement links and footer of AboutUsActivity.
 */
public class AboutUsDataListener implements OnHttpListener {

    public final AboutUsActivity activity;
    /**
     * Prefix put before the method name in the debug log line.
     */
    public final String logTag;

    public AboutUsDataListener(AboutUsActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The file, method and line read from stack frame 2 tag the debug log entry.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, logTag + methodName + ": api_android/User/about", lineNumber, result.toString());
            JSONObject responseBody = JSON.parseObject(result.toString());
            // A missing code unboxes a null Integer and throws, which lands in the catch block.
            int code = responseBody.getInteger("code");
            if (code == 0) {
                JSONObject retData = responseBody.getJSONObject("data");
                String url = retData.getString("url");
                // The two agreement URLs are only stored on the activity here; nothing is
                // displayed for them.
                activity.protocolUrl = retData.getString("user");
                activity.privacyUrl = retData.getString("yinsi");
                String footer = retData.getString("footer");
                // The logo is drawn with rounded corners of 8 and shows the default logo drawable
                // until loaded.
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(activity.iv_logo, url, activity.getDrawable(R.drawable.ic_default_logo), 8.0F);
                activity.tv_copyright.setText(footer);
            } else {
                String msg = responseBody.getString("msg");
                Logger.d(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
