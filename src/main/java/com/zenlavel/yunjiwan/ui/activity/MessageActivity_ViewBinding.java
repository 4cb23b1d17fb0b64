/*
 * Binds MessageActivity's views by id from a source view and releases them again, as ButterKnife
 * binding code: the constructor looks up each required view and casts it to its field's type, and
 * unbind nulls those fields so the activity no longer holds them.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder
{
    public MessageActivity target;
    
    public MessageActivity_ViewBinding(MessageActivity target, View source)
    {
        this.target = target;
        
        // findRequiredViewAsType throws an exception naming the field if the id is missing or has
        // another type, so every id here must exist in the bound layout.
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    }


    
    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.ll_msg = null;
        target.rl_back = null;
        target.recycleview = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
