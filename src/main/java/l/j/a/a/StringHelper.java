/*
 * Appends each part in order into one string; a null part adds the text "null".
 */
package l.j.a.a;

/**
 * 字符串拼接
 */
public final class StringHelper {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
