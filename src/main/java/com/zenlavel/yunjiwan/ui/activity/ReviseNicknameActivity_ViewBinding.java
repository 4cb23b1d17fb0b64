/*
 * Binds the nickname screen's end view, text field and title bar to the activity's fields in the
 * constructor, using a required lookup for each one, and sets them back to null in unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class ReviseNicknameActivity_ViewBinding implements Unbinder {

    public ReviseNicknameActivity target;

    public ReviseNicknameActivity_ViewBinding(ReviseNicknameActivity target, View view) {
        this.target = target;

        target.ll_end = Utils.findRequiredViewAsType(view, R.id.ll_end, "field 'll_end'", RelativeLayout.class);
        target.et_name = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
        target.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        ReviseNicknameActivity target = this.target;
        // Calling unbind twice throws. Clearing target first means the binding no longer refers to
        // the activity once the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_end = null;
        target.et_name = null;
        target.titlebar = null;
    }
}
