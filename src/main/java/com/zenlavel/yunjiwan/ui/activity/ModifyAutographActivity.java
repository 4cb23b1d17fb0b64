/*
 * Screen for editing the user's signature text. initData fills the input from the "autograph"
 * intent extra, or shows a hint when the extra is absent or empty. The title bar's left button
 * closes the screen. The right button checks the input and posts the new text through SaveUserApi.
 * ModifyAutographHttpListener handles the reply.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.SaveUserApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import app.ui.callback.ModifyAutographHttpListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

public class ModifyAutographActivity extends MActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.et_input)
    public EditText et_input;

    public String autograph;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_autograph;
    }

    @Override
    public void initData() {

        // May be null when the caller set no extra; TextUtils.isEmpty treats null and "" alike.
        autograph = getIntent().getStringExtra("autograph");

        if (TextUtils.isEmpty(autograph)) {
            et_input.setHint("个性签名");
        } else {
            et_input.setText(autograph);
        }

        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                Editable editable = et_input.getText();
                // Blocks a save with empty input: a toast is shown and no request is sent.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    toast("请输入个性签名");
                    return;
                }

                modifyAutograph(editable.toString());

            }
        });


    }

    private void modifyAutograph(String autograph) {

        // The tag is a method name taken from the current stack trace with "()_" appended; it is
        // passed to the listener only.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // The request is bound to this activity and sends only the signature field of SaveUserApi.
        EasyHttp.post(this)
                .api(new SaveUserApi().setAutograph(autograph))
                .request(new HttpCallback<>(new ModifyAutographHttpListener(this, tag)));

    }

}
