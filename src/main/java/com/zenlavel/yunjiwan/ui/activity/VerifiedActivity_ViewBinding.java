/*
 * Assigns VerifiedActivity's two input fields and its submit view from the inflated layout, and
 * clears all three on unbind, which can run only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.RippleView;

public class VerifiedActivity_ViewBinding implements Unbinder {
    public VerifiedActivity target;

    public VerifiedActivity_ViewBinding(VerifiedActivity verifiedActivity, View view) {
        this.target = verifiedActivity;
        // Each lookup throws, naming the field in its message, when its id is missing or the view
        // has another type.
        verifiedActivity.et_name = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
        verifiedActivity.et_identity = Utils.findRequiredViewAsType(view, R.id.et_identity, "field 'et_identity'", AppCompatEditText.class);
        verifiedActivity.rv_submit = Utils.findRequiredViewAsType(view, R.id.rv_submit, "field 'rv_submit'", RippleView.class);
    }

    @Override
    public void unbind() {
        VerifiedActivity verifiedActivity = this.target;
        // After the first unbind, target is null, so any later call throws.
        if (verifiedActivity != null) {
            this.target = null;
            verifiedActivity.et_name = null;
            verifiedActivity.et_identity = null;
            verifiedActivity.rv_submit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
