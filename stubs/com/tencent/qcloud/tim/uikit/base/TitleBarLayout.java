/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row: left icon, title in the middle, right icon. */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private final ImageView left;
    private final TextView middle;
    private final ImageView right;

    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        left = new ImageView(context);
        middle = new TextView(context);
        middle.setGravity(Gravity.CENTER);
        right = new ImageView(context);
        addView(left, new LayoutParams(size, size));
        addView(middle, new LayoutParams(0, size, 1));
        addView(right, new LayoutParams(size, size));
    }

    @Override
    public void setLeftIcon(int resId) {
        left.setImageResource(resId);
    }

    @Override
    public void setRightIcon(int resId) {
        right.setImageResource(resId);
    }

    @Override
    public TextView getMiddleTitle() {
        return middle;
    }

    @Override
    public void setTitle(String title, POSITION position) {
        if (position == POSITION.MIDDLE) {
            middle.setText(title);
        }
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
