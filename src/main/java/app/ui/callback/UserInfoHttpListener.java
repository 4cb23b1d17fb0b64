/*
 * Handles the reply to the user info request for the main screen and keeps the header avatar in
 * step with it. Code 0 parses the data into the shared user info and loads its avatar URL into the
 * header image. Code 1001 clears the saved tokens, blanks the token headers and drops the cached
 * user and IM flag. Every other code, a parse error and a network failure all load the default
 * avatar. Only the exception path shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

import app.imageloader.ImageLoaderHelper;
import app.imageloader.SharedPrefsHelper;

import java.util.HashMap;

public class UserInfoHttpListener implements OnHttpListener {
  public final MainActivity activity;
  public final String tag;

  @Override
  public void onSucceed(Object result) {
    String tag_api;
    try {
      String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
      tag_api = this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "api_android/User/getUserInfo";
      Logger.d(fileName, tag_api, Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
      JSONObject response = JSON.parseObject(result.toString());
      int code = response.getInteger("code");
      if(code == 0) {
        JSONObject data = response.getJSONObject("data");
        // The null check below covers the case where this conversion yields no object.
        Constant.userInfo = JSON.toJavaObject(data, UserInfo.class);
        if(Constant.userInfo != null)
          ImageLoaderHelper.Companion.getInstance().loadFit(this.activity.iv_header, Constant.userInfo.getFigureurl(), this.activity.getDrawable(R.drawable.ic_default_header));
        else
          ImageLoaderHelper.Companion.getInstance().loadFit(this.activity.iv_header, "", this.activity.getDrawable(R.drawable.ic_default_header));
      }
      else if (1001 == code) {
        // Code 1001 resets the login state the way logout does, but it leaves the header image
        // unchanged and posts no event.
        SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken","");
        SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode","");
        HashMap<String, String> param = new HashMap<>();
        param.put("Accesstoken","");
        param.put("Accesscode","");
        EasyConfig.getInstance().setHeaders(param);
        Constant.userInfo = null;
        Constant.isLoginIm = false;
      }
      else {
        // Unknown codes log the message rather than showing it.
        ImageLoaderHelper.Companion.getInstance().loadFit(this.activity.iv_header, "", this.activity.getDrawable(R.drawable.ic_default_header));
        String msg = response.getString("msg");
        Logger.d(msg);
      }
    } catch (Exception e) {
      ImageLoaderHelper.Companion.getInstance().loadFit(this.activity.iv_header, "", this.activity.getDrawable(R.drawable.ic_default_header));
      this.activity.toast("获取用户信息数据异常1");
      e.printStackTrace();
    }
  }

  @Override
  public void onFail(Exception e) {
    // A failed request also sets the header back to the default picture.
    ImageLoaderHelper.Companion.getInstance().loadFit(this.activity.iv_header, "", this.activity.getDrawable(R.drawable.ic_default_header));
    Logger.d(e.getMessage());
  }

  public UserInfoHttpListener(MainActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }
}
