package com.zenlavel.yunjiwan.helper;

import android.content.Context;

/**
 * Screen sizes and dp to px conversion.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel: 14dp at density 3 gives 42.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
