/*
 * Connects the six view fields of BigMemberSearchActivity to views in an inflated layout and later
 * releases them. The constructor looks up each id in source with Butterknife's required lookup,
 * which fails with the quoted field description if the view is absent or of another type. unbind
 * clears the fields and can run only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.SearchEditText;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import butterknife.internal.Utils;

public class BigMemberSearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the check in unbind relies on this.
     */
    public BigMemberSearchActivity target;

    public BigMemberSearchActivity_ViewBinding(BigMemberSearchActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    }

    @Override
    public void unbind() {
        BigMemberSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call hits the exception above.
        this.target = null;

        target.titlebar = null;
        target.recycleview = null;
        target.mRefreshLayout = null;
        target.et_search = null;
        target.ll_filter = null;
        target.tv_filter = null;
    }
}
