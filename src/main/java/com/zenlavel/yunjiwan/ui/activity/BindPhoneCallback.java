/*
 * Handles the server reply to a phone-binding request from BindMobileActivity. The server's msg is
 * shown to the user. On code 0, the token and access code taken from the supplied headers, plus
 * the bound number, are saved to MMKV and the page closes. A parse error or a network failure only
 * shows a toast and leaves the page open.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.helper.MMKVUtils;

import java.util.Map;

/**
 * 绑定手机号的应答：成功后保存这个账号的登录凭证（页面带来的令牌）和绑定的手机号，关闭页面
 */
public class BindPhoneCallback implements OnHttpListener<Object> {

    public final BindMobileActivity page;
    public final String phone;
    /**
     * Headers supplied by the page; AccessToken and AccessCode are read from them only when
     * binding succeeds.
     */
    public final Map<String, String> headers;

    public BindPhoneCallback(BindMobileActivity page, String phone, Map<String, String> headers) {
        this.page = page;
        this.phone = phone;
        this.headers = headers;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // A null or non-JSON result throws here and falls into the catch, which shows the
            // generic binding-error toast.
            JSONObject json = JSON.parseObject(result.toString());
            page.toast(json.getString("msg"));
            if (json.getIntValue("code") == 0) {
                // headers.get returns null for a missing key, and that null is what gets passed on
                // to storage.
                MMKVUtils.get().putString(Constant.UserToken, headers.get("AccessToken"));
                MMKVUtils.get().putString(Constant.AccessCode, headers.get("AccessCode"));
                MMKVUtils.get().putString(Constant.UserPhone, phone);
                page.finish();
            }
        } catch (Exception e) {
            page.toast("绑定手机号异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Only the message is logged; the user sees the same no-network text whatever the cause.
        Logger.d(e.getMessage());
        page.toast("当前网络不可用,请检查您的网络连接");
    }
}
