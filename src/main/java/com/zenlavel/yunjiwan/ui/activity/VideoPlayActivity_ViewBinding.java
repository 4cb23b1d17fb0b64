/*
 * Binds VideoPlayActivity's mMCISdkView to the sdk_view id and countdownView to tv_countdown in
 * source, and nulls both in unbind. A second unbind throws.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortetec.play.MCISdkView;
import com.zenlavel.widget.view.PlayerCountdownView;
import com.zenlavel.yunjiwan.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    public VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        // The field names differ from the ids. Each lookup throws IllegalStateException if its id
        // is missing from source or the view is not of the given class.
        target.mMCISdkView = Utils.findRequiredViewAsType(source, R.id.sdk_view, "field 'mMCISdkView'", MCISdkView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'countdownView'", PlayerCountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMCISdkView = null;
        target.countdownView = null;
    }
}
