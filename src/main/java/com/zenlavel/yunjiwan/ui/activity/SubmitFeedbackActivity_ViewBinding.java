/*
 * Connects SubmitFeedbackActivity's view fields to the views of its inflated layout and releases
 * them later. The constructor looks up each view by id and fails if a required view is missing or
 * has the wrong type. unbind clears those fields and can succeed only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

/**
 * 绑定视图。
 */
public class SubmitFeedbackActivity_ViewBinding implements Unbinder {
    public SubmitFeedbackActivity target;

    @UiThread
    public SubmitFeedbackActivity_ViewBinding(SubmitFeedbackActivity target, View source) {
        this.target = target;

        // The title bar is only checked for presence and type; the result is not stored in any
        // field.
        Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", WrapRecyclerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.et_input_contact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'et_input_contact'", EditText.class);
        target.tv_affirm_submit = Utils.findRequiredViewAsType(source, R.id.tv_affirm_submit, "field 'tv_affirm_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitFeedbackActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of quietly running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recycleview = null;
        target.et_input = null;
        target.et_input_contact = null;
        target.tv_affirm_submit = null;
    }
}
