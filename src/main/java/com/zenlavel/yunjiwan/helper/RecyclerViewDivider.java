package com.zenlavel.yunjiwan.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space between the items of a list or grid. VERTICAL puts the gap below each item,
 * HORIZONTAL to its right; with showLastDivider false the last item gets none.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public final int orientation;
    public final int dividerSize;
    public final boolean showLastDivider;

    public RecyclerViewDivider(Context context, int orientation, int dividerSize, boolean showLastDivider) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (!showLastDivider && position == count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
