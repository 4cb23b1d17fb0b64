/*
 * Reads a drawable resource through ContextCompat, which picks the lookup that the running
 * platform version supports.
 */
package app.ui.action.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源读取
 */
public final class ResourceUtils {

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
