/*
 * A frame layout holding three single-line TextViews added at construction: a left item at the
 * start, a centered title and a right item at the end. Their texts and icons come from the
 * TitleBar styleable attributes, and the left icon defaults to a back arrow when none is set. Each
 * item's click goes through onItemClick to the matching TitleBarListener method. The setters
 * return this, so calls can be chained.
 */
package com.zenlavel.yunjiwan.widget.titlbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlavel.yunjiwan.R;

/**
 * 标题栏：左项（默认返回图标）、居中标题、右项，点击交给 {@link TitleBarListener}。
 * XML 属性见 attrs_base.xml 的 TitleBar（title、leftTitle、rightTitle、leftIcon、rightIcon）。
 */
public class TitleBar extends FrameLayout {

    public final TextView leftView;
    public final TextView titleView;
    public final TextView rightView;
    public TitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp converted to pixels, used as horizontal padding on every item.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        leftView = newItem(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = newItem(Gravity.CENTER, padding);
        rightView = newItem(Gravity.END | Gravity.CENTER_VERTICAL, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);

        // Attributes are read once here; the array is recycled below and must not be used after
        // that.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(array.getText(R.styleable.TitleBar_title));
        leftView.setText(array.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(array.getText(R.styleable.TitleBar_rightTitle));
        // The back arrow is used only when the XML gives no leftIcon attribute.
        Drawable left = array.hasValue(R.styleable.TitleBar_leftIcon)
                ? array.getDrawable(R.styleable.TitleBar_leftIcon)
                : ContextCompat.getDrawable(context, R.drawable.bar_arrows_left_black);
        setLeftIcon(left);
        // The right icon has no default; when the attribute is unset, getDrawable returns null and
        // the right item shows no icon.
        setRightIcon(array.getDrawable(R.styleable.TitleBar_rightIcon));
        array.recycle();
        // Keeps any minimum height set in XML; otherwise the bar is at least 48dp tall.
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        }
    }

    /**
     * Each item wraps its width and fills the bar's height, so its click area spans the full bar
     * height; gravity places it within the frame.
     */
    private TextView newItem(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setSingleLine();
        view.setOnClickListener(this::onItemClick);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public Drawable getLeftIcon() {
        // Index 0 is the left compound drawable, the slot setLeftIcon fills.
        return leftView.getCompoundDrawables()[0];
    }

    public TitleBar setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public Drawable getRightIcon() {
        // Index 2 is the right compound drawable, the slot setRightIcon fills.
        return rightView.getCompoundDrawables()[2];
    }

    private void onItemClick(View view) {
        // With no listener set, taps on all three items are ignored.
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(view);
        } else if (view == titleView) {
            listener.onTitleClick(view);
        } else if (view == rightView) {
            listener.onRightClick(view);
        }
    }
}
