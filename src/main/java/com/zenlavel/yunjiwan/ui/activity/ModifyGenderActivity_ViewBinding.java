/*
 * Binds the title bar, the two choice rows and their tick images of the gender screen into its
 * target activity. unbind then nulls all five fields. A lookup throws when a view with the
 * expected id is missing or is of the wrong type. The activity depends on these references being
 * set before its initData runs.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class ModifyGenderActivity_ViewBinding implements Unbinder {
    public ModifyGenderActivity target;

    @UiThread
    public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        // Rows and tick images are bound separately: the activity listens for taps on the rows and
        // toggles the images.
        target.rl_boy = Utils.findRequiredViewAsType(source, R.id.rl_boy, "field 'rl_boy'", RelativeLayout.class);
        target.iv_boy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
        target.rl_girl = Utils.findRequiredViewAsType(source, R.id.rl_girl, "field 'rl_girl'", RelativeLayout.class);
        target.iv_girl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'iv_girl'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyGenderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first means a second unbind fails fast with "Bindings already
        // cleared."
        this.target = null;

        target.titlebar = null;
        target.rl_boy = null;
        target.iv_boy = null;
        target.rl_girl = null;
        target.iv_girl = null;
    }
}
