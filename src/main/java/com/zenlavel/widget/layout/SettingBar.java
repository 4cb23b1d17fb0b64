/*
 * Builds a horizontal settings row in code: a wrap-content label on the left, and a right text
 * view that takes the rest of the width, so its text and end drawable sit against the row's end.
 * The three styled attributes are read after both children exist and are applied to them. Both
 * text views are public and final, so callers change their text directly.
 */
package com.zenlavel.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;

/**
 * One row of a settings list: a label on the left (app:bar_leftText) and a value on the right
 * (app:bar_rightText), followed by app:bar_rightDrawable (e.g. an arrow).
 */
public class SettingBar extends LinearLayout {
    public final TextView leftView;
    public final TextView rightTextView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(0xFF303030);
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(0xFF999999);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // 6dp converted to pixels with the screen density; for example, 6 * 3.0 = 18 px at density
        // 3.
        rightTextView.setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 makes this view fill the space the label leaves.
        addView(rightTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // A missing attribute gives null, which shows as empty text.
        leftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        rightTextView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        Drawable arrow = array.getDrawable(R.styleable.SettingBar_bar_rightDrawable);
        array.recycle();
        // A null drawable leaves no end icon; a drawable that is present is drawn at its intrinsic
        // size.
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }
}
