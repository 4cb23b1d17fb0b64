/*
 * A clickable RelativeLayout that draws a ripple in its foreground when pressed, so the ripple is
 * drawn over its children.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按下时显示水波纹的按钮容器（里面放按钮的文字）
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the layout would not get the pressed state, and the ripple would not show.
        setClickable(true);
        // Translucent black ripple; the opaque white ColorDrawable is only a mask that keeps the
        // ripple inside the view's bounds, with no content layer under it.
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, new ColorDrawable(0xFFFFFFFF)));
    }
}
