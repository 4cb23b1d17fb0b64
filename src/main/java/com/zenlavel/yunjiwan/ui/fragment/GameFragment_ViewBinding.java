/*
 * Binds GameFragment's status layout, banner, tab strip and pager from the inflated root and
 * clears all four fields on unbind. Each lookup is required, so a missing id or a wrong view type
 * throws with the field's name in the message.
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
import com.youth.banner.Banner;

public class GameFragment_ViewBinding implements Unbinder {
  public GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // Target is cleared before the fields, so a repeated unbind fails at the null check instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;
    target.banner_view = null;
    target.tab_layout_inside = null;
    target.view_pager = null;
  }
}
