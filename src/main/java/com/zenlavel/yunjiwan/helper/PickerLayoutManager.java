/*
 * Combines a LinearLayoutManager with a LinearSnapHelper that settles the item nearest the center.
 * After each layout and each scroll, every child is scaled, and optionally faded, by its distance
 * from the center. When scrolling goes idle, the snapped item's adapter position becomes the
 * picked position and is passed to the listener. The RecyclerView reference is set in
 * onAttachedToWindow, and until then the centering padding is not applied.
 */
package com.zenlavel.yunjiwan.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚轮选择的布局管理器：条目停在中间一行，那一行就是选中的；离中间越远的条目越小、越淡。
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    /** 选中项变化的监听 */
    public interface OnPickerListener {
        void onItemSelected(RecyclerView recyclerView, int position);
    }

    public OnPickerListener listener;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /** 可见的条目数 */
    private final int maxItem;
    /** 最边上条目的缩放比例 */
    private final float scale;
    private final boolean alpha;
    private RecyclerView recyclerView;
    private int pickedPosition;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout, int maxItem, float scale, boolean alpha, OnPickerListener listener) {
        super(context, orientation, reverseLayout);
        this.maxItem = maxItem;
        this.scale = scale;
        this.alpha = alpha;
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Items drawn inside the centering padding stay visible instead of being clipped.
        recyclerView.setClipToPadding(false);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // 首尾条目也能停到中间：上下各留半屏减半个条目的内边距
        if (getChildCount() > 0 && recyclerView != null) {
            // Uses the first child's size, so all items are taken to share one size: a height of
            // 300 and an item of 60 give padding 120, which places the item at 120 to 180 with its
            // center at 150.
            int item = getOrientation() == VERTICAL ? getChildAt(0).getHeight() : getChildAt(0).getWidth();
            int size = getOrientation() == VERTICAL ? getHeight() : getWidth();
            int padding = Math.max(0, (size - item) / 2);
            // Padding is set only when it differs, since setPadding requests another layout and
            // would otherwise repeat on every pass; this call also sets the other two sides to 0.
            if (getOrientation() == VERTICAL && recyclerView.getPaddingTop() != padding) {
                recyclerView.setPadding(0, padding, 0, padding);
            } else if (getOrientation() == HORIZONTAL && recyclerView.getPaddingLeft() != padding) {
                recyclerView.setPadding(padding, 0, padding, 0);
            }
        }
        scaleChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void scrollToPosition(int position) {
        // 内边距让偏移 0 的条目停在中间
        pickedPosition = position;
        scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // With no child the snap view is null, and the previous picked position is reported
            // again; the listener is called on every idle.
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                pickedPosition = getPosition(snap);
            }
            if (listener != null) {
                listener.onItemSelected(recyclerView, pickedPosition);
            }
        }
    }

    /** 选中的位置 */
    public int getPickedPosition() {
        return pickedPosition;
    }

    private void scaleChildren() {
        float center = (getOrientation() == VERTICAL ? getHeight() : getWidth()) / 2f;
        // maxItem only gates scaling here: a value of zero or less, or a view not yet measured,
        // skips the scaling.
        if (center <= 0 || maxItem <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = getOrientation() == VERTICAL ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            // Distance is a fraction of half the size, capped at 1: with scale 0.5 and center 150,
            // a child centered 75 px away gets factor 0.75, and one 150 px or more away gets 0.5.
            float distance = Math.min(1f, Math.abs(center - childCenter) / center);
            float factor = 1f - (1f - scale) * distance;
            child.setScaleX(factor);
            child.setScaleY(factor);
            if (alpha) {
                child.setAlpha(factor);
            }
        }
    }
}
