/*
 * Provides a dialog that fans its single platform show and dismiss callbacks out to lists of
 * listeners. Its Builder collects content, size, gravity, animation, dimming, cancel flags,
 * listeners and per-view click handlers. create() fills in defaults, applies the window
 * attributes, and copies the listeners and click handlers onto a new dialog. show() creates the
 * dialog on first use and skips showing on a finishing or destroyed activity. The B parameter lets
 * subclass builders chain setters and get their own type back.
 */
package com.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.base.action.AnimAction;
import com.base.action.ClickAction;
import com.zenlavel.yunjiwan.R;

import java.util.ArrayList;
import java.util.List;

import g.u.a.m.ActivityStarter;

/**
 * 对话框基类，由 {@link Builder} 配置内容、位置、动画和监听后 create/show。
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    public final List<OnShowListener> showListeners = new ArrayList<>();
    public final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Registers the dialog itself as its only platform show and dismiss listener; a later
        // setOnShowListener or setOnDismissListener call would replace it and silence both lists.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    /** setContentView 设置的内容 */
    public View contentView;

    @Override
    public void setContentView(View view) {
        // Kept in a field because the platform Dialog offers no getter for the view set here.
        contentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return contentView;
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates a copy, so a listener may add listeners during the callback without a
        // ConcurrentModificationException; the new ones run from the next show.
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * 对话框里某个控件的点击
     */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    /**
     * 对话框构建器。B 是子类自身，链式设置返回子类类型。
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ClickAction {

        public final Context context;
        public BaseDialog dialog;
        public View contentView;
        public int themeId = R.style.BaseDialogTheme;
        /**
         * ANIM_DEFAULT makes create() choose an animation from gravity.
         */
        public int animStyle = AnimAction.ANIM_DEFAULT;
        /**
         * NO_GRAVITY becomes CENTER in create().
         */
        public int gravity = Gravity.NO_GRAVITY;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public float dimAmount = 0.5f;
        /** 显示监听 */
        public final List<BaseDialog.OnShowListener> listeners = new ArrayList<>();
        /** 消失监听 */
        public final List<BaseDialog.OnDismissListener> dismissListeners = new ArrayList<>();
        /**
         * Maps a view id to its click handler; a second handler for the same id replaces the
         * first, and views are bound only in create().
         */
        public final SparseArray<OnClickListener<? extends View>> clickArray = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating into a throwaway FrameLayout without attaching gives the root view its
            // layout_width and layout_height params, which setContentView(View) then reads.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Layout params only fill a size that is still WRAP_CONTENT, so a setWidth before
                // this call beats the layout and a later setWidth always wins; a root with
                // match_parent width and no setWidth yields MATCH_PARENT.
                if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    width = params.width;
                }
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = params.height;
                }
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        /**
         * 窗口动画样式，见 {@link AnimAction}
         */
        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        /**
         * 背景遮罩的深浅（0 透明 ~ 1 全黑）
         */
        public B setBackgroundDimAmount(float amount) {
            dimAmount = amount;
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            listeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        /**
         * 给 id 对应的控件设置点击监听，回调里带上对话框
         */
        public B setOnClickListener(@IdRes int id, OnClickListener<? extends View> listener) {
            clickArray.put(id, listener);
            return (B) this;
        }

        /**
         * 创建对话框（子类可改变对话框的类型）
         */
        public BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.CENTER;
            }
            // Gravity is compared exactly: BOTTOM gives BottomAnimStyle and TOP gives
            // TopAnimStyle, while anything else, including BOTTOM|CENTER_HORIZONTAL or the CENTER
            // default, gives the scale animation.
            if (animStyle == AnimAction.ANIM_DEFAULT) {
                animStyle = gravity == Gravity.BOTTOM ? R.style.BottomAnimStyle
                        : gravity == Gravity.TOP ? R.style.TopAnimStyle : AnimAction.ANIM_SCALE;
            }
            // Each create() call makes a new dialog and replaces the field; listeners and click
            // handlers are copied at this moment, so ones added to the builder later don't reach
            // it.
            dialog = createDialog(context, themeId);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                params.windowAnimations = animStyle;
                params.dimAmount = dimAmount;
                window.setAttributes(params);
                // dimAmount takes effect only with FLAG_DIM_BEHIND set, which is added here.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            for (BaseDialog.OnShowListener listener : listeners) {
                dialog.addOnShowListener(listener);
            }
            for (BaseDialog.OnDismissListener listener : dismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            for (int i = 0; i < clickArray.size(); i++) {
                OnClickListener<View> listener = (OnClickListener<View>) clickArray.valueAt(i);
                // Each registered id is expected in contentView; its click reports the created
                // dialog and the tapped view to the handler.
                View view = contentView.findViewById(clickArray.keyAt(i));
                // The lambda needs an effectively final local, and it also keeps each click tied
                // to this dialog even if a later create() replaces the field.
                BaseDialog created = dialog;
                view.setOnClickListener(v -> listener.onClick(created, v));
            }
            return dialog;
        }

        public void show() {
            // The dialog is created only on the first show, so builder changes made after that
            // need an explicit create().
            if (dialog == null) {
                create();
            }
            Activity activity = getActivity();
            // Showing on a finishing or destroyed activity is skipped because its window can no
            // longer host a dialog; when no activity is found, this check is skipped.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        /** Whether create() has made the dialog. */
        public boolean isCreated() {
            return dialog != null;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public View getContentView() {
            return contentView;
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // Searches contentView, so it needs setContentView first and works before create().
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            return ActivityStarter.$default$getActivity(context);
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(int id) {
            return context.getString(id);
        }

        public String getString(int id, Object... args) {
            return context.getString(id, args);
        }

        public int getColor(int id) {
            return ContextCompat.getColor(context, id);
        }

        public Drawable getDrawable(int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public boolean post(Runnable action) {
            // Goes through View.post on contentView, which holds the action until the view is
            // attached.
            return contentView.post(action);
        }

        public boolean postDelayed(Runnable action, long delayMillis) {
            return contentView.postDelayed(action, delayMillis);
        }
    }
}
