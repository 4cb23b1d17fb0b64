/*
 * Binds GameTypeFragment's refresh layout, recycler view and status layout from an inflated view
 * by id, and clears those fields again on unbind.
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

public class GameTypeFragment_ViewBinding implements Unbinder {
  public GameTypeFragment target;

  @UiThread
  public GameTypeFragment_ViewBinding(GameTypeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields on the fragment lets its null checks detect that the views are gone.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.statusLayout = null;
  }
}
