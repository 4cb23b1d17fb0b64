/*
 * Fills the five view fields of a ReportActivity from a root view and clears them again on unbind.
 * The constructor looks each view up as required by id and type. unbind nulls its own target
 * reference before the fields, so a second unbind throws instead of running twice.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
    public ReportActivity target;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing from the view tree or the view is not
        // of the given class, so the layout must contain all five views.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", WrapRecyclerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.recycleview_image = Utils.findRequiredViewAsType(source, R.id.recycleview_image, "field 'recycleview_image'", WrapRecyclerView.class);
        target.tv_affirm_submit = Utils.findRequiredViewAsType(source, R.id.tv_affirm_submit, "field 'tv_affirm_submit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.recycleview = null;
        target.et_input = null;
        target.recycleview_image = null;
        target.tv_affirm_submit = null;
    }
}
