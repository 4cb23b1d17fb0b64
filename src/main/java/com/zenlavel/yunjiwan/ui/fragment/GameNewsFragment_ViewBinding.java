/*
 * Butter Knife binder for GameNewsFragment: the constructor finds the banner, both lists and both
 * more links in the inflated view and assigns them to the fragment's fields. unbind nulls them and
 * drops the target.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.youth.banner.Banner;

public class GameNewsFragment_ViewBinding implements Unbinder {
  public GameNewsFragment target;

  /**
   * findRequiredViewAsType throws when a view id is missing or its view has another type, naming
   * the field in its message.
   */
  public GameNewsFragment_ViewBinding(GameNewsFragment target, View source) {
    this.target = target;

    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", WrapRecyclerView.class);
    target.rv_all = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rv_all'", WrapRecyclerView.class);
    target.tv_more_all = Utils.findRequiredViewAsType(source, R.id.tv_more_all, "field 'tv_more_all'", TextView.class);
    target.tv_more_hot = Utils.findRequiredViewAsType(source, R.id.tv_more_hot, "field 'tv_more_hot'", TextView.class);
  }

  @Override
  public void unbind() {
    GameNewsFragment target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_view = null;
    target.rv_hot = null;
    target.rv_all = null;
    target.tv_more_all = null;
    target.tv_more_hot = null;
  }
}
