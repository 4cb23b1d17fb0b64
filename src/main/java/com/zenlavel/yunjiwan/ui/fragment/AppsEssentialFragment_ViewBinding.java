/*
 * Binds AppsEssentialFragment's five annotated views: the constructor finds each id under source,
 * checks its type and writes it straight into the fragment's field, failing when a required view
 * is missing or of another class. unbind reverses this by nulling every field and dropping the
 * target.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;

public class AppsEssentialFragment_ViewBinding implements Unbinder {
  private AppsEssentialFragment target;

  public AppsEssentialFragment_ViewBinding(AppsEssentialFragment target, View source) {
    this.target = target;

    target.rv_essential = Utils.findRequiredViewAsType(source, R.id.rv_essential, "field 'rv_essential'", WrapRecyclerView.class);
    target.rv_more = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rv_more'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppsEssentialFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_essential = null;
    target.rv_more = null;
    target.mRefreshLayout = null;
    target.tv_button = null;
    target.ll_view = null;
  }
}
