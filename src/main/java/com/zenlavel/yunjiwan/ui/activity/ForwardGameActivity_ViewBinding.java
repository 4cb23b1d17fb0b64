/*
 * Binds the activity's close button, game grid and install button from the inflated layout, and
 * clears them again on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;

public class ForwardGameActivity_ViewBinding implements Unbinder {

  public ForwardGameActivity target;

  @UiThread
  public ForwardGameActivity_ViewBinding(ForwardGameActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type.
    target.rl_close = Utils.findRequiredViewAsType(source,R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.tv_install = Utils.findRequiredViewAsType(source,R.id.tv_install, "field 'tv_install'", TextView.class);
    // ll_no_data is only checked for presence and type; the result is not stored.
    Utils.findRequiredViewAsType(source,R.id.ll_no_data,"field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardGameActivity target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_close = null;
    target.mRecyclerView = null;
    target.tv_install = null;
  }
}
