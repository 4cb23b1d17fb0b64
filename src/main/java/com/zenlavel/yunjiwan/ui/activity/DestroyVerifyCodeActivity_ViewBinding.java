/*
 * Binds the four views of DestroyVerifyCodeActivity from a root view and clears them later. The
 * constructor looks up each id with ButterKnife's findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type. unbind then nulls the same fields so the activity stops holding
 * the views.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.RippleView;
import com.zenlavel.yunjiwan.widget.verifyview.VerificationCodeView;

public class DestroyVerifyCodeActivity_ViewBinding implements Unbinder {

    public DestroyVerifyCodeActivity target;

    /**
     * Field order does not matter here, but every annotated field in the activity must get a
     * matching lookup or it stays null.
     */
    public DestroyVerifyCodeActivity_ViewBinding(DestroyVerifyCodeActivity target, View source) {
        this.target = target;

        target.rv_sure = Utils.findRequiredViewAsType(source, R.id.rv_sure, "field 'rv_sure'", RippleView.class);
        target.rv_cancel = Utils.findRequiredViewAsType(source, R.id.rv_cancel, "field 'rv_cancel'", RippleView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", LastLineSpaceTextView.class);
        target.v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'v_code'", VerificationCodeView.class);

    }

    @Override
    public void unbind() {
        DestroyVerifyCodeActivity target = this.target;
        // Nulling target first makes a second unbind call throw instead of silently clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_sure = null;
        target.rv_cancel = null;
        target.tv_phone = null;
        target.v_code = null;

    }
}
