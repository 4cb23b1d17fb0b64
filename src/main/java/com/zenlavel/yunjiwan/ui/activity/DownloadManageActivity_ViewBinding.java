/*
 * Binds the four views of DownloadManageActivity from a root view and clears them later. The
 * constructor looks up each id with ButterKnife's findRequiredViewAsType, which fails on a missing
 * view or a wrong type. unbind nulls the same fields so the activity no longer holds the view
 * tree.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class DownloadManageActivity_ViewBinding implements Unbinder {

    public DownloadManageActivity target;

    /**
     * The activity reads statusLayout through getStatusLayout, so that lookup must stay in step
     * with the layout ids.
     */
    public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
        this.target = target;

        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", WrapRecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);

    }

    @Override
    public void unbind() {
        DownloadManageActivity target = this.target;
        // Because target is cleared before the fields, a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_num = null;
        target.tv_button = null;
        target.recycleview = null;
        target.statusLayout = null;

    }
}
