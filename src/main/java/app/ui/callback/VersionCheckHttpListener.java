/*
 * Handles the reply to the settings screen's update check. It reads the latest version, package
 * size, change notes, update status and download link. An update dialog appears only when the
 * server version is newer than the installed one; otherwise a message says the app is current. The
 * loading dialog is hidden on every path, including errors and network failure.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.ui.activity.SetActivity;

import app.imageloader.AppUtils;

public class VersionCheckHttpListener implements OnHttpListener {
  public final SetActivity activity;
  public final String tag;

  @Override
  public void onSucceed(Object result) {
    String tag_api;
    try{
      String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
      tag_api = this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "api_android/User/setUp";
      Logger.d(fileName, tag_api, Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
      JSONObject response = JSON.parseObject(result.toString());
      int code = response.getInteger("code");
      String msg = response.getString("msg");
      JSONObject data = response.getJSONObject("data");
      String edition = data.getString("edition");
      String updatePackage = data.getString("update_package");
      String content = data.getString("content");
      int status = data.getInteger("update_status");
      // The log label variable is reused here to hold the formatted package size line.
      tag_api =this.activity.getString(R.string.update_package_size, updatePackage);
      // The update text is the size line and the content line joined by a newline.
      String updateInfo = tag_api + "\n" + this.activity.getString(R.string.update_content, content);
      String apk;
      // An exception while reading the link only leaves it empty; the rest of the check goes on.
      try {
        apk = data.getString("apk_download");
      } catch (Exception e) {
         apk = "";
         e.printStackTrace();
      }
      // A compareVersion result of 1 counts as a newer server edition; any other result, equality
      // included, means up to date. An update_status of 1 is passed to the dialog as true.
      if (1 == AppUtils.compareVersion(edition, AppConfig.getVersionName()))
        this.activity.showUpdateDialog(this.activity, edition, 1 == status, updateInfo, apk);
      else
        this.activity.toast(this.activity.getString(R.string.already_new));
      this.activity.hideDialog();
    } catch (Exception e) {
      // Missing data or fields end here, with the loader hidden and an error toast shown.
      this.activity.hideDialog();
      this.activity.toast("版本检测数据加载异常");
      e.printStackTrace();
    }
  }

  @Override
  public void onFail(Exception e) {
    Logger.d(e.getMessage());
    this.activity.hideDialog();
    this.activity.toast("当前网络不可用,请检查您的网络连接");
  }

  public VersionCheckHttpListener(SetActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }
}
