package app.imageloader;

import android.content.res.Resources;

/**
 * The screen's display density (px per dp), read once from the system's display metrics.
 */
public final class ScreenUtils {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private ScreenUtils() {
    }
}
