/*
 * Static helpers that find the Activity behind a Context and start an Activity from any Context.
 */
package g.u.a.m;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * 页面的 getActivity()/startActivity(Class) 默认实现。
 */
public final class ActivityStarter {

    /**
     * 从上下文中找出所在的 Activity，找不到时返回 null
     */
    public static Activity $default$getActivity(Context context) {
        // Peels off ContextWrapper layers until an Activity appears; a context that is neither, or
        // null, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 跳转到 cls 页面；非 Activity 上下文加上 FLAG_ACTIVITY_NEW_TASK
     */
    public static void $default$startActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting from outside an Activity, so the flag
        // is added only then.
        if ($default$getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
