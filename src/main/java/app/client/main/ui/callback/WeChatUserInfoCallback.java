/*
 * Converts the WeChat profile reply into the app's third-party login call, using the openid kept
 * from the earlier token reply.
 */
package app.client.main.ui.callback;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXInfoEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

/**
 * 微信用户信息的应答：用昵称、头像、性别（微信 2 为女）和 openid 登录
 */
public class WeChatUserInfoCallback implements OnHttpListener<Object> {

    public final LoginActivity activity;
    public final WXLoginResultEntity token;

    public WeChatUserInfoCallback(LoginActivity activity, WXLoginResultEntity token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            WXInfoEntity info = JSON.parseObject(result.toString(), WXInfoEntity.class);
            // WeChat's 2 becomes 1 and every other value becomes 0; for example, sex 1 gives 0 and
            // sex 2 gives 1.
            int sex = info.getSex() == 2 ? 1 : 0;
            // The openid comes from the stored token reply, not from the profile; the true flag
            // marks the WeChat path.
            LoginActivity.postThirdPartyLogin(activity, info.getHeadimgurl(), info.getNickname(), sex, token.getOpenid(), true);
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("获取微信个人信息异常");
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
