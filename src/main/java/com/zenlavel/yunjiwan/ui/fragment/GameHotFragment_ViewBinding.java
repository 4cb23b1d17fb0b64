/*
 * Butter Knife binder for GameHotFragment: the constructor looks up the banner, the cover flow,
 * both lists and the more text in the inflated view and assigns them to the fragment's public
 * fields. unbind clears those fields and the stored target.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.recycleview.RecyclerCoverFlow;
import com.youth.banner.Banner;

public class GameHotFragment_ViewBinding implements Unbinder {
  public GameHotFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view has another type;
   * the quoted field name is used in that error.
   */
  public GameHotFragment_ViewBinding(GameHotFragment target, View source) {
    this.target = target;

    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.cf_view = Utils.findRequiredViewAsType(source, R.id.cf_view, "field 'cf_view'", RecyclerCoverFlow.class);
    target.rv_featured = Utils.findRequiredViewAsType(source, R.id.rv_featured, "field 'rv_featured'", WrapRecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", WrapRecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    GameHotFragment target = this.target;
    // A second unbind call throws instead of passing silently, because target is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_view = null;
    target.cf_view = null;
    target.rv_featured = null;
    target.rv_recommend = null;
    target.tv_more = null;
  }
}
