/*
 * Binds the question screen's three views from the inflated layout to the activity's fields and
 * clears them again on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;

public class HelpFeedbackQAActivity_ViewBinding implements Unbinder {

    public HelpFeedbackQAActivity target;

    @UiThread
    public HelpFeedbackQAActivity_ViewBinding(HelpFeedbackQAActivity target, View source) {
        // Kept so unbind() clears the fields of this same activity.
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, so a bad layout fails during binding instead of later.
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is nulled before the fields, so a second unbind() call throws
        // IllegalStateException instead of clearing again.
        HelpFeedbackQAActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_question = null;
        target.tv_answer = null;
        target.tv_submit = null;
    }
}
