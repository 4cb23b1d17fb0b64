/*
 * A FrameLayout whose height is derived from its width and a "w:h" ratio. The ratio is parsed once
 * in the constructor into two public fields, which onMeasure reads on every pass.
 */
package com.zenlavel.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenlavel.yunjiwan.R;

/**
 * A FrameLayout that keeps the width:height ratio given by app:sizeRatio (e.g. "16:9"): the
 * height follows the measured width. Without a ratio it measures like a FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {
    public float widthRatio;
    public float heightRatio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        String ratio = array.getString(R.styleable.RatioFrameLayout_sizeRatio);
        array.recycle();
        // Only a string containing ':' is parsed; "16:9" gives 16 and 9. A part that is not a
        // number makes parseFloat throw.
        if (ratio != null && ratio.contains(":")) {
            String[] parts = ratio.split(":");
            widthRatio = Float.parseFloat(parts[0]);
            heightRatio = Float.parseFloat(parts[1]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when either ratio is not positive or the width is UNSPECIFIED. For example, a
        // width of 1080 at 16:9 gives 1080 * 9 / 16 = 607.5, which is truncated to 607.
        if (widthRatio > 0 && heightRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio / widthRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
