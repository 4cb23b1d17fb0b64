/*
 * Assigns HComputerFragment's text views, switch row and rental image from views looked up by id
 * in the source view. unbind sets each field back to null and detaches the target. The constructor
 * must run after the layout is inflated, since every lookup is required and a missing id stops
 * binding with an exception.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;

public class HComputerFragment_ViewBinding implements Unbinder {
  public HComputerFragment target;

  @UiThread
  public HComputerFragment_ViewBinding(HComputerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class and throws if the id is absent or the type
    // differs; the quoted field name ends up in the error.
    target.tv_server = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tv_server'", TextView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_delay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tv_delay'", TextView.class);
    target.tv_cpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tv_cpu'", TextView.class);
    target.tv_graphics = Utils.findRequiredViewAsType(source, R.id.tv_graphics, "field 'tv_graphics'", TextView.class);
    target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_payfee = Utils.findRequiredViewAsType(source, R.id.tv_payfee, "field 'tv_payfee'", TextView.class);
    target.iv_rent_computer = Utils.findRequiredViewAsType(source, R.id.iv_rent_computer, "field 'iv_rent_computer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HComputerFragment target = this.target;
    // The second call sees a null target and throws, so unbind works only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references, which means onClick
    // comparisons no longer match any view.
    target.tv_server = null;
    target.ll_switch = null;
    target.tv_area = null;
    target.tv_delay = null;
    target.tv_cpu = null;
    target.tv_graphics = null;
    target.tv_memory = null;
    target.tv_enter = null;
    target.tv_free = null;
    target.tv_payfee = null;
    target.iv_rent_computer = null;
  }
}
