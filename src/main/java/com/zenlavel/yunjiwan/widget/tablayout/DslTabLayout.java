package com.zenlavel.yunjiwan.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: every child view added is a tab. Tapping a tab selects it (the selected child
 * gets the selected state) and tells {@link #onTabSelectListener}; {@link #tabIndicator} says how
 * the bar under the selected tab is drawn. {@link ViewPager1Delegate} links it to a ViewPager.
 */
public class DslTabLayout extends LinearLayout {
    public final IndicatorConfig tabIndicator = new IndicatorConfig();
    public final Selector selector = new Selector();
    public OnTabSelectListener onTabSelectListener;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF indicatorBounds = new RectF();

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setSelected(indexOfChild(child) == selector.selectIndex);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true));
    }

    /**
     * Selects the tab at index; fromUser tells the listener, so a tap moves a linked pager while
     * a pager moving the tabs does not call back into it.
     */
    public void setCurrentItem(int index, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        selector.selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
        if (fromUser && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int index = selector.selectIndex;
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View tab = getChildAt(index);
        IndicatorConfig config = tabIndicator;
        int width = config.indicatorWidth > 0 ? config.indicatorWidth : tab.getWidth();
        float centerX = (tab.getLeft() + tab.getRight()) / 2f;
        float bottom = getHeight() - getPaddingBottom() + config.indicatorOffset;
        indicatorBounds.set(centerX - width / 2f, bottom - config.indicatorHeight, centerX + width / 2f, bottom);
        indicatorPaint.setColor(config.indicatorColor);
        float radius = config.indicatorStyle == 0 ? 0 : config.indicatorHeight / 2f;
        canvas.drawRoundRect(indicatorBounds, radius, radius, indicatorPaint);
    }

    /** The selected tab's index; -1 while none is selected. */
    public static class Selector {
        public int selectIndex = -1;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }
}
