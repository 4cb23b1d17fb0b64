/*
 * Binds the title bar and text input of the signature screen into its target activity, and clears
 * them on unbind. Lookups throw when a view with the expected id is missing.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class ModifyAutographActivity_ViewBinding implements Unbinder {
    public ModifyAutographActivity target;

    @UiThread
    public ModifyAutographActivity_ViewBinding(ModifyAutographActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAutographActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw "Bindings already cleared."
        // rather than touching the activity again.
        this.target = null;

        target.titlebar = null;
        target.et_input = null;
    }
}
