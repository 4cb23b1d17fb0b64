/*
 * Binds BlacklistActivity's status layout, refresh layout and list view from an inflated view, and
 * clears them on unbind. The constructor looks up each view by id with findRequiredViewAsType,
 * which fails when a view is missing or has another type. unbind nulls both the fields and the
 * stored target.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class BlacklistActivity_ViewBinding implements Unbinder {
  public BlacklistActivity target;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a failed lookup reports which field it was filling.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity target = this.target;
    // Since target is nulled just below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
