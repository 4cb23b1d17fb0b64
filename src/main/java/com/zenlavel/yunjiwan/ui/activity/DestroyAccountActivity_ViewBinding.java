/*
 * Assigns DestroyAccountActivity's two ripple buttons from the inflated view by id, and nulls them
 * on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.RippleView;

public class DestroyAccountActivity_ViewBinding implements Unbinder {

   public DestroyAccountActivity target;

   public DestroyAccountActivity_ViewBinding(DestroyAccountActivity destroyAccountActivity, View view) {
      this.target = destroyAccountActivity;
      // rv_destroy is bound to R.id.rv_verify_code, so the layout element with that id acts as the
      // destroy button.
      destroyAccountActivity.rv_destroy = Utils.findRequiredViewAsType(view, R.id.rv_verify_code, "field 'rv_destroy'", RippleView.class);
      destroyAccountActivity.rv_cancel = Utils.findRequiredViewAsType(view, R.id.rv_cancel, "field 'rv_cancel'", RippleView.class);
   }

   @Override
   public void unbind() {
      DestroyAccountActivity destroyAccountActivity = this.target;
      // A second unbind finds target null and throws, so a binding can be released only once.
      if (destroyAccountActivity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      destroyAccountActivity.rv_destroy = null;
      destroyAccountActivity.rv_cancel = null;
   }
}
