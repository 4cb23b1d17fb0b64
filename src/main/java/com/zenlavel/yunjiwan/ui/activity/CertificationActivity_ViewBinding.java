/*
 * Butter Knife binding that fills the certification activity's seven view fields from the inflated
 * layout and clears them again on unbind. The constructor looks up each view by id and casts it to
 * the field's type. unbind may run only once per binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  public CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.iv_id_front = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    target.iv_add_front = Utils.findRequiredViewAsType(source, R.id.iv_add_front, "field 'iv_add_front'", ImageView.class);
    target.iv_id_reverse = Utils.findRequiredViewAsType(source, R.id.iv_id_reverse, "field 'iv_id_reverse'", ImageView.class);
    target.iv_add_reverse = Utils.findRequiredViewAsType(source, R.id.iv_add_reverse, "field 'iv_add_reverse'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_choice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'll_choice'", LinearLayout.class);
    target.iv_choice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'iv_choice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity even though the
    // fields are cleared through the local copy.
    this.target = null;

    target.iv_id_front = null;
    target.iv_add_front = null;
    target.iv_id_reverse = null;
    target.iv_add_reverse = null;
    target.tv_submit = null;
    target.ll_choice = null;
    target.iv_choice = null;
  }
}
