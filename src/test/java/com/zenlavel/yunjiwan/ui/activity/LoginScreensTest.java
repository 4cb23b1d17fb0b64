/*
 * Tests the full-page login activities rather than the dialogs, starting each test from a reset
 * Backend and a null Constant.userInfo so the nickname checks read only what this test's login
 * stored. Registration and password login end by opening MainActivity with a tab Class in the
 * index extra, which assertOpenedMain checks. The SMS path goes from LoginPhoneActivity to
 * InputCaptchaActivity through the userPhone extra. Asynchronous answers are awaited through
 * toasts or the screen finishing.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** The full-page login screens: register, password login, SMS code login and the one-key page's fallback. */
public class LoginScreensTest extends AppTest {

    static final String PHONE = "13900139000";

    @Before
    public void freshBackend() {
        Backend.reset();
        Constant.userInfo = null;
    }

    static void waitForToast(String text) {
        // String.valueOf keeps equals from throwing while no toast exists.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The main screen that the activity opened, on the tab it names. */
    static void assertOpenedMain(Activity activity, Class<?> tab) {
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The index extra holds the fragment Class of the tab to show.
        assertEquals(tab, main.getSerializableExtra("index"));
    }

    @Test
    public void registerThenLogInByPassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.et_phone.setText(PHONE);
        register.tv_send.performClick();
        waitFor(() -> Backend.store().sentCode(PHONE) != null);
        register.et_code.setText(Backend.store().sentCode(PHONE));
        register.et_passwd.setText("password1");
        register.et_passwd_again.setText("password1");
        register.tv_register_and_login.performClick();
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registration logs the user in and lands on the home tab.
        assertOpenedMain(register, HomeFragment.class);

        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        login.tv_login.performClick();
        // An empty phone is refused locally with the common phone hint text.
        assertEquals(login.getString(R.string.common_phone_input_hint), ShadowToast.getTextOfLatestToast());
        login.et_phone.setText(PHONE);
        login.et_passwd.setText("password2");
        login.tv_login.performClick();
        waitForToast("账号或密码错误");
        login.et_passwd.setText("password1");
        login.tv_login.performClick();
        waitFor(login::isFinishing);
        assertOpenedMain(login, HomeFragment.class);
        // The nickname is 用户 plus the phone's last four digits: 13900139000 gives 用户9000.
        assertEquals("用户9000", Constant.userInfo.getNickname());
    }

    @Test
    public void logInBySmsCode() {
        // fromPage "mineFragment" makes the SMS login end on the mine tab, as the last checks
        // confirm.
        Intent fromMine = new Intent().putExtra("fromPage", "mineFragment");
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, fromMine).setup().get();
        phone.et_login_phone.setText(PHONE);
        phone.tv_get_captcha.performClick();
        Intent next = shadowOf(phone).getNextStartedActivity();
        // The phone moves to the captcha screen in the userPhone extra.
        assertEquals(PHONE, next.getStringExtra("userPhone"));

        InputCaptchaActivity captcha = Robolectric.buildActivity(InputCaptchaActivity.class, next).setup().get();
        // The captcha screen sends the code itself when it starts.
        waitForToast("验证码已发送成功,请注意查收");
        String code = Backend.store().sentCode(PHONE);
        // Picks a code that cannot match: a sent code starting with 0 gets 111111 and any other
        // gets 000000, so the first digit always differs. Filling the field is enough to submit;
        // no button is pressed.
        captcha.v_code.editText.setText(code.startsWith("0") ? "111111" : "000000");
        waitForToast("验证码错误或已过期");
        captcha.v_code.editText.setText(code);
        waitFor(captcha::isFinishing);
        assertOpenedMain(captcha, MineFragment.class);
        assertEquals("用户9000", Constant.userInfo.getNickname());
    }

    @Test
    public void oneKeyPageFallsBackToThePasswordLogin() {
        MyELoginActivityFullscreen page = Robolectric.buildActivity(MyELoginActivityFullscreen.class).setup().get();
        // No one-key login is possible here, so the page finishes on its own after the failure
        // toast.
        waitFor(page::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("一键登录失败"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
