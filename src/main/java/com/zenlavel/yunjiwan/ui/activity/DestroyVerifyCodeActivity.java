/*
 * Confirms account destruction with an SMS code sent to the stored phone number. initData shows
 * the number, requests the SMS and hooks the code view so each edit is copied into inputCode.
 * onClick reads inputCode when sure is pressed, so the field is the only link between typing and
 * submitting. A valid code is posted with the phone number as JSON to the destroy endpoint. Cancel
 * closes the screen without any request.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.RippleView;
import com.zenlavel.yunjiwan.widget.verifyview.VerificationCodeView;

import java.util.HashMap;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.common.main.ui.activity.DestroyAccountListener;
import app.common.main.ui.activity.SendSmsListener;

public class DestroyVerifyCodeActivity extends MActivity {
    @BindView(R.id.v_code)
    public VerificationCodeView v_code;
    @BindView(R.id.rv_sure)
    public RippleView rv_sure;
    @BindView(R.id.rv_cancel)
    public RippleView rv_cancel;
    @BindView(R.id.tv_phone)
    public LastLineSpaceTextView tv_phone;
    public String inputCode;
    public String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_verifycode;
    }

    @Override
    public void initData() {
        // Falls back to an empty string when no phone is stored, and that value is used for both
        // the text and the SMS request.
        phoneNumber = MMKVUtils.get().getString(Constant.UserPhone, "");
        tv_phone.setText("我们将进行绑定手机号短信验证，验证码发送至\n" + phoneNumber);
        setOnClickListener(rv_sure, rv_cancel);
        // onTextChange keeps the latest partial or full code; onComplete is empty, so finishing
        // the code never submits on its own and the sure button is the only trigger.
        v_code.onCodeFinishListener = new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(String content) {
                inputCode = content;
            }

            @Override
            public void onComplete(String content) {
            }
        };
        // The phone number is appended to the path rather than sent in a body, and the request
        // fires each time initData runs.
        EasyHttp.post(this)
                .api(YdnApi.sendSms + phoneNumber)
                .request(new HttpCallback<>(new SendSmsListener(this)));
    }

    @Override
    public void onRightClick(View mRightView) {

    }

    @Override
    public void onTitleClick(View mTitleView) {

    }

    /**
     * {@link View.OnClickListener}
     *
     * @param view 被点击的控件
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == rv_sure) {
            // The empty check comes first so the length call below never runs on a null inputCode,
            // which is null until the first edit.
            if (TextUtils.isEmpty(inputCode)) {
                toast("请输入验证码");
                return;
            }
            // Only codes shorter than six characters are rejected here, e.g. "1234" gets the
            // incomplete prompt; longer input passes through unchanged.
            if (inputCode.length() < 6) {
                toast("验证码输入不完整,请重新输入");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("phoneNumber", phoneNumber);
            params.put("code", inputCode);
            EasyHttp.post(this)
                    .api(YdnApi.destroyAccount)
                    .json(params)
                    .request(new HttpCallback<>(new DestroyAccountListener(this)));

        } else if (view == rv_cancel) {
            finish();
        }
    }
}
