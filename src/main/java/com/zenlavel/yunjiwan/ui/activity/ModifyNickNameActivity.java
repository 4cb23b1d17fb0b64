/*
 * Lets the user edit a nickname. initData fills the input from the "nickName" intent extra and
 * wires the title bar. The title bar's right action checks the text and passes it to
 * saveUserNickName, which posts it through EasyHttp; a ModifyNickNameListener built on this
 * activity handles the response.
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

import app.ui.callback.ModifyNickNameListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

public class ModifyNickNameActivity extends MActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.et_input)
    public EditText et_input;

    /**
     * Read once in initData and used only to seed the input, so it is never compared with the
     * edited text later.
     */
    public String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initData() {
        nickName = getIntent().getStringExtra("nickName");
        // A missing extra and an empty string both reach this branch, which leaves the field empty
        // and shows only a hint.
        if (TextUtils.isEmpty(nickName)) {
            et_input.setHint("请输入昵称");
        } else {
            et_input.setText(nickName);
        }
        titlebar.setOnTitleBarListener(new TitleBarListener()  {
            @Override
            public void onRightClick(View v) {
                Editable et_input_ = et_input.getText();
                // TextUtils.isEmpty checks length without trimming, so input made only of spaces
                // passes and is submitted.
                if (et_input_ != null && !TextUtils.isEmpty(et_input_.toString())) {
                    saveUserNickName(et_input_.toString());
                } else {
                    toast("请输入昵称");
                }
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

        });
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * 保存用户昵称
     */
    private void saveUserNickName(String name) {
        /** 用户昵称 */
        String nickname = name;

        // 日志前缀: 调用方方法名
        String postMessage = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // This method neither finishes the activity nor shows feedback itself; what happens after
        // the request is left to the ModifyNickNameListener callback.
        EasyHttp.post(this)
                .api(new SaveUserApi().setNickname(nickname))
                .request(new HttpCallback<>(new ModifyNickNameListener(this, postMessage)));

    }

}
