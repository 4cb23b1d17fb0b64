/*
 * Handles WeChat's user-info response during login in MyELoginActivityFullscreen. It parses the
 * profile, maps the sex value, and hands the avatar, nickname, sex and the unionid from the
 * earlier login result to loginWithWx. Network failures and exceptions dismiss the loading view
 * and call onLoginFailed.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXInfoEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

/**
 * 闪验登录 - 获取微信用户信息
 */
public class WxUserInfoListener2 implements OnHttpListener {

    public final MyELoginActivityFullscreen activity;
    public final String logTag;
    /**
     * Result of the earlier WeChat authorization; it supplies the openid for the log and the
     * unionid passed to loginWithWx.
     */
    public final WXLoginResultEntity wxLoginResult;

    public WxUserInfoListener2(MyELoginActivityFullscreen activity, String logTag, WXLoginResultEntity wxLoginResult) {
        this.activity = activity;
        this.logTag = logTag;
        this.wxLoginResult = wxLoginResult;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.dismissLoading();
        activity.onLoginFailed();
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag
                            + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): sns/userinfo?access_token=***&openid=" + wxLoginResult.getOpenid()
                    , Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            WXInfoEntity wxInfoEntity = JSON.toJavaObject(json, WXInfoEntity.class);
            // A null entity only dismisses loading; onLoginFailed is not called.
            if (null == wxInfoEntity) {
                activity.dismissLoading();
                return;
            }
            // Sex 2 becomes 1; 1 and any other value stay 0.
            int sex = 0;
            if (1 == wxInfoEntity.getSex()) {
                sex = 0;
            } else if (2 == wxInfoEntity.getSex()) {
                sex = 1;
            }
            MyELoginActivityFullscreen.loginWithWx(activity, wxInfoEntity.getHeadimgurl(), wxInfoEntity.getNickname(), sex, wxLoginResult.getUnionid(), true);
        } catch (Exception e) {
            activity.dismissLoading();
            activity.onLoginFailed();
            e.printStackTrace();
        }
    }

}
