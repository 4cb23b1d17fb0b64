/*
 * Shows a membership tip dialog built from dialog_member_tip. It has a close icon and a confirm
 * text, both handled by this activity's onClick. Close only finishes the dialog. Confirm finishes
 * it and opens OpenVipActivity through startWithType with the arguments false and 2.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;

public class AppMemTipActivity extends Activity implements View.OnClickListener {
    public TextView confirmButton;
    public ImageView closeIcon;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_tip_close) finish();
        else if (id == R.id.tv_mark_task3) {
            finish();
            // finish only marks the activity to close, so this activity is still a valid context
            // for starting the next screen right after it.
            OpenVipActivity.startWithType(this, false, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_member_tip, null);
        setContentView(rootView);
        // 初始化视图
        confirmButton = findViewById(R.id.tv_mark_task3);
        closeIcon = findViewById(R.id.rl_tip_close);
        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }
}
