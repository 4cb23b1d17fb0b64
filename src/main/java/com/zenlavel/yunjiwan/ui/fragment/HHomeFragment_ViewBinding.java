/*
 * Finds each view of the home fragment by id in the inflated source and stores it in the matching
 * fragment field; unbind later nulls them all so the fragment keeps no view references.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.widget.XCollapsingToolbarLayout;
import com.youth.banner.Banner;

public class HHomeFragment_ViewBinding implements Unbinder {
  public HHomeFragment target;

  public HHomeFragment_ViewBinding(HHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout change fails here at bind time rather than later when the field is
    // used.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, 2131231633, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231632, "field 'mToolbar'", Toolbar.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, 2131231482, "field 'rv_hot'", WrapRecyclerView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, 2131230839, "field 'banner_view'", Banner.class);
    target.rv_rank1 = Utils.findRequiredViewAsType(source, 2131231497, "field 'rv_rank1'", WrapRecyclerView.class);
    target.rv_rank2 = Utils.findRequiredViewAsType(source, 2131231498, "field 'rv_rank2'", WrapRecyclerView.class);
    target.rv_rank3 = Utils.findRequiredViewAsType(source, 2131231499, "field 'rv_rank3'", WrapRecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, 2131231500, "field 'rv_recommend'", WrapRecyclerView.class);
    target.rl_vip_game = Utils.findRequiredViewAsType(source, 2131231452, "field 'rl_vip_game'", RelativeLayout.class);
    target.rl_renwu = Utils.findRequiredViewAsType(source, 2131231442, "field 'rl_renwu'", RelativeLayout.class);
    target.rl_more = Utils.findRequiredViewAsType(source, 2131231426, "field 'rl_more'", RelativeLayout.class);
    target.rl_blind_box = Utils.findRequiredViewAsType(source, 2131231400, "field 'rl_blind_box'", RelativeLayout.class);
    // This lookup is kept only in a local, yet it still makes binding fail if the layout lacks an
    // AppBarLayout with this id.
    AppBarLayout appBarLayout = Utils.findRequiredViewAsType(source, 2131230827, "field 'appBarLayout'", AppBarLayout.class);
    target.fl_default = Utils.findRequiredViewAsType(source, 2131231007, "field 'fl_default'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HHomeFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirteen fields set in the constructor is cleared here.
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.rv_hot = null;
    target.banner_view = null;
    target.rv_rank1 = null;
    target.rv_rank2 = null;
    target.rv_rank3 = null;
    target.rv_recommend = null;
    target.rl_vip_game = null;
    target.rl_renwu = null;
    target.rl_more = null;
    target.rl_blind_box = null;
    target.fl_default = null;
  }
}
