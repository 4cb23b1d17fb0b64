/*
 * Handles the WeChat user info reply during phone-screen login. The JSON is mapped to a
 * WXInfoEntity and its gender code is remapped. The avatar, nickname and gender are then sent
 * through LoginPhoneActivity.postLoginApi together with the unionid from the earlier login result.
 * A null entity or a network failure closes the dialog, with a toast on network failure. Parse
 * errors also close the dialog and show a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXInfoEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;

public class WxUserInfoHttpListener implements OnHttpListener  {
    public final LoginPhoneActivity activity;
    public final String tag;
    public final WXLoginResultEntity loginResult;

    public WxUserInfoHttpListener(LoginPhoneActivity activity, String tag, WXLoginResultEntity loginResult) {
        this.activity = activity;
        this.tag = tag;
        this.loginResult = loginResult;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // The access token is masked in the log line, and only the openid from the login
            // result is shown.
            Logger.d(fileName, tag+methodName+": sns/userinfo?access_token=***&openid="+loginResult.getOpenid(), lineNumber, result.toString());
            WXInfoEntity wxInfoEntity = JSON.toJavaObject(JSON.parseObject(result.toString()), WXInfoEntity.class);
            if (wxInfoEntity == null) {
                activity.hideDialog();
                return;
            }
            // WeChat's sex code is remapped: 1 becomes 0 and 2 becomes 1. Any other value, such as
            // 0, also becomes 0.
            int gender = wxInfoEntity.getSex();
            if (1 == gender) {
                gender = 0;
            } else if (2 == gender) {
                gender = 1;
            } else {
                gender = 0;
            }
            LoginPhoneActivity.postLoginApi(activity, wxInfoEntity.getHeadimgurl(), wxInfoEntity.getNickname(), gender, loginResult.getUnionid(), true);
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("获取微信个人信息数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
