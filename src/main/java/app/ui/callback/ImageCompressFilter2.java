/*
 * Luban predicate that lets a path be compressed only if it is non-empty and does not end in .gif.
 */
package app.ui.callback;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

/**
 * 举报 - 图片压缩过滤, 跳过空路径和gif
 */
public final class ImageCompressFilter2 implements CompressionPredicate {

    public static final ImageCompressFilter2 INSTANCE = new ImageCompressFilter2();

    @Override
    public boolean apply(String path) {
        // Example: "pic.GIF" lowercases to "pic.gif" and returns false; null or "" returns false
        // through isEmpty.
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

}
