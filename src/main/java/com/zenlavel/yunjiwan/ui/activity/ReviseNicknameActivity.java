/*
 * Lets the user change their nickname. The field is prefilled from the "nickName" intent extra,
 * and the end view clears it. The title bar's right action rejects empty input and otherwise posts
 * the text to editUserInfo, with the response handled by an EditNicknameListener.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.core.ui.activity.EditNicknameListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

public class ReviseNicknameActivity extends MActivity {
    @BindView(R.id.ll_end)
    public RelativeLayout ll_end;
    @BindView(R.id.et_name)
    public AppCompatEditText et_name;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    public String nickName;

    @Override
    public int getLayoutId() {
        return 2131427413;
    }

    @Override
    public void initData() {
        nickName = getIntent().getStringExtra("nickName");
        setOnClickListener(ll_end);
        // A missing or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(nickName)) {
            et_name.setText(nickName);
        }
        // Title bar actions go through this anonymous listener: left closes the screen and right
        // submits the nickname.
        titlebar.setOnTitleBarListener(new TitleBarListener(){

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                Editable text = et_name.getText();
                // Only an empty field is rejected; text made only of spaces passes this check and
                // is sent.
                if (text == null || TextUtils.isEmpty(text)) {
                    toast("请输入昵称");
                    return;
                }
                editNickname(text.toString());
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == ll_end) {
            et_name.setText("");
        }
    }

    /**
     * The request body has the single key "nickname".
     */
    private void editNickname(String nickname){
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        EasyHttp.post(this)
                .api(YdnApi.editUserInfo)
                .json(map)
                .request(new HttpCallback<>(new EditNicknameListener(this)));
    }

    /**
     * These activity-level overrides do nothing; the title bar's actions are handled by the
     * listener set in initData.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
