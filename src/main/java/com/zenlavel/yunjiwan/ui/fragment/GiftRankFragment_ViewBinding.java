/*
 * Assigns GiftRankFragment's eleven view fields from the inflated view by id and sets them to null
 * on unbind: the list, the status layout, three avatars, three count labels and three name labels.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type, so the layout must
 * contain all eleven. While bound, the fragment's request callbacks can write to these views
 * directly.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class GiftRankFragment_ViewBinding implements Unbinder {
  public GiftRankFragment target;

  /**
   * Must run on the UI thread, before the fragment uses any bound view. target is kept so unbind
   * can clear the same fragment.
   */
  @UiThread
  public GiftRankFragment_ViewBinding(GiftRankFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.tv_vip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tv_vip1'", TextView.class);
    target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
    target.tv_vip3 = Utils.findRequiredViewAsType(source, R.id.tv_vip3, "field 'tv_vip3'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRankFragment target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above trips on any later
    // call.
    this.target = null;

    // After this every bound field reads null. Of these fields, the callbacks in loadGiftRank
    // check only statusLayout for null before use.
    target.mRecyclerView = null;
    target.statusLayout = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.tv_vip1 = null;
    target.tv_vip2 = null;
    target.tv_vip3 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
  }
}
