/*
 * Assigns GameSubFragment's list, refresh layout and status layout fields from views looked up by
 * id in the source view, and sets them back to null on unbind.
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

public class GameSubFragment_ViewBinding implements Unbinder {
  public GameSubFragment target;

  @UiThread
  public GameSubFragment_ViewBinding(GameSubFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing from the layout or the
    // view has another type; the quoted name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSubFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.statusLayout = null;
  }
}
