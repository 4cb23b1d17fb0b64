/*
 * Gives RecyclerView items even spacing in grid, staggered-grid and plain list layouts.
 * getItemOffsets reads the item's column index and the column count from whichever layout manager
 * is attached. It then splits spacing between left and right so every column gap equals spacing,
 * and sets the top offset from the row (and, with includeEdge, a bottom offset too). spanCount and
 * firstFullSpanIndex are fields rewritten during layout, so their state carries over from one call
 * to the next.
 */
package app.imageloader;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing; // 间隔宽度
    public boolean includeEdge; // 是否包含边缘间隔
    public int spanCount; // 网格布局的列数
    public int firstFullSpanIndex = -1; // 第一个跨满一行或多个单元格的位置

    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int totalItemCount = state.getItemCount(); // 获取总的项数
        int headerViewCount = 0; // Header View 的数量
        int childAdapterPosition = parent.getChildAdapterPosition(view); // 当前项的位置

        // 防止当前项的position越界
        if (childAdapterPosition < 0 || childAdapterPosition > totalItemCount - 1 - headerViewCount) {
            return;
        }

        int spanSize;
        int spanIndex;
        int spanGroupIndex = -1;
        boolean isFullSpan = false;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int maxSpanCount = gridLayoutManager.getSpanCount();

            spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
            // Dividing by spanSize treats wide items as columns of that width: with 4 spans and an
            // item spanning 2 at span index 2, spanCount becomes 2 and spanIndex 1.
            spanCount = maxSpanCount / spanSize;

            spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, maxSpanCount) / spanSize;
            spanGroupIndex = spanSizeLookup.getSpanGroupIndex(childAdapterPosition, maxSpanCount)
                    - headerViewCount;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Staggered grids give no row index, so spanGroupIndex stays -1 and the first row is
            // worked out from the position further down.
            spanIndex = lp.getSpanIndex();
            isFullSpan = lp.isFullSpan();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            // A plain list counts as a single column.
            spanCount = 1;
            spanIndex = 0;
        }

        childAdapterPosition -= headerViewCount;

        if (includeEdge) {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Example with spacing 30 and 3 columns: columns 0, 1 and 2 get left/right 30/10,
                // 20/20 and 10/30, so the outer edges get 30 and each inner gap is 10+20 = 30.
                outRect.left = spacing - spanIndex * spacing / spanCount;
                outRect.right = (spanIndex + 1) * spacing / spanCount;
            }

            if (spanGroupIndex > -1) {
                if (spanGroupIndex < 1) { // 第一行
                    outRect.top = spacing;
                }
            } else {
                // The first full-span item seen among the first spanCount positions is remembered;
                // nothing here resets it afterwards.
                if (firstFullSpanIndex == -1 && childAdapterPosition < spanCount && isFullSpan) {
                    this.firstFullSpanIndex = childAdapterPosition;
                }

                boolean isFirst = childAdapterPosition < spanCount;
                if (firstFullSpanIndex != -1) {
                    isFirst = isFirst && childAdapterPosition < firstFullSpanIndex;
                }

                if (isFirst) {
                    outRect.top = spacing;
                }
            }
            outRect.bottom = spacing;
        } else {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Without edges, the same spacing of 30 and 3 columns gives 0/20, 10/10 and 20/0,
                // so only the inner gaps of 30 remain.
                outRect.left = spanIndex * spacing / spanCount;
                outRect.right = spacing - (spanIndex + 1) * spacing / spanCount;
            }

            if (spanGroupIndex > -1) {
                if (spanGroupIndex < 1) { // 第一行
                    // First-row items return before any top is set; rows below get spacing as
                    // their top only, and this branch never sets a bottom.
                    return;
                }
            } else {
                if (firstFullSpanIndex == -1 && childAdapterPosition < spanCount && isFullSpan) {
                    this.firstFullSpanIndex = childAdapterPosition;
                }

                boolean isFirst = childAdapterPosition < spanCount;
                // Example with 2 columns and a full-span header at 0: the header counts as first,
                // but position 1 does not because a full-span item has been recorded, so it gets a
                // top offset below the header.
                isFirst = isFirst && (!isFullSpan || childAdapterPosition == 0);
                isFirst = isFirst &&
                        (firstFullSpanIndex == -1 || childAdapterPosition == 0);

                if (isFirst) {
                    return;
                }
            }
            outRect.top = spacing;
        }
    }
}
