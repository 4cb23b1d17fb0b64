/*
 * Holds the floating view's settings in static fields and, as lifecycle callbacks, attaches the
 * view to each resumed activity unless flag is set, and detaches it from each destroyed one.
 * layoutId matters only while no view exists, since FloatManager inflates only then; layoutParams
 * and listener are read on every attach.
 */
package app.common.main.widget.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.function.ViewConsumer;

/**
 * 悬浮窗的设置（布局、位置、绑定）和页面跟随：注册成 ActivityLifecycleCallbacks 后，
 * 每个回到前台的页面都挂上悬浮窗，页面销毁时拿下。
 */
public class FloatViewHelper implements Application.ActivityLifecycleCallbacks {

    public static final FloatViewHelper instance = new FloatViewHelper();

    /** 为 true 时悬浮窗不跟随页面 */
    public static boolean flag;
    /** 悬浮窗在页面内容区里的位置 */
    public static FrameLayout.LayoutParams layoutParams;
    /** 悬浮窗的布局 */
    public static int layoutId;
    /** 给悬浮窗绑定数据和点击 */
    public static ViewConsumer listener;

    /**
     * 在 activity 上显示悬浮窗
     */
    public void attach(Activity activity) {
        // Passes the current static settings; an explicit call attaches even when flag is true.
        FloatManager.getInstance().attach(activity, layoutId, layoutParams, listener);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // flag is checked at each resume, so turning it on stops the view following from the next
        // resumed activity on, but does not remove a view already shown.
        if (!flag) {
            attach(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Destruction always asks FloatManager to detach, whatever flag is; removeFloat ignores
        // activities that don't hold the view.
        FloatManager.getInstance().removeFloat(activity);
    }

    /**
     * The remaining lifecycle callbacks have nothing to do and are left empty.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
