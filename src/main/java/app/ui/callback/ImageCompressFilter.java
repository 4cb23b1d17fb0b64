/*
 * Luban compression predicate: returns false for empty paths and for paths ending in .gif in any
 * letter case, so those are not compressed; FILTER is a shared instance.
 */
package app.ui.callback;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

public final class ImageCompressFilter implements CompressionPredicate {

    public static final ImageCompressFilter FILTER = new ImageCompressFilter();

    @Override
    public boolean apply(String path) {
        // Skip empty paths and GIFs
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
