/*
 * Handles the server reply to a logout request from the settings screen. The raw reply is logged,
 * and a non-zero code shows the server message. Whatever the code, it then clears the saved token
 * and access code, blanks both token headers, and drops the cached user info and IM login flag. It
 * also posts a logout event and stores an empty user id before finishing the activity. A request
 * failure or a parse error resets the logging-in flag and shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.LoginOutApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.ui.activity.SetActivity;

import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageloader.SharedPrefsHelper;
import app.prefs.SharedPrefsManager;

import java.util.Calendar;
import java.util.HashMap;

public class LogoutHttpListener implements OnHttpListener {
  public final SetActivity activity;
  public final String tag;

  @Override
  public void onSucceed(Object result) {
    try {
      // Stack index 2 is the frame that called onSucceed. Its file, method and line label the log
      // entry.
      String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
      String tag_api = this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + (new LoginOutApi()).getApi();
      int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
      Logger.d(fileName, tag_api, lineNumber, result.toString());
      JSONObject response = JSON.parseObject(result.toString());
      int code = response.getInteger("code");
      String msg = response.getString("msg");
      // A non-zero code only shows the message; the local logout below still runs.
      if (code != 0)
        this.activity.toast(msg);
      // The flag is reset here, in the catch block and in onFail, so it never stays set after a
      // reply.
      Constant.isLogining = false;
      SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken","");
      SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode","");
      HashMap<String, String> param = new HashMap<>();
      param.put("Accesstoken","");
      param.put("Accesscode","");
      EasyConfig.getInstance().setHeaders(param);
      Constant.userInfo = null;
      Constant.isLoginIm = false;
      EventBusUtils.post((new EventMessage.Builder()).setCode(Constant.LogoutMsg).create());
      SharedPrefsManager.get("per_profile_manager").prefs.edit().putString("per_user_id", "").apply();
      Logger.d("成功");
      // Both click timestamps are set to the current time in milliseconds.
      Constant.lastClickTime = Constant.currentTime = Calendar.getInstance().getTimeInMillis();
      this.activity.finish();
    } catch (Exception e) {
      Constant.isLogining = false;
      this.activity.toast("退出登录异常");
      e.printStackTrace();
    }
  }

  @Override
  public void onFail(Exception e) {
    Constant.isLogining = false;
    Logger.d(e.getMessage());
    this.activity.toast("当前网络不可用,请检查您的网络连接");
  }

  public LogoutHttpListener(SetActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }
}
