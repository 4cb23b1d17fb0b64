/*
 * Binds a fragment's tab layout and no-scroll pager: the constructor finds each view by id in the
 * inflated source and stores it on the fragment, and unbind releases both and detaches the
 * binding.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

public class HGameLibFragment_ViewBinding implements Unbinder {
  public HGameLibFragment target;

  public HGameLibFragment_ViewBinding(HGameLibFragment target, View source) {
    this.target = target;

    target.tab_layout_inside = Utils.findRequiredViewAsType(source, 2131231589, "field 'tab_layout_inside'", DslTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, 2131231986, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HGameLibFragment target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout_inside = null;
    target.view_pager = null;
  }
}
