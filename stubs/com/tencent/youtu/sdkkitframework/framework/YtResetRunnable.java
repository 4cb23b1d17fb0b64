/*
 * Stand-in for the Youtu SDK kit framework (see YtFrameworkManager): resets the engine as a task.
 */
package com.tencent.youtu.sdkkitframework.framework;

public class YtResetRunnable implements Runnable {
    public final YtFrameworkManager framework;

    public YtResetRunnable(YtFrameworkManager framework) {
        this.framework = framework;
    }

    @Override
    public void run() {
        framework.reset();
    }
}
