/*
 * Adds no behavior: both constructors pass straight to LinearLayoutManager, and the one-argument
 * form gives a vertical, non-reversed list.
 */
package com.zenlavel.yunjiwan.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager that the app's lists use.
 */
public class WLinearLayoutManager extends LinearLayoutManager {

    public WLinearLayoutManager(Context context) {
        super(context);
    }

    public WLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
