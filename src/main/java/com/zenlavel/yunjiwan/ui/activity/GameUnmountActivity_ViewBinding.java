/*
 * Fills GameUnmountActivity's recycler view and status layout fields from the inflated view by id,
 * and unbind sets them back to null.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class GameUnmountActivity_ViewBinding implements Unbinder {
  public GameUnmountActivity target;

  @UiThread
  public GameUnmountActivity_ViewBinding(GameUnmountActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout missing either id or holding the wrong view type fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameUnmountActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.statusLayout = null;
  }
}
