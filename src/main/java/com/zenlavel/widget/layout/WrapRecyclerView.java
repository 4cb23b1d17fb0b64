package com.zenlavel.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the app's lists, most of which sit inside a scrolling page.
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 禁止滑动: the list no longer scrolls on its own inside a scrolling parent; the parent
     * scrolls the whole page instead.
     */
    public void disableScroll() {
        setNestedScrollingEnabled(false);
    }
}
