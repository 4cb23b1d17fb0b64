/*
 * Fills GiftRankActivity's title bar, tab layout, pager and header image fields from the given
 * view by id, and unbind nulls all four. Each lookup is required, so a layout missing any of these
 * ids, or holding a view of another type, fails while binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class GiftRankActivity_ViewBinding implements Unbinder {
  public GiftRankActivity target;

  @UiThread
  public GiftRankActivity_ViewBinding(GiftRankActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The tab_layout field is filled from the tab_layout_inside id, so the field name and the
    // layout id differ.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout'", DslTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    target.iv_gift_bg = Utils.findRequiredViewAsType(source, R.id.iv_gift_bg, "field 'iv_gift_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRankActivity target = this.target;
    // Throws on a second unbind, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tab_layout = null;
    target.view_pager = null;
    target.iv_gift_bg = null;
  }
}
