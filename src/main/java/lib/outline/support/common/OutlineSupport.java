package lib.outline.support.common;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set-up of a list that lies inside a scrolling page.
 */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    /** Keeps cacheSize rows' views and lets the page, not the list, scroll when nestedScrolling is false. */
    public static void configureRecyclerView(int cacheSize, boolean nestedScrolling, RecyclerView recyclerView) {
        recyclerView.setItemViewCacheSize(cacheSize);
        recyclerView.setNestedScrollingEnabled(nestedScrolling);
    }
}
