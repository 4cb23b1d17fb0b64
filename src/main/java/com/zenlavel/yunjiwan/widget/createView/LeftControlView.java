/*
 * Builds the left-side control panel from an inflated layout and turns taps on its rows into calls
 * on a ControlCallBack that the owner supplies. The owner fills the title and subtitle through the
 * setters and reaches the time label and left-margin view through the getters. The key-display and
 * mouse-mode rows each keep their state in a RadioButton. A tap flips that button, swaps the row
 * label, then reports the new state. The callback is optional: until setControlCallBack is called,
 * taps still flip those two toggles but nothing is reported.
 */
package com.zenlavel.yunjiwan.widget.createView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.action.ClickAction;
import com.zenlavel.yunjiwan.R;

import com.zenlavel.yunjiwan.aop.SingleClick;

public class LeftControlView extends RelativeLayout implements ClickAction {

    private TextView tv_title;
    private TextView tv_title_sub;
    private TextView tv_time;
    private LinearLayout ll_repair; //一键修复
    private LinearLayout ll_virtual_keyboard; //虚拟键盘
    private LinearLayout ll_keyswitch; //按键开关
    private LinearLayout ll_mouse_model;  //鼠标模式
    private LinearLayout ll_set; //更多设置
    private LinearLayout ll_leave_computer; //离开电脑
    private View view_empty;
    private RadioButton rb_keyswitch;
    private RadioButton rb_mouse_model;
    private TextView tv_keyswitch;
    private TextView tv_mouse_model;
    private Context mContext;
    private View v_margin_left;

    public LeftControlView(Context context) {
        super(context);
        init(context);
    }

    public LeftControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the child fields are set before any setter, getter or
     * tap can use them.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_control_left, this);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title_sub = view.findViewById(R.id.tv_title_sub);
        tv_time = view.findViewById(R.id.tv_time);
        rb_keyswitch = view.findViewById(R.id.rb_keyswitch);
        ll_repair = view.findViewById(R.id.ll_repair);
        ll_virtual_keyboard = view.findViewById(R.id.ll_virtual_keyboard);
        ll_keyswitch = view.findViewById(R.id.ll_keyswitch);
        ll_mouse_model = view.findViewById(R.id.ll_mouse_model);
        ll_set = view.findViewById(R.id.ll_set);
        ll_leave_computer = view.findViewById(R.id.ll_leave_computer);
        tv_keyswitch = view.findViewById(R.id.tv_keyswitch);
        rb_mouse_model = view.findViewById(R.id.rb_mouse_model);
        tv_mouse_model = view.findViewById(R.id.tv_mouse_model);
        view_empty = view.findViewById(R.id.view_empty);
        v_margin_left = view.findViewById(R.id.v_margin_left);
        // These seven children are the only views onClick tells apart, so a row added to the
        // layout needs an entry here and a branch there.
        setOnClickListener( ll_repair, ll_virtual_keyboard, ll_mouse_model, ll_keyswitch,
                ll_set, ll_leave_computer, view_empty);
    }

    /**
     * Returns the spacer view itself so the caller can resize it; it is null if the layout lacks
     * that id.
     */
    public View getMarginLeftView(){
        return v_margin_left;
    }

    /**
     * A null or empty name is ignored and the previous title stays, so callers cannot clear the
     * title through this method.
     */
    public void setClusterName(String name) {
        if (!TextUtils.isEmpty(name) && tv_title != null){
            tv_title.setText(name);
        }
    }

    public void setDeviceName(String name) {
        if (!TextUtils.isEmpty(name) && tv_title_sub != null){
            tv_title_sub.setText(name);
        }
    }

    public TextView getTimeTextView(){
        return tv_time;
    }

    /**
     * Resets the key toggle to unchecked with the "按键显示" label without calling keySwitch, so the
     * callback is not told about this change.
     */
    public void HideVirtualHandleMapper(){
        rb_keyswitch.setChecked(false);
        tv_keyswitch.setText("按键显示");
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == ll_repair) {
            if (controlCallBack != null) {
                controlCallBack.oneKeyRepair();
            }
        } else if (view == ll_virtual_keyboard) {
            if (controlCallBack != null) {
                controlCallBack.virtualKeyboard();
            }
        } else if (view == ll_keyswitch) {
            // The state is read before it is flipped, and the callback gets the state after the
            // flip. For example, checked before the tap sends keySwitch(false) and the label
            // becomes "按键显示".
            if (rb_keyswitch.isChecked()) {
                rb_keyswitch.setChecked(false);
                tv_keyswitch.setText("按键显示");
            } else {
                rb_keyswitch.setChecked(true);
                tv_keyswitch.setText("按键隐藏");
            }
            if (controlCallBack != null) {
                controlCallBack.keySwitch(rb_keyswitch.isChecked());
            }
        } else if (view == ll_mouse_model) {
            // Checked means mouse mode. An unchecked button turns checked with the label "鼠标模式"
            // and sends mouseTouchModel(true). A second tap sends false with "触摸模式".
            if (rb_mouse_model.isChecked()) {
                rb_mouse_model.setChecked(false);
                tv_mouse_model.setText("触摸模式");
            } else {
                rb_mouse_model.setChecked(true);
                tv_mouse_model.setText("鼠标模式");
            }
            if (controlCallBack != null) {
                controlCallBack.mouseTouchModel(rb_mouse_model.isChecked());
            }
        } else if (view == ll_set) {
            if (controlCallBack != null) {
                controlCallBack.moreSet();
            }
        } else if (view == ll_leave_computer) {
            if (controlCallBack != null) {
                controlCallBack.leaveComputer();
            }
        } else if (view == view_empty) {
            if (controlCallBack != null) {
                controlCallBack.leftHide();
            }
        }
    }

    /**
     * Null until setControlCallBack is called, which is why every branch checks it before calling.
     */
    private ControlCallBack controlCallBack;

    public void setControlCallBack(ControlCallBack callBack) {
        this.controlCallBack = callBack;
    }

    public interface ControlCallBack {

        void keySwitch(boolean isOpen);

        void mouseTouchModel(boolean isMouseModel);

        void oneKeyRepair();

        void virtualKeyboard();

        void moreSet();

        void leaveComputer();

        void leftHide();

    }

}
