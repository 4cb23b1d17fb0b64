/*
 * Checks the WeChat access_token reply and passes it on to the user-info step; every failure hides
 * the progress dialog and shows a toast.
 */
package app.client.main.ui.callback;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

/**
 * 微信授权码换取 access_token 的应答：接着读取微信用户信息
 */
public class WeChatTokenCallback implements OnHttpListener<Object> {

    public final LoginActivity activity;

    public WeChatTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            WXLoginResultEntity entity = JSON.parseObject(result.toString(), WXLoginResultEntity.class);
            // A reply that parses to null, or that has no access_token, counts as a failed WeChat
            // authorisation.
            if (entity == null || entity.getAccess_token() == null) {
                activity.hideDialog();
                activity.toast("微信授权失败");
                return;
            }
            // The whole token entity is handed on, because the next step needs its openid as well
            // as the token.
            LoginActivity.fetchWeChatUserInfo(activity, entity);
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("获取微信登录数据异常");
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
