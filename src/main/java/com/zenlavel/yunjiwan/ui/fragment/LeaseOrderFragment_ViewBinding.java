/*
 * Attaches a lease order fragment's list and refresh layout by id from its inflated view, and
 * clears both references on unbind.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;

public class LeaseOrderFragment_ViewBinding implements Unbinder {
  public LeaseOrderFragment target;

  public LeaseOrderFragment_ViewBinding(LeaseOrderFragment target, View source) {
    this.target = target;

    target.rv_item = Utils.findRequiredViewAsType(source, 2131231485, "field 'rv_item'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131231560, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LeaseOrderFragment target = this.target;
    // The binding is single use: after the first unbind target is null, so another call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item = null;
    target.mRefreshLayout = null;
  }
}
