/*
 * Assigns CollectActivity's list, refresh layout and status layout from the inflated view by id,
 * and nulls them again on unbind; each lookup throws if the view is missing or of another type.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class CollectActivity_ViewBinding implements Unbinder {

   public CollectActivity target;

   public CollectActivity_ViewBinding(CollectActivity collectActivity, View view) {
      this.target = collectActivity;
      collectActivity.recycleview = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'recycleview'", WrapRecyclerView.class);
      collectActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      collectActivity.statusLayout = Utils.findRequiredViewAsType(view, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
   }

   @Override
   public void unbind() {
      CollectActivity collectActivity = this.target;
      // A second unbind finds target already null and throws, so a binding can be released only
      // once.
      if (collectActivity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Target is dropped first, then the activity's view fields, after which any code reading
      // those fields sees null.
      this.target = null;
      collectActivity.recycleview = null;
      collectActivity.mRefreshLayout = null;
      collectActivity.statusLayout = null;
   }
}
