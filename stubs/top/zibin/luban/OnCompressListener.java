/*
 * Stand-in for Luban (top.zibin.luban, image compression, not served): what a compression run
 * reports, on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** The run has started. */
    void onStart();

    /** One file is done: the compressed copy, or the file itself when it was not compressed. */
    void onSuccess(File file);

    /** A file could not be read or written. */
    void onError(Throwable e);
}
