/*
 * Walks LoginActivity the way a first-time user does, against a freshly reset Backend.
 * openLoginPage gets past the phone-number prompt and ticks the agreement, which every test here
 * does first. Dialogs are opened from the page and fetched with ShadowDialog.getLatestDialog, so
 * each fetch must come right after the click that shows its dialog. Server answers arrive later,
 * so outcomes are awaited through toasts or the page finishing, and Backend's recorded SMS codes
 * let the tests type the real code. logInByPassword packs the whole password path and reports
 * whether the login closed the page.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.LoginOutApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** The login page as a new user meets it: its login dialog, the register dialog and the other login ways. */
public class LoginActivityTest extends AppTest {

    /**
     * Phone used for every registration and login in this class.
     */
    static final String PHONE = "13800138000";

    @Before
    public void freshBackend() {
        Backend.reset();
    }

    /** Opens the login page, declines reading the phone number and ticks the agreement. */
    static LoginActivity openLoginPage() {
        // setup shows the phone-number prompt at once, so it is the latest dialog on the next
        // line.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog readPhone = ShadowDialog.getLatestDialog();
        readPhone.findViewById(R.id.tv_ui_cancel).performClick();
        assertFalse(readPhone.isShowing());
        // rl_select ticks the agreement box.
        activity.rl_select.performClick();
        return activity;
    }

    /** 其他方式登录: the login dialog. */
    static Dialog openLoginDialog(LoginActivity activity) {
        activity.tv_login_other.performClick();
        // Valid only right after the click; any later dialog replaces the latest one.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Casting to TextView lets this fill EditText fields as well.
     */
    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so equals never throws while nothing
        // has shown.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs in with the password through the login dialog; true when the login page closed, false on a refusal. */
    static boolean logInByPassword(String phone, String password) {
        LoginActivity activity = openLoginPage();
        Dialog login = openLoginDialog(activity);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        // Clearing toasts makes a count above zero mean a refusal from this click, not an earlier
        // toast.
        ShadowToast.reset();
        login.findViewById(R.id.tv_confirm).performClick();
        // Waits for whichever comes first: the page finishing on success, or any toast.
        waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0);
        return activity.isFinishing();
    }

    @Test
    public void registerWithCodeThenLogInByPassword() {
        LoginActivity activity = openLoginPage();
        Dialog login = openLoginDialog(activity);
        // The signup link replaces the login dialog with the register dialog.
        login.findViewById(R.id.tv_login_signup).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        assertFalse(login.isShowing());
        type(register, R.id.et_phone, PHONE);
        register.findViewById(R.id.tv_send).performClick();
        // Backend records the code it sends, so the wait ends once the send request has reached
        // it.
        waitFor(() -> Backend.store().sentCode(PHONE) != null);
        type(register, R.id.et_code, Backend.store().sentCode(PHONE));
        type(register, R.id.et_passwd, "password1");
        type(register, R.id.et_passwd_again, "password1");
        register.findViewById(R.id.tv_affirm).performClick();
        // The register dialog closes on success while the login page stays open.
        waitFor(() -> !register.isShowing());

        login = openLoginDialog(activity);
        // With the phone empty the check is local, so the toast is there without waiting.
        login.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_password, "password2");
        login.findViewById(R.id.tv_confirm).performClick();
        // The wrong password is refused and the page stays open.
        waitForToast("账号或密码错误");
        assertFalse(activity.isFinishing());

        type(login, R.id.et_login_password, "password1");
        login.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        assertTrue(CommonDataHelper.getInstance().isLogin());
        // The live session belongs to the newly registered phone.
        assertEquals(PHONE, call("api_android/User/getUserInfo").getJSONObject("data").getString("phone"));
    }

    @Test
    public void logInBySmsCodeThenLogOut() {
        LoginActivity activity = openLoginPage();
        Dialog login = openLoginDialog(activity);
        // After tv_tab_password the dialog takes a phone and a code, which the next steps fill.
        login.findViewById(R.id.tv_tab_password).performClick();
        type(login, R.id.et_login_phone, PHONE);
        login.findViewById(R.id.tv_login_send_code).performClick();
        // sent: the button counts down
        waitFor(() -> !login.findViewById(R.id.tv_login_send_code).isEnabled());
        type(login, R.id.et_login_code, "000000");
        login.findViewById(R.id.tv_confirm).performClick();
        waitForToast("验证码错误或已过期");

        // The code Backend recorded for PHONE.
        type(login, R.id.et_login_code, Backend.store().sentCode(PHONE));
        login.findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        // Code 0 from getUserInfo means the session is live.
        assertEquals(0, call("api_android/User/getUserInfo").getIntValue("code"));
        call(new LoginOutApi().getApi());
        // After the logout call the same request answers with Backend.NOT_LOGGED_IN.
        assertEquals(Backend.NOT_LOGGED_IN, call("api_android/User/getUserInfo").getIntValue("code"));
    }

    @Test
    public void oneKeyWeChatAndQqEndInTheOtherLoginWays() {
        LoginActivity activity = openLoginPage();
        activity.iv_wechat.performClick();
        // With no WeChat client installed the refusal toast appears at once.
        assertEquals("登录失败:您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        activity.iv_qq.performClick();
        // QQ's answer arrives later, hence the wait.
        waitForToast("登录已取消");

        // no carrier number here: the one-key login falls back to the login dialog
        activity.tv_login.performClick();
        waitForToast("本机号码一键登录不可用，请使用其他方式登录");
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.et_login_phone));
        assertFalse(activity.isShowDialog());
    }

    @Test
    public void agreementLinksOpenTheInAppBrowser() {
        LoginActivity activity = openLoginPage();
        Spanned text = (Spanned) activity.tv_privacy.getText();
        Set<String> opened = new HashSet<>();
        // getNextStartedActivity removes the intent it returns, so each loop pass sees only the
        // browser its own link opened.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(activity.tv_privacy);
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(BrowserViewActivity.class.getName(), browser.getComponent().getClassName());
            opened.add(browser.getStringExtra("commonUrl"));
        }
        // Comparing sets ignores the order of the links and any repeated URL; both pages must have
        // been opened.
        assertEquals(new HashSet<>(Arrays.asList(Constant.Protocol, Constant.Privacy)), opened);
    }
}
