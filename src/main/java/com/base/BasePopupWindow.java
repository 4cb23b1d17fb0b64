package com.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.base.action.ClickAction;

/**
 * 悬浮窗基类，由 {@link Builder} 配置内容、动画和点击后 create，再 showAsDropDown。
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * 悬浮窗里某个控件的点击
     */
    public interface OnClickListener<V extends View> {
        void onClick(BasePopupWindow popupWindow, V view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ClickAction {

        public final Context context;
        public BasePopupWindow popupWindow;
        public View contentView;
        public int animStyle;
        public boolean touchable = true;
        public boolean outsideTouchable;
        public final SparseArray<OnClickListener<? extends View>> clickArray = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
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

        public BasePopupWindow create() {
            if (contentView == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            popupWindow = new BasePopupWindow(context);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(animStyle);
            popupWindow.setTouchable(touchable);
            popupWindow.setFocusable(outsideTouchable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            for (int i = 0; i < clickArray.size(); i++) {
                OnClickListener<View> listener = (OnClickListener<View>) clickArray.valueAt(i);
                BasePopupWindow created = popupWindow;
                contentView.findViewById(clickArray.keyAt(i)).setOnClickListener(v -> listener.onClick(created, v));
            }
            return popupWindow;
        }

        /**
         * 在 anchor 下方显示
         */
        public void showAsDropDown(View anchor) {
            if (popupWindow == null) {
                create();
            }
            popupWindow.showAsDropDown(anchor);
        }

        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }
    }
}
