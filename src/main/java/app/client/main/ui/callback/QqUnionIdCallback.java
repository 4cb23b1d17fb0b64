/*
 * Holds the QQ avatar, name and gender that were collected before the unionid query, and completes
 * the login when the reply arrives. A zero code passes the reply's data, read as a plain string,
 * as the unionid to LoginActivity.postThirdPartyLogin. Every failure path hides the progress
 * dialog and shows a toast, so the login page never stays in a loading state.
 */
package app.client.main.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

/**
 * QQ 授权后向后台查询 unionid 的应答：再用 QQ 的昵称、头像、性别和 unionid 登录
 */
public class QqUnionIdCallback implements OnHttpListener<Object> {

    public final LoginActivity activity;
    public final String avatarUrl;
    public final String userName;
    public final int gender;

    public QqUnionIdCallback(LoginActivity activity, String avatarUrl, String userName, int gender) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.gender = gender;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            // A non-zero code stops here with the server's msg, and no login request is made.
            if (json.getIntValue("code") != 0) {
                activity.hideDialog();
                activity.toast(json.getString("msg"));
                return;
            }
            // The false flag is what separates this QQ path from the WeChat path, which passes
            // true.
            LoginActivity.postThirdPartyLogin(activity, avatarUrl, userName, gender, json.getString("data"), false);
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("获取QQ登录数据异常");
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
