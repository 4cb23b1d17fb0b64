/*
 * Attaches the six form views of BindMobileActivity to its fields by looking each one up by id
 * under the given root view, and clears those fields again on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.RippleView;

import butterknife.internal.Utils;

public class BindMobileActivity_ViewBinding implements Unbinder {
  public BindMobileActivity activity;

  /**
   * findRequiredViewAsType throws if an id is absent or the view has another type, and names the
   * field in its message.
   */
  public BindMobileActivity_ViewBinding(BindMobileActivity activity, View view) {
    this.activity = activity;
    activity.et_mobile = Utils.findRequiredViewAsType(view,R.id.et_mobile,"field 'et_mobile'", AppCompatEditText.class);
    activity.et_code = Utils.findRequiredViewAsType(view,R.id.et_code,"field 'et_code'",AppCompatEditText.class);
    activity.et_pwd = Utils.findRequiredViewAsType(view,R.id.et_pwd,"field 'et_pwd'",AppCompatEditText.class);
    activity.et_pwd_a = Utils.findRequiredViewAsType(view,R.id.et_pwd_a,"field 'et_pwd_a'",AppCompatEditText.class);
    activity.rv_sure = Utils.findRequiredViewAsType(view,R.id.rv_sure,"field 'rv_sure'",RippleView.class);
    activity.tv_code = Utils.findRequiredViewAsType(view,R.id.tv_code,"field 'tv_code'", TextView.class);
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.activity;
    // The activity reference is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.et_mobile = null;
    target.et_code = null;
    target.et_pwd = null;
    target.et_pwd_a = null;
    target.rv_sure = null;
    target.tv_code = null;
  }
}
