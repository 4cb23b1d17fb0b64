/*
 * Binds TaskActivity's view fields to views found in a given root and later clears them. The
 * constructor looks up each id in source and stores the view in the matching field of the target
 * activity. unbind nulls those same fields. The constructor must run on the UI thread before the
 * activity reads any of these fields, and unbind may be called only once per binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

/**
 * Implements Unbinder, so the owner releases all of the activity's view references through a
 * single unbind call. The instance holds target only until that call.
 */
public class TaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and uses that null to detect
     * a second call.
     */
    public TaskActivity target;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target, View source) {
        this.target = target;

        // Each lookup goes through Utils.findRequiredViewAsType. It throws IllegalStateException
        // naming the quoted field when the id is absent from source or the view cannot be cast to
        // the given class. A layout missing any of these ids therefore fails here instead of
        // leaving a null field.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tv_mark_task = Utils.findRequiredViewAsType(source, R.id.tv_mark_task, "field 'tv_mark_task'", TextView.class);
        target.videoad_getcloudcoin = Utils.findRequiredViewAsType(source, R.id.videoad_getcloudcoin, "field 'videoad_getcloudcoin'", RelativeLayout.class);
        target.tv_clouncoinpan_time = Utils.findRequiredViewAsType(source, R.id.tv_clouncoinpan_time, "field 'tv_clouncoinpan_time'", TextView.class);
        // tv_cloud_coin is bound as an ImageView, not a TextView, so the activity's field must
        // accept an ImageView for this cast to succeed.
        target.tv_cloud_coin = Utils.findRequiredViewAsType(source, R.id.tv_cloud_coin, "field 'tv_cloud_coin'", ImageView.class);
        target.tv_term1 = Utils.findRequiredViewAsType(source, R.id.tv_term1, "field 'tv_term1'", TextView.class);
        target.tv_term2 = Utils.findRequiredViewAsType(source, R.id.tv_term2, "field 'tv_term2'", TextView.class);
        target.tv_term3 = Utils.findRequiredViewAsType(source, R.id.tv_term3, "field 'tv_term3'", TextView.class);
        target.tv_term4 = Utils.findRequiredViewAsType(source, R.id.tv_term4, "field 'tv_term4'", TextView.class);
        target.tv_adcount = Utils.findRequiredViewAsType(source, R.id.tv_adcount, "field 'tv_adcount'", TextView.class);
        target.tv_startcount = Utils.findRequiredViewAsType(source, R.id.tv_startcount, "field 'tv_startcount'", TextView.class);
        target.tv_sharecount = Utils.findRequiredViewAsType(source, R.id.tv_sharecount, "field 'tv_sharecount'", TextView.class);
        target.tv_playcount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tv_playcount'", TextView.class);
        target.task_img1 = Utils.findRequiredViewAsType(source, R.id.task_img1, "field 'task_img1'", ImageView.class);
        target.task_img2 = Utils.findRequiredViewAsType(source, R.id.task_img2, "field 'task_img2'", ImageView.class);
        target.task_img3 = Utils.findRequiredViewAsType(source, R.id.task_img3, "field 'task_img3'", ImageView.class);
        target.task_img4 = Utils.findRequiredViewAsType(source, R.id.task_img4, "field 'task_img4'", ImageView.class);
        target.task_img5 = Utils.findRequiredViewAsType(source, R.id.task_img5, "field 'task_img5'", ImageView.class);
        target.task_img6 = Utils.findRequiredViewAsType(source, R.id.task_img6, "field 'task_img6'", ImageView.class);
        target.task_img7 = Utils.findRequiredViewAsType(source, R.id.task_img7, "field 'task_img7'", ImageView.class);
        // task_img71 is a separate view id from task_img7 and gets its own field.
        target.task_img71 = Utils.findRequiredViewAsType(source, R.id.task_img71, "field 'task_img71'", ImageView.class);
        target.tv_task_day1 = Utils.findRequiredViewAsType(source, R.id.tv_task_day1, "field 'tv_task_day1'", TextView.class);
        target.tv_task_day2 = Utils.findRequiredViewAsType(source, R.id.tv_task_day2, "field 'tv_task_day2'", TextView.class);
        target.tv_task_day3 = Utils.findRequiredViewAsType(source, R.id.tv_task_day3, "field 'tv_task_day3'", TextView.class);
        target.tv_task_day4 = Utils.findRequiredViewAsType(source, R.id.tv_task_day4, "field 'tv_task_day4'", TextView.class);
        target.tv_task_day5 = Utils.findRequiredViewAsType(source, R.id.tv_task_day5, "field 'tv_task_day5'", TextView.class);
        target.tv_task_day6 = Utils.findRequiredViewAsType(source, R.id.tv_task_day6, "field 'tv_task_day6'", TextView.class);
        target.tv_task_day7 = Utils.findRequiredViewAsType(source, R.id.tv_task_day7, "field 'tv_task_day7'", TextView.class);
        target.tv_huiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must not release the
        // same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the activity first; the local copy is used for the field resets
        // below.
        this.target = null;

        // Every field set in the constructor is reset here. After unbind the activity holds no
        // references to these views and must not use them.
        target.titlebar = null;
        target.tv_mark_task = null;
        target.videoad_getcloudcoin = null;
        target.tv_clouncoinpan_time = null;
        target.tv_cloud_coin = null;
        target.tv_term1 = null;
        target.tv_term2 = null;
        target.tv_term3 = null;
        target.tv_term4 = null;
        target.tv_adcount = null;
        target.tv_startcount = null;
        target.tv_sharecount = null;
        target.tv_playcount = null;
        target.task_img1 = null;
        target.task_img2 = null;
        target.task_img3 = null;
        target.task_img4 = null;
        target.task_img5 = null;
        target.task_img6 = null;
        target.task_img7 = null;
        target.task_img71 = null;
        target.tv_task_day1 = null;
        target.tv_task_day2 = null;
        target.tv_task_day3 = null;
        target.tv_task_day4 = null;
        target.tv_task_day5 = null;
        target.tv_task_day6 = null;
        target.tv_task_day7 = null;
        target.tv_huiyuan = null;
    }
}
