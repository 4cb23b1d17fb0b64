/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): the
 * virtual Xbox gamepad laid over the remote desktop. Buttons are placed by their centre as a share
 * of the view's width and height, one by one or from a JSON layout
 * ([{"type":"A","x":0.9,"y":0.77},...]); their presses go to the listener.
 */
package com.galririx.cloudgamesdk.view.tincorekeymapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class KeymapperView extends FrameLayout {

    /** The gamepad's buttons with their Xbox button codes. */
    public enum JoypadType {
        A(1), B(2), X(3), Y(4), BACK(5), START(6), LB(7), RB(8), LS(9), RS(10), LT(11), RT(12),
        DIRECTION(13, true), L_ROCKER(14, true), R_ROCKER(15, true);

        public final int code;
        public final boolean directional;

        JoypadType(int code) {
            this(code, false);
        }

        JoypadType(int code, boolean directional) {
            this.code = code;
            this.directional = directional;
        }
    }

    public interface KeyboardActionListener {
        void OnEditModeClick(OperationButton button);

        void OnKeyboardAction(boolean press, short vkCode, int keyChar);

        /** keyCode: the JoypadType code; keyValue: 1, or the direction; operation: 1 press, 0 release. */
        void OnJoypadKeyAction(int keyCode, int keyValue, int operation);

        void OnMouseKeyAction(boolean press, int mouseKey, int x, int y);
    }

    public KeyboardActionListener listener;
    public boolean editMode;

    public KeymapperView(Context context) {
        this(context, null);
    }

    public KeymapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    /** Removes every button. */
    public void clean() {
        removeAllViews();
    }

    public void addXboxJoypadButton(JoypadType type, float x, float y) {
        addView(new OperationButton(getContext(), this, type, x, y));
    }

    /** Replaces the buttons with the layout's. */
    public void setLayoutToJsonString(String json) {
        clean();
        JSONArray buttons = JSON.parseArray(json);
        for (int i = 0; i < buttons.size(); i++) {
            JSONObject button = buttons.getJSONObject(i);
            addXboxJoypadButton(JoypadType.valueOf(button.getString("type")), button.getFloatValue("x"), button.getFloatValue("y"));
        }
    }

    /** In edit mode a touch selects a button (OnEditModeClick) and dragging moves it. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(1, Math.min(getMeasuredWidth(), getMeasuredHeight()) / 7);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OperationButton) {
                OperationButton button = (OperationButton) child;
                int cx = Math.round(button.x * (right - left));
                int cy = Math.round(button.y * (bottom - top));
                int half = child.getMeasuredWidth() / 2;
                child.layout(cx - half, cy - half, cx + half, cy + half);
            }
        }
    }
}
