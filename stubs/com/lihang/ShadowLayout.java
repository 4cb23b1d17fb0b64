// Stand-in for com.lihang:ShadowLayout (not served by any registry reachable here): a plain
// FrameLayout in its place; the cards it wraps show without their drop shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
