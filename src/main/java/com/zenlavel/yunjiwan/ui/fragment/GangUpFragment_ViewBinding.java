/*
 * Binds GangUpFragment's status layout, tab layout and pager from an inflated view by id, and
 * clears those fields again on unbind.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

public class GangUpFragment_ViewBinding implements Unbinder {
  public GangUpFragment target;

  @UiThread
  public GangUpFragment_ViewBinding(GangUpFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout'", DslTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GangUpFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setupTabs would find no tab layout or pager on the fragment.
    target.statusLayout = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
