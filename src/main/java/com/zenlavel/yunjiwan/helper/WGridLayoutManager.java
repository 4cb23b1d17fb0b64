package com.zenlavel.yunjiwan.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The GridLayoutManager that the app's grids use.
 */
public class WGridLayoutManager extends GridLayoutManager {

    public WGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
