/*
 * Lets the user bind a mobile number to an account by entering the number, an SMS code and a
 * password typed twice. The token and access code arrive through the launch intent: start writes
 * them as extras and initData reads them back. onClick either validates the form and posts the
 * bind request, or posts a request for an SMS code. startCountDown disables the code button and
 * stores a running timer in countDownTimer. The pause, resume and destroy callbacks then pause,
 * resume or stop that timer.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.countdown.CountDownTimerSupport;
import com.zenlavel.yunjiwan.helper.countdown.TimerState;
import com.zenlavel.yunjiwan.widget.RippleView;

import java.util.HashMap;

public class BindMobileActivity extends MActivity {

    /**
     * Filled in initData from the "userToken" extra and sent as the AccessToken header of the bind
     * request; null if the activity was launched without that extra.
     */
    public String userToken;
    /**
     * Read from the "accseecode" extra, the same key start writes, and sent as the AccessCode
     * header.
     */
    public String accessCode;

    /**
     * Packs the token and code into the extras that initData reads. When the context is not an
     * Activity, FLAG_ACTIVITY_NEW_TASK is added because Android will not start an activity from
     * such a context without a task.
     */
    public static void start(Context context,String token,String code) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("userToken",token);
        intent.putExtra("accseecode",code);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @BindView(R.id.et_mobile)
    public AppCompatEditText et_mobile;

    @BindView(R.id.et_code)
    public AppCompatEditText et_code;

    @BindView(R.id.et_pwd)
    public AppCompatEditText et_pwd;

    @BindView(R.id.et_pwd_a)
    public AppCompatEditText et_pwd_a;

    @BindView(R.id.rv_sure)
    public RippleView rv_sure;

    @BindView(R.id.tv_code)
    public TextView tv_code;

    @Override
    public int getLayoutId() {
        return 2131427367;
    }

    @Override
    public void initData() {
        userToken = getIntent().getStringExtra("userToken");
        accessCode = getIntent().getStringExtra("accseecode");
        // onClick tells these two views apart by reference, so only clicks on them reach its
        // branches.
        setOnClickListener(rv_sure,tv_code);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Fields are checked in the order mobile, code, password, repeat; the first empty one
        // shows its prompt and returns. Nothing is sent until all four are filled and the two
        // passwords match exactly.
        if (view == rv_sure){
            Editable pEt= et_mobile.getText();
            if (pEt == null ||TextUtils.isEmpty(pEt)){
                toast("请输入手机号");
                return;
            }
            Editable sEt = et_code.getText();
            if (sEt == null || TextUtils.isEmpty(sEt)){
                toast("请输入验证码");
                return;
            }
            Editable t3Et = et_pwd.getText();
            if (t3Et == null || TextUtils.isEmpty(t3Et)){
                toast("请输入密码");
                return;
            }
            Editable t4Et = et_pwd_a.getText();
            if (t4Et == null || TextUtils.isEmpty(t4Et)){
                toast("请再次输入密码");
                return;
            }
            if (!t3Et.toString().equals(t4Et.toString())) {
                ToastUtils.show("输入的密码不一致，请重新输入");
                return;
            }
            String number = pEt.toString();
            String code = sEt.toString();
            String password = t3Et.toString();

            // The headers map is set on the shared EasyConfig instance before the post, and the
            // same map is passed to BindPhoneCallback together with the number.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("AccessCode", accessCode);
            headers.put("AccessToken", userToken);
            EasyConfig.getInstance().setHeaders(headers);
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber", number);
            params.put("code", code);
            params.put("password", password);

            EasyHttp.post(this)
                    .api(YdnApi.bindPhone)
                    .json(params)
                    .request(new HttpCallback<Object>(new BindPhoneCallback(this,number,headers)));
        }else if (view == tv_code){
            // Only the mobile field is required here; Uri.encode escapes the number before it is
            // appended to the path, e.g. "+86 138" becomes "%2B86%20138".
            Editable pEt= et_mobile.getText();
            if (pEt == null || TextUtils.isEmpty(pEt)){
                toast("请输入手机号");
                return;
            }
            String number = pEt.toString();
            EasyHttp.post(this)
                    .api(YdnApi.sendSms+Uri.encode(number))
                    .request(new HttpCallback<Object>(new SendSmsCallback(this)));
        }


    }

    /**
     * Disables the code button and shows the given value divided by 1000 followed by "s", so 60000
     * shows "60s". It then replaces countDownTimer with a new timer built from that value and a
     * 1000 interval, attaches a CountDownListener for the page and starts it.
     */
    public static void startCountDown(BindMobileActivity page,long seconds) {
        page.tv_code.setEnabled(false);
        page.tv_code.setText(seconds / 1000 + "s");
        page.countDownTimer = new CountDownTimerSupport(seconds, 1000);
        page.countDownTimer.setOnCountDownTimerListener(new CountDownListener(page));
        page.countDownTimer.start();
    }

    /**
     * Null until startCountDown first runs, which is why each lifecycle method below checks for
     * null.
     */
    public CountDownTimerSupport countDownTimer;

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            // Only a timer in PAUSE state is resumed, pairing with the pause in onPause; a timer
            // in any other state is left untouched.
            if (countDownTimer.getTimerState() == TimerState.PAUSE) {
                countDownTimer.resume();
            }
        }
    }
}
