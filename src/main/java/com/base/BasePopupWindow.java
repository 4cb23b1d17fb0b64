/*
 * A PopupWindow subclass and a fluent Builder that inflates a layout, records size, animation,
 * touch flags, gravity, listeners and per-id click handlers, then creates the window when first
 * needed. Showing dims the host Activity's window by lowering its alpha and then runs the show
 * listeners. Dismissing always restores alpha to 1 and then runs the dismiss listeners. Both
 * listener lists are handed over by reference, so listeners added to the Builder after create
 * still fire.
 */
package com.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.base.action.ClickAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗基类，由 {@link Builder} 配置内容、动画和点击后 create，再 showAsDropDown。
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Kept so dim can reach the Activity window; with a non-Activity context, dimming does
     * nothing.
     */
    public final Context context;
    /** 显示时调用 */
    public List<OnShowListener> showListeners;
    /** 显示时背景变暗的程度（0 不变暗） */
    public float dimAmount;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /** 悬浮窗显示了 */
    public interface OnShowListener {
        void onShow(BasePopupWindow popupWindow);
    }

    /** 悬浮窗消失了 */
    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    /**
     * Replaces any earlier dismiss listener with one that first undoes dimming and then calls each
     * listener in order; a null list only restores alpha.
     */
    public void setDismissListeners(List<OnDismissListener> listeners) {
        setOnDismissListener(() -> {
            dim(1.0F);
            for (int i = 0; listeners != null && i < listeners.size(); i++) {
                listeners.get(i).onDismiss(this);
            }
        });
    }

    /**
     * Takes effect on the next show; an amount of 0 or less skips dimming.
     */
    public void setBackgroundDimAmount(float amount) {
        dimAmount = amount;
    }

    /**
     * Dims only after the super call returns, so the Activity darkens once the popup is showing;
     * e.g. dimAmount 0.3 gives window alpha 1.0 - 0.3 = 0.7. Show listeners run last, in list
     * order.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (dimAmount > 0) {
            dim(1.0F - dimAmount);
        }
        for (int i = 0; showListeners != null && i < showListeners.size(); i++) {
            showListeners.get(i).onShow(this);
        }
    }

    /**
     * Alpha is written into the Activity window's attributes, which must be set back for the
     * change to apply.
     */
    private void dim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /** 把控件点击交给悬浮窗的点击监听 */
    public static final class ClickWrapper implements View.OnClickListener {
        private final BasePopupWindow popupWindow;
        private final OnClickListener<View> listener;

        public ClickWrapper(BasePopupWindow popupWindow, OnClickListener<View> listener) {
            this.popupWindow = popupWindow;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(popupWindow, view);
        }
    }

    /**
     * 悬浮窗里某个控件的点击
     */
    public interface OnClickListener<V extends View> {
        void onClick(BasePopupWindow popupWindow, V view);
    }

    /**
     * B is the concrete builder type so every setter can return it; the cast to B holds only if a
     * subclass names itself as B.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ClickAction {

        public final Context context;
        public final Activity activity;
        public BasePopupWindow popupWindow;
        public View contentView;
        public int animStyle;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /** 重心，默认左上（未设置） */
        public int gravity = Gravity.TOP | Gravity.START;
        public boolean touchable = true;
        /**
         * When true, create also makes the window focusable.
         */
        public boolean outsideTouchable;
        public boolean focusable;
        /**
         * Given to the window by reference in create, so later additions are still seen.
         */
        public final List<OnShowListener> showListeners = new ArrayList<>();
        public final List<OnDismissListener> dismissListeners = new ArrayList<>();
        /**
         * Maps a view id to its click listener; a second put for the same id replaces the first.
         */
        public final SparseArray<OnClickListener<? extends View>> clickArray = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
            activity = context instanceof Activity ? (Activity) context : null;
        }

        public boolean isCreated() {
            return popupWindow != null;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setFocusable(boolean focusable) {
            this.focusable = focusable;
            return (B) this;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout with attach false lets the root's layout
            // params be resolved while the view stays unparented for the popup.
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            return (B) this;
        }

        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        public B setTouchable(boolean touchable) {
            this.touchable = touchable;
            return (B) this;
        }

        public B setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, OnClickListener<? extends View> listener) {
            clickArray.put(id, listener);
            return (B) this;
        }

        /**
         * Each call builds a new window and replaces popupWindow; showAsDropDown calls it only
         * when no window exists yet.
         */
        public BasePopupWindow create() {
            // A content view is required, so setContentView must run first.
            if (contentView == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            popupWindow = new BasePopupWindow(context);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            popupWindow.setAnimationStyle(animStyle);
            popupWindow.setTouchable(touchable);
            // Setting outsideTouchable alone also makes the window focusable.
            popupWindow.setFocusable(focusable || outsideTouchable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.showListeners = showListeners;
            popupWindow.setDismissListeners(dismissListeners);
            for (int i = 0; i < clickArray.size(); i++) {
                OnClickListener<View> listener = (OnClickListener<View>) clickArray.valueAt(i);
                // Pinned in a local so each click reports this window even if a later create
                // replaces popupWindow.
                BasePopupWindow created = popupWindow;
                // Each registered id must name a view inside contentView, because the lookup
                // result is used directly.
                contentView.findViewById(clickArray.keyAt(i)).setOnClickListener(v -> listener.onClick(created, v));
            }
            return popupWindow;
        }

        /**
         * 在 anchor 下方显示
         */
        public void showAsDropDown(View anchor) {
            // The first show builds the window and later shows reuse it, so builder changes made
            // after that take no effect apart from additions to the listener lists.
            if (popupWindow == null) {
                create();
            }
            popupWindow.showAsDropDown(anchor, 0, 0, gravity);
        }

        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // Searches the inflated content, so setContentView must have run.
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }
    }
}
