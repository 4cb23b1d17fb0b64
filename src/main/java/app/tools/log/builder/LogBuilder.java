package app.tools.log.builder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * String building for log tags and texts.
 */
public final class LogBuilder {

    private LogBuilder() {
    }

    /** first followed by second, e.g. concat(12, "") gives "12". */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding first then second, to append more to. */
    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * A request tag: the frame's method name plus suffix appended to builder, e.g. "onResume()_".
     */
    public static String buildTag(StackTraceElement frame, StringBuilder builder, String suffix) {
        return builder.append(frame.getMethodName()).append(suffix).toString();
    }

    public static void appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
    }

    /** Appends value and end, then logs the whole text as an error under tag. */
    public static void appendAndLog(StringBuilder builder, Object value, String end, String tag) {
        Log.e(tag, builder.append(value).append(end).toString());
    }

    public static Intent intentWithExtra(Context context, Class<?> cls, String key, String value) {
        return new Intent(context, cls).putExtra(key, value);
    }
}
