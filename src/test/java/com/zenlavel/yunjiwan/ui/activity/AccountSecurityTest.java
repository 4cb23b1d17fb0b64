/*
 * Drives the account security screens end to end against the Backend store. Each test starts from
 * a reset store in which PHONE is registered with password1. Each test fills the screen fields,
 * clicks the buttons and reads verification codes straight from the store. codeSentTo polls until
 * the store holds a code for a phone. Login checks come from LoginActivityTest's helpers. Success
 * is judged by the screen finishing, and then by what the login or user-info APIs report
 * afterwards.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static com.zenlavel.yunjiwan.ui.activity.LoginActivityTest.logInByPassword;
import static com.zenlavel.yunjiwan.ui.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlavel.yunjiwan.api.AccountLoginApi;
import com.zenlavel.yunjiwan.api.RegisterApi;
import com.zenlavel.yunjiwan.api.YdnApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.imageloader.SharedPrefsHelper;
import backend.Backend;
import testsupport.AppTest;

/** Resetting the password, changing and binding the phone, binding QQ/WeChat and destroying the account. */
public class AccountSecurityTest extends AppTest {

    static final String PHONE = LoginActivityTest.PHONE;
    static final String NEW_PHONE = "13900139000";

    @Before
    public void registered() {
        // Wipes all stored users and codes, so the registration below never meets an existing
        // PHONE.
        Backend.reset();
        call(YdnApi.sendSms, "phoneNumber", PHONE);
        // Registration needs the code the store recorded for sendSms, and it must return code 0 or
        // every test starts broken.
        assertEquals(0, call(new RegisterApi().getApi(), "phoneNumber", PHONE, "code", Backend.store().sentCode(PHONE),
                "password", "password1", "rpassword", "password1").getIntValue("code"));
    }

    static String codeSentTo(String phone) {
        // Screens send codes asynchronously, so this waits until the store has recorded a code for
        // the phone before reading it.
        waitFor(() -> Backend.store().sentCode(phone) != null);
        return Backend.store().sentCode(phone);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        ResetPasswdActivity activity = Robolectric.buildActivity(ResetPasswdActivity.class,
                new Intent().putExtra("isForget", true)).setup().get();
        assertEquals("忘记密码", activity.tv_modify_or_forget.getText().toString());
        activity.et_phone.setText(PHONE);
        activity.tv_send.performClick();
        activity.et_code.setText(codeSentTo(PHONE));
        activity.et_passwd.setText("password9");
        activity.et_passwd_again.setText("password9");
        activity.tv_affirm.performClick();
        // The screen finishes only after the reset succeeds, so waiting for isFinishing is waiting
        // for the backend's answer.
        waitFor(activity::isFinishing);

        // The old password must now fail and the new one must work.
        assertFalse(logInByPassword(PHONE, "password1"));
        assertTrue(logInByPassword(PHONE, "password9"));
    }

    @Test
    public void changePhoneThenBindAnother() {
        login(PHONE);
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        modify.et_phone.setText(PHONE);
        modify.tv_send.performClick();
        modify.et_code.setText(codeSentTo(PHONE));
        modify.et_phone_new.setText(NEW_PHONE);
        // The old and new phone each get their own code, and both are filled in before confirming.
        modify.tv_send_new.performClick();
        modify.et_code_new.setText(codeSentTo(NEW_PHONE));
        modify.tv_affirm.performClick();
        waitFor(modify::isFinishing);
        // The user info API now reports the new phone for the logged-in user.
        assertEquals(NEW_PHONE, call("api_android/User/getUserInfo").getJSONObject("data").getString("phone"));

        // bind a phone with a password to the session that a third-party login hands over
        String bound = "13700137000";
        // The bind screen receives the session from the extras userToken and accseecode. Here they
        // are taken from the prefs keys YjwToken and AccessCode that the login saved.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, new Intent()
                .putExtra("userToken", SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken"))
                .putExtra("accseecode", SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode"))).setup().get();
        bind.et_mobile.setText(bound);
        bind.tv_code.performClick();
        bind.et_code.setText(codeSentTo(bound));
        // The code button turns disabled after the send request. Waiting for that keeps the
        // following clicks from running before the send finishes.
        waitFor(() -> !bind.tv_code.isEnabled());
        bind.et_pwd.setText("bindpass1");
        bind.et_pwd_a.setText("bindpass2");
        bind.rv_sure.performClick();
        // Mismatched passwords are refused with a toast before any request is made, so the user
        // stays unbound at this point.
        assertEquals("输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        bind.et_pwd_a.setText("bindpass1");
        bind.rv_sure.performClick();
        waitFor(bind::isFinishing);
        // The bound phone can now log in by password through the login API with code 0.
        assertEquals(0, call(new AccountLoginApi().getApi(), "phoneNumber", bound, "password", "bindpass1").getIntValue("code"));
    }

    @Test
    public void destroyAccountThenLoginFails() {
        assertTrue(logInByPassword(PHONE, "password1"));
        DestroyAccountActivity confirm = Robolectric.buildActivity(DestroyAccountActivity.class).setup().get();
        confirm.rv_destroy.performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // The confirmation screen only starts the verification screen; its intent is reused below
        // to build that screen.
        assertEquals(DestroyVerifyCodeActivity.class.getName(), next.getComponent().getClassName());

        DestroyVerifyCodeActivity verify = Robolectric.buildActivity(DestroyVerifyCodeActivity.class, next).setup().get();
        String code = codeSentTo(PHONE);
        verify.rv_sure.performClick();
        // Confirming with an empty code field is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        verify.v_code.editText.setText(code);
        verify.rv_sure.performClick();
        waitFor(verify::isFinishing);

        assertFalse(logInByPassword(PHONE, "password1"));
        // Once the account is destroyed, a password login fails and tells the user the account
        // does not exist.
        assertEquals("账号不存在，请用验证码登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAccountEndsInTheSdkFallback() {
        login(PHONE);
        BindAccountActivity activity = Robolectric.buildActivity(BindAccountActivity.class,
                new Intent().putExtra("isBindWechat", true)).setup().get();
        assertEquals("已绑定", activity.tv_wechat.getText().toString());
        activity.rl_wechat.performClick();
        // Tapping an already bound row only toasts; nothing is started.
        assertEquals("您已绑定了微信", ShadowToast.getTextOfLatestToast());
        activity.rl_qq.performClick();
        // Tapping the other row ends with the 登录已取消 toast, which waitForToast waits for.
        waitForToast("登录已取消");
    }
}
