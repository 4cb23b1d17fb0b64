/*
 * Assigns GangUpTypeFragment's refresh layout, grid and status layout from the inflated view by
 * id, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or has
 * another view type.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class GangUpTypeFragment_ViewBinding implements Unbinder {
  public GangUpTypeFragment target;

  /**
   * Must run on the UI thread. target is kept so unbind can clear the same fragment later.
   */
  @UiThread
  public GangUpTypeFragment_ViewBinding(GangUpTypeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GangUpTypeFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above trips on any later
    // call.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.statusLayout = null;
  }
}
