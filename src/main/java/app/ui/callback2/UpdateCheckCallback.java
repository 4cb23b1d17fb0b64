/*
 * Checks for a newer app version: it reads the edition, package size, content, update status, id
 * and download link from data and compares the edition with AppConfig.getVersionName(). When
 * compareVersion returns 1 and fragment.updateShown is false, HomeFragment.showUpdateDialog gets
 * the version, whether update_status is 1, the combined text and the link. Every path hides the
 * dialog; parse errors also show a fixed toast, and onFail a network toast.
 */
package app.ui.callback2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.imageloader.AppUtils;

public class UpdateCheckCallback implements OnHttpListener {
    public final HomeFragment fragment;
    public final String tag;

    public UpdateCheckCallback(HomeFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object o) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + methodName + ": api_android/User/setUp", lineNumber, o.toString());
            JSONObject jsonObject = JSON.parseObject(o.toString());
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            // A missing data object, update_status or id throws here and reaches the outer catch
            // with its toast.
            JSONObject data = jsonObject.getJSONObject("data");
            String versionName = data.getString("edition");
            String updatePackage = data.getString("update_package");
            String updateContent = data.getString("content");
            int updateStatus = data.getInteger("update_status");
            int updateID = data.getInteger("id");
            String size = fragment.getString(R.string.update_package_size, updatePackage);
            String content = fragment.getString(R.string.update_content, updateContent);
            // The dialog text is the formatted package-size line, a newline, then the formatted
            // content line.
            String content1 = size + "\n" + content;
            String apkUrl = "";
            // Reading apk_download has its own try so that a failure there leaves apkUrl empty
            // instead of cancelling the check.
            try {
                apkUrl = data.getString("apk_download");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (1 == AppUtils.compareVersion(versionName, AppConfig.getVersionName())) {
                // updateShown stops a second dialog: the method hides the progress dialog and
                // returns early.
                if (fragment.updateShown) {
                    fragment.hideDialog();
                    return;
                }
                HomeFragment.showUpdateDialog(fragment, versionName, 1 == updateStatus, content1, apkUrl, updateID);
            }
            fragment.hideDialog();
        } catch (Exception e) {
            fragment.hideDialog();
            fragment.toast("版本检测数据加载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fragment.hideDialog();
        fragment.toast("当前网络不可用,请检查您的网络连接");
    }
}
