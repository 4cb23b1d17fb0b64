/*
 * Connects RentComputerActivity's annotated view fields to an inflated layout and clears them
 * again. The constructor looks each id up in source and assigns it with the field's type; unbind()
 * nulls the same six fields, so code running after it sees null views.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class RentComputerActivity_ViewBinding implements Unbinder {
    public RentComputerActivity target;

    public RentComputerActivity_ViewBinding(RentComputerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the field in its message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", AppCompatEditText.class);
        target.et_hours = Utils.findRequiredViewAsType(source, R.id.et_hours, "field 'et_hours'", AppCompatEditText.class);
        target.et_days = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'et_days'", AppCompatEditText.class);
        target.et_month = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'et_month'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        // The target reference is cleared before the fields, so a second unbind() finds null and
        // throws instead of running again.
        RentComputerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.tv_button = null;
        target.et_content = null;
        target.et_hours = null;
        target.et_days = null;
        target.et_month = null;
    }
}
