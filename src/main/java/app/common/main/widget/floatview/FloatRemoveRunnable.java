/*
 * Wraps FloatManager.remove as a Runnable so the floating view can be discarded from a posted
 * task.
 */
package app.common.main.widget.floatview;

/**
 * 关掉悬浮窗（post 到主线程执行）。
 */
public class FloatRemoveRunnable implements Runnable {
    public final FloatManager floatManager;

    public FloatRemoveRunnable(FloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        floatManager.remove();
    }
}
