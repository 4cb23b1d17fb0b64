/*
 * Connects an OpenRecordActivity to its views. The constructor looks up the recycler view, status
 * layout and refresh layout by id in the source view, requires each one to exist with the expected
 * type, and assigns it to the activity's field. unbind nulls those fields and drops the activity
 * reference, so a second unbind throws IllegalStateException.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class OpenRecordActivity_ViewBinding implements Unbinder {
  public OpenRecordActivity target;

  @UiThread
  public OpenRecordActivity_ViewBinding(OpenRecordActivity target, View source) {
    this.target = target;

    // These ids match the BindView annotations on the activity's fields.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.statusLayout = null;
    target.mRefreshLayout = null;
  }
}
