/*
 * Inflates a mouse-button panel and turns taps on its buttons into integer codes passed to a
 * single ControlCallBack.operateMouse method. Left, right and middle buttons map to 1–3 and the up
 * and down buttons to 4 and 5. Both blank strips share code 6. If no callback has been set, taps
 * do nothing.
 */
package com.zenlavel.yunjiwan.widget.createView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.action.ClickAction;
import com.zenlavel.yunjiwan.R;

import com.zenlavel.yunjiwan.aop.SingleClick;

public class MouseView extends RelativeLayout implements ClickAction {

    private RelativeLayout rl_mouse_left;
    private RelativeLayout rl_mouse_right;
    private RelativeLayout rl_mouse_center;
    private RelativeLayout rl_mouse_up;
    private RelativeLayout rl_mouse_down;
    private View v_top;
    private View v_bottom;
    private Context mContext;

    public MouseView(Context context) {
        super(context);
        init(context);
    }

    public MouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so the button fields exist before the first tap.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mouse, this);
        rl_mouse_left = view.findViewById(R.id.rl_mouse_left);
        rl_mouse_right = view.findViewById(R.id.rl_mouse_right);
        rl_mouse_center = view.findViewById(R.id.rl_mouse_center);
        rl_mouse_up = view.findViewById(R.id.rl_mouse_up);
        rl_mouse_down = view.findViewById(R.id.rl_mouse_down);
        v_top = view.findViewById(R.id.v_top);
        v_bottom = view.findViewById(R.id.v_bottom);
        // The order of views here does not matter, since onClick matches each one by reference.
        setOnClickListener(rl_mouse_left, rl_mouse_right, rl_mouse_center, rl_mouse_down,
                rl_mouse_up, v_top, v_bottom);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The checks compare references against the inflated children, and a view matching none of
        // them falls through with no call.
        if (view == rl_mouse_left) {
            if (controlCallBack != null) {
                controlCallBack.operateMouse(1);
            }
        } else if (rl_mouse_right == view) {
            if (controlCallBack != null) {
                controlCallBack.operateMouse(2);
            }
        } else if (rl_mouse_center == view) {
            if (controlCallBack != null) {
                controlCallBack.operateMouse(3);
            }
        } else if (rl_mouse_up == view) {
            if (controlCallBack != null) {
                controlCallBack.operateMouse(4);
            }
        } else if (rl_mouse_down == view) {
            if (controlCallBack != null) {
                controlCallBack.operateMouse(5);
            }
        } else if (v_bottom == view || v_top == view){
            if (controlCallBack != null){
                controlCallBack.operateMouse(6);
            }
        }
    }

    public void setControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    /**
     * Null until setControlCallBack is called; until then every branch skips the call.
     */
    private ControlCallBack controlCallBack;

    public interface ControlCallBack {

        /**
         * @param type 1-左键；2-右键；3-中键；4-向上；5-向下；6-上下空白区域
         */
        void operateMouse(int type);

    }
}
