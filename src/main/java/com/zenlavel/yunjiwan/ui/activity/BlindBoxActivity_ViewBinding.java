/*
 * Attaches the title bar, text view and two recycler views of BlindBoxActivity to its fields by id
 * under the given root view, and nulls them on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import butterknife.internal.Utils;

public class BlindBoxActivity_ViewBinding implements Unbinder {
    public BlindBoxActivity activity;

    /**
     * Each lookup throws if the id is absent or the view has another type.
     */
    public BlindBoxActivity_ViewBinding(BlindBoxActivity activity, View view) {
        this.activity = activity;
        activity.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar,"field 'titleBar'", TitleBar.class);
        activity.tv_view = Utils.findRequiredViewAsType(view, R.id.tv_view,"field 'tv_view'", TextView.class);
        activity.rv_blind_menu = Utils.findRequiredViewAsType(view, R.id.rv_blind_menu,"field 'rv_blind_menu'", WrapRecyclerView.class);
        activity.rv_blind_box = Utils.findRequiredViewAsType(view, R.id.rv_blind_box,"field 'rv_blind_box'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        BlindBoxActivity target = this.activity;
        // The activity reference is cleared before the fields, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.titleBar = null;
        target.tv_view = null;
        target.rv_blind_menu = null;
        target.rv_blind_box = null;
    }
}
