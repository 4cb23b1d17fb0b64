package app.support.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.imageloader.GridSpacingItemDecoration;

/**
 * Small helpers of the store pages.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Puts spacing (px) between the cells of a grid list, and at its edges when includeEdge. */
    public static void setupRecyclerView(int spacing, boolean includeEdge, RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, includeEdge));
    }

    /** A request's answer (the HTTP layer hands it over as text) as a JSON object. */
    public static JSONObject toJsonObject(Object result) {
        return JSON.parseObject(result.toString());
    }
}
