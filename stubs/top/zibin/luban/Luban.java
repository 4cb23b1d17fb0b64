/*
 * Stand-in for Luban (top.zibin.luban, image compression, not served). A small working
 * compressor: each loaded image larger than ignoreBy KB (and accepted by the filter) is decoded
 * with an inSampleSize that brings its longer side to at most MAX_SIDE pixels and written again
 * as a JPEG into the target directory; smaller or filtered-out files are handed on as they are.
 * The work runs off the main thread; the listener hears of each file on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Luban {

    /** The longer side of a compressed image at most, in pixels. */
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** The images to compress (file paths). */
        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Files of this many KB or less are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        /** Where the compressed copies go (the app's cache when not set). */
        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        /** Which paths are compressed; the others are handed on as they are. */
        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses the loaded images one after the other, reporting each to the listener. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<String> todo = new ArrayList<>(paths);
            main.post(() -> {
                if (listener != null) {
                    listener.onStart();
                }
            });
            WORKER.execute(() -> {
                for (String path : todo) {
                    try {
                        File result = compress(path);
                        main.post(() -> {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (Exception e) {
                        main.post(() -> {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        });
                    }
                }
            });
        }

        File compress(String path) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("文件不存在: " + path);
            }
            if (source.length() <= ignoreKb * 1024L || (filter != null && !filter.apply(path))) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("不是图片: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("不是图片: " + path);
            }
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir() + "/luban_disk_cache");
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
