/*
 * Drives the resend-code button of BindMobileActivity from a countdown timer: each tick shows the
 * whole seconds left, and the end re-enables the button with the resend text.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.countdown.CountDownTimerSupport;

/**
 * 绑定手机号页的验证码倒计时：按钮上显示剩余秒数，结束后可重新发送
 */
public class CountDownListener implements CountDownTimerSupport.OnCountDownTimerListener {

    public final BindMobileActivity page;

    public CountDownListener(BindMobileActivity page) {
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59800 ms shows as 59s.
        page.tv_code.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // The button is re-enabled only here; disabling it is left to whoever starts the timer.
        page.tv_code.setEnabled(true);
        page.tv_code.setText(R.string.resend);
    }
}
