/*
 * Second step of WeChat login: it turns the user-info reply into a WXInfoEntity. It passes avatar
 * URL, nickname, mapped sex and the openid from the earlier login result to
 * LoginAccountActivity.postThirdPartyLogin. A null entity, parse error or network failure hides
 * the activity's dialog instead, and the last two also show a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXInfoEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginAccountActivity;

/**
 * 获取微信个人信息结果回调
 */
public class WxUserInfoListener implements OnHttpListener {

    private final LoginAccountActivity activity;
    private final String logTag;
    private final WXLoginResultEntity wxLoginResult;

    public WxUserInfoListener(LoginAccountActivity activity, String logTag, WXLoginResultEntity wxLoginResult) {
        this.activity = activity;
        this.logTag = logTag;
        this.wxLoginResult = wxLoginResult;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The access token is masked in the logged request path; only the openid is written
            // out.
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "sns/userinfo?access_token=***" + "&openid=" + wxLoginResult.getOpenid(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            WXInfoEntity wxInfoEntity = JSON.toJavaObject(jsonObject, WXInfoEntity.class);
            if (wxInfoEntity == null) {
                activity.hideDialog();
                return;
            }
            int sex0 = wxInfoEntity.getSex();
            // Maps sex 1 to 0 and 2 to 1; any other value, for example 0, keeps the default 0, so
            // sex0 = 2 posts 1.
            int sex = 0;
            if (1 == sex0) {
                sex = 0;
            } else if (2 == sex0) {
                sex = 1;
            }
            LoginAccountActivity.postThirdPartyLogin(activity, wxInfoEntity.getHeadimgurl(), wxInfoEntity.getNickname(), sex, wxLoginResult.getOpenid(), true);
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
