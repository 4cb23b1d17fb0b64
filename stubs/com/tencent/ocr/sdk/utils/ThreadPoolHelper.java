/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the SDK's background
 * threads.
 */
package com.tencent.ocr.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {

    public static final class Holder {
        public static final ThreadPoolHelper INSTANCE = new ThreadPoolHelper();
    }

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
