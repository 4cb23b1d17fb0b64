/*
 * Answers the bind-phone page's request for a verification code. Code 0 toasts that the code was
 * sent and starts the page's countdown. Other codes toast the server's msg. A failed request is
 * logged and shows the network message.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;

/**
 * 绑定手机号页发送验证码的应答：发出后按钮倒计时 60 秒
 */
public class SendSmsCallback implements OnHttpListener<Object> {

    public final BindMobileActivity page;

    public SendSmsCallback(BindMobileActivity page) {
        this.page = page;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            if (json.getIntValue("code") == 0) {
                page.toast("验证码已发送成功,请注意查收");
                // 60000 is in milliseconds, so the countdown runs for 60 seconds.
                BindMobileActivity.startCountDown(page, 60000);
            } else {
                page.toast(json.getString("msg"));
            }
        } catch (Exception e) {
            // A result that is not valid JSON, or any other exception above, shows this fixed
            // message instead of escaping the callback.
            page.toast("获取验证码异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        page.toast("当前网络不可用,请检查您的网络连接");
    }
}
