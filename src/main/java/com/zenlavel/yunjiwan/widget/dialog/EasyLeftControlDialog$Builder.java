/*
 * Builds a left-anchored, dimmed, cancelable panel and lets two of its rows act as on/off
 * switches. The constructor inflates the layout, rescales screen density, sets the animation and
 * placement, looks up the views and registers click handling on six rows. onClick then flips the
 * key or mode radio button and rewrites that row's label to match. Clicks on the first and second
 * rows return at once, and the third and fourth rows match no branch, so tapping any of these four
 * changes nothing.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.DensityUtil;

import com.zenlavel.yunjiwan.aop.SingleClick;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * 左侧通用控制面板
 */
public final class EasyLeftControlDialog$Builder extends BaseDialog.Builder<EasyLeftControlDialog$Builder> {

    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    /** 按键操作 */
    public final LinearLayout keyRow;
    public final RadioButton keyToggle; // 隐藏按键
    public final TextView keyStateText;

    /** 操作模式切换 */
    public final LinearLayout modeRow;
    public final RadioButton modeToggle;
    public final TextView modeStateText;

    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;

    public EasyLeftControlDialog$Builder(Context context) {
        super(context);
        setContentView(R.layout.easy_left_control_dialog);
        // Width is fed the screen height and height the width, so a 1080-wide, 2340-tall reading
        // is configured as 2340 by 1080.
        AutoSizeConfig.getInstance().setScreenWidth(DensityUtil.getScreenHeight(getContext()));
        AutoSizeConfig.getInstance().setScreenHeight(DensityUtil.getScreenWidth(getContext()));
        // Applies the swapped sizes globally, so it must run after both setters.
        AutoSize.autoConvertDensityOfGlobal(getActivity());
        setAnimStyle(AnimAction.ANIM_LEFT);
        setGravity(Gravity.LEFT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setBackgroundDimAmount(0.3f);

        TextView firstText = findViewById(R.id.msg_text);
        TextView secondText = findViewById(R.id.bps_text);
        TextView thirdText = findViewById(R.id.font_text);

        keyToggle = findViewById(R.id.key_hide_toggle);
        firstRow = findViewById(R.id.first);
        secondRow = findViewById(R.id.second);
        keyRow = findViewById(R.id.key_hide);
        modeRow = findViewById(R.id.touch_model);
        thirdRow = findViewById(R.id.third);
        fourthRow = findViewById(R.id.fourth);
        keyStateText = findViewById(R.id.key_hide_text);
        modeToggle = findViewById(R.id.touch_model_toggle);
        modeStateText = findViewById(R.id.touch_model_text);
        // Only the rows get listeners, so a tap anywhere on a row reaches onClick, which then sets
        // the radio button by hand.
        setOnClickListener(firstRow, secondRow, modeRow, keyRow, thirdRow, fourthRow);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == firstRow || view == secondRow) {
            return;
        }
        if (view == keyRow) { // 隐藏按键
            // Each branch sets the opposite checked state and writes the label matching that new
            // state.
            if (keyToggle.isChecked()) {
                keyToggle.setChecked(false);
                keyStateText.setText("按键显示");
            } else {
                keyToggle.setChecked(true);
                keyStateText.setText("按键隐藏");
            }
        } else if (view == modeRow) {  // 操作模式切换
            // Checked means mouse mode and unchecked means touch mode.
            if (modeToggle.isChecked()) {
                modeToggle.setChecked(false);
                modeStateText.setText("触摸模式");
            } else {
                modeToggle.setChecked(true);
                modeStateText.setText("鼠标模式");
            }
        }
    }
}
