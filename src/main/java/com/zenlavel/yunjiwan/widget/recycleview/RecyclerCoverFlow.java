/*
 * A horizontal RecyclerView whose layout manager calls a Transformer on every visible child after
 * each layout pass and each horizontal scroll. The offset passed is the child's center distance
 * from the list center divided by the list width. A centered child gets 0, and one centered on the
 * right edge gets 0.5.
 */
package com.zenlavel.yunjiwan.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 封面流：横向滚动的列表，每次布局和滚动后按每一项离中间的距离交给变换（{@link Transformer}）
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManager(context));
    }

    /**
     * Casts, so it fails if a different layout manager has been set on the view.
     */
    public CoverFlowLayoutManager getCoverFlowLayoutManager() {
        return (CoverFlowLayoutManager) getLayoutManager();
    }

    /** 一项的变换；offset 是它的中心离列表中心的距离，以列表宽度为 1 */
    public interface Transformer {
        void transform(View item, float offset);
    }

    public static class CoverFlowLayoutManager extends LinearLayoutManager {

        /**
         * Optional; without it, children are left untouched.
         */
        public Transformer transformer;

        public CoverFlowLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public void onLayoutCompleted(State state) {
            super.onLayoutCompleted(state);
            // Transforming after layout as well as after scrolling means newly laid-out children
            // are styled without waiting for a scroll.
            transformChildren();
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            transformChildren();
            return scrolled;
        }

        private void transformChildren() {
            // Skipped before the list has a width, where dividing by a zero width would give no
            // usable offset.
            if (transformer == null || getWidth() == 0) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float center = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
                // Example: with width 1000, a child spanning 600..800 has center 700 and offset
                // (700 - 500) / 1000 = 0.2.
                transformer.transform(child, (center - getWidth() / 2f) / getWidth());
            }
        }
    }
}
