/*
 * Converts dp to whole pixels from the system display density, adding 0.5 to round: 10dp at
 * density 1.5 gives 15.
 */
package com.zenlavel.yunjiwan.helper;

import android.content.res.Resources;

/**
 * 尺寸换算（按屏幕密度）
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
