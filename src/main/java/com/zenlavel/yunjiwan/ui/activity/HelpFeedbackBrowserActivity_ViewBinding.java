package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class HelpFeedbackBrowserActivity_ViewBinding implements Unbinder {

    public HelpFeedbackBrowserActivity target;

    @UiThread
    public HelpFeedbackBrowserActivity_ViewBinding(HelpFeedbackBrowserActivity target, View source) {
        // Held so unbind() can release these five views from the activity.
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mBrowserView'", BrowserView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy because this.target is cleared first, so calling unbind() twice throws rather than
        // clearing again. Afterwards the activity's view fields are null, and later code touching
        // them must check.
        HelpFeedbackBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mBrowserView = null;
        target.mProgressBar = null;
        target.statusLayout = null;
        target.tv_submit = null;
    }
}
