/*
 * Butter Knife binding for SearchActivity: the constructor looks up each required view in source
 * by id and assigns it to the matching public field, and unbind clears those fields again.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
 * must contain every listed view.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // statusLayout must also exist in source with type StatusLayout, or construction fails,
        // even though it is not assigned to the target.
        StatusLayout statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);


        target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'mRecyclerView1'", WrapRecyclerView.class);

        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycleview2, "field 'mRecyclerView2'", WrapRecyclerView.class);
        target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycleview3, "field 'mRecyclerView3'", WrapRecyclerView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", NestedScrollView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the bound view fields are cleared; adapters, history and other state on the
        // activity are left alone.
        target.mRecyclerView1 = null;
        target.mRecyclerView2 = null;
        target.mRecyclerView3 = null;
        target.rl_search = null;
        target.et_search = null;
        target.rl_close = null;
        target.tv_cancel = null;
        target.ll_default = null;
        target.ll_result = null;
        target.ll_no_data = null;
        target.tv_clear = null;
    }

}
