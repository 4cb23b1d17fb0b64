/*
 * A FrameLayout with only the two standard constructors and a layout params subclass; the class
 * adds no behaviour of its own.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are moved by animating their {@link SwipeLayoutParams}.
 */
public class SwipeView extends FrameLayout {

    public SwipeView(Context context) {
        super(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds nothing to FrameLayout.LayoutParams; width and height go through as given.
     */
    public static class SwipeLayoutParams extends FrameLayout.LayoutParams {
        public SwipeLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
