package com.zenlavel.base.https.listener;

import java.io.File;

/**
 * 下载的回调，全部在主线程上调用：onStart，进度，然后 onComplete 或 onError，最后 onEnd。
 */
public interface OnDownloadListener {

    void onStart(File file);

    /** progress 是 0 到 100 的百分比 */
    void onProgress(File file, int progress);

    /** 已下载 current 字节，共 total 字节（未知时 total 为 -1） */
    default void onByte(File file, long current, long total) {
    }

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
