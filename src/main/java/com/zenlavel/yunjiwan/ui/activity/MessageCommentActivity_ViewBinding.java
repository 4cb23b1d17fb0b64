/*
 * Binds MessageCommentActivity's three views by id when constructed and clears them in unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class MessageCommentActivity_ViewBinding implements Unbinder
{
    public MessageCommentActivity target;
    
    public MessageCommentActivity_ViewBinding(MessageCommentActivity target, View source)
    {
        this.target = target;
        
        // Each id must exist in the source view with the matching type, or findRequiredViewAsType
        // throws an exception naming the field.
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    }


    @Override
    public void unbind() {
        MessageCommentActivity target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_item = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
