/*
 * Keeps one process-wide floating view and moves it between activities' content frames. attach
 * inflates the view on first use and reparents it into the given activity. removeFloat detaches it
 * only from that activity, and remove detaches and discards it, so the next attach inflates a new
 * one. A view can have only one parent, so every move goes through detach first.
 */
package app.common.main.widget.floatview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.function.ViewConsumer;

/**
 * 页面内悬浮窗：一个挂在页面内容区（android.R.id.content）上的 View，
 * 页面切换时从上一个页面挪到当前页面，关掉后才丢弃。
 */
public class FloatManager {

    private static final FloatManager INSTANCE = new FloatManager();

    /** 悬浮窗的 View，没有悬浮窗时为 null */
    public View floatView;

    public static FloatManager getInstance() {
        return INSTANCE;
    }

    /**
     * 把悬浮窗挂到 activity 上：还没有时用 layoutId 建出；每次挂上都交给 binder 绑定数据和点击
     */
    public void attach(Activity activity, int layoutId, FrameLayout.LayoutParams params, ViewConsumer binder) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (floatView == null) {
            // Inflating with attachToRoot false gives the view layout params from the content
            // frame without adding it yet.
            floatView = LayoutInflater.from(activity).inflate(layoutId, content, false);
        }
        // A view already in this content frame is left in place, so repeated resumes do not re-add
        // it; params are applied only on an actual move.
        if (floatView.getParent() != content) {
            detach();
            // With null params the view keeps the params it already carries, which after the first
            // inflate are the ones built from content.
            content.addView(floatView, params != null ? params : floatView.getLayoutParams());
        }
        if (binder != null) {
            // binder runs on every attach, even when nothing moved.
            binder.invoke(floatView);
        }
    }

    /**
     * 从 activity 上拿下悬浮窗（悬浮窗还在，下一个页面再挂上）
     */
    public void removeFloat(Activity activity) {
        // Checking the parent first keeps an activity being destroyed from removing a view that a
        // newer activity already holds.
        if (floatView != null && floatView.getParent() == activity.findViewById(android.R.id.content)) {
            detach();
        }
    }

    /**
     * 关掉悬浮窗
     */
    public void remove() {
        detach();
        floatView = null;
    }

    private void detach() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }
}
