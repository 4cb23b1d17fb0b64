/*
 * Static helpers that attach one click listener to many views, either by id through a ClickAction
 * or directly.
 */
package g.u.a.m;

import android.view.View;

import com.base.action.ClickAction;

/**
 * {@link ClickAction} 默认方法的实现。
 */
public final class ClickDelegate {

    /**
     * 默认的点击处理：什么也不做，由子类重写 onClick
     */
    public static void $default$onClick(ClickAction action, View view) {
    }

    /**
     * Each id is looked up through the action, so the views must belong to its layout.
     */
    public static void setOnClickListener(ClickAction action, View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            action.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Passing no views does nothing; a null entry would throw.
     */
    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
