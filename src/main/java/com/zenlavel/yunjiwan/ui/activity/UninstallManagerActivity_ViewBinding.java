/*
 * Assigns the activity's view fields from the inflated layout when it is constructed, and clears
 * them again in unbind; the fields are null until the constructor runs and after unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class UninstallManagerActivity_ViewBinding implements Unbinder {
    public UninstallManagerActivity target;

    public UninstallManagerActivity_ViewBinding(UninstallManagerActivity uninstallManagerActivity, View view) {
        this.target = uninstallManagerActivity;
        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view has another type.
        uninstallManagerActivity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        uninstallManagerActivity.tv_del = Utils.findRequiredViewAsType(view, R.id.tv_del, "field 'tv_del'", TextView.class);
        uninstallManagerActivity.rv_app = Utils.findRequiredViewAsType(view, R.id.rv_app, "field 'rv_app'", WrapRecyclerView.class);
        RelativeLayout relativeLayout = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UninstallManagerActivity uninstallManagerActivity = this.target;
        // Unbinding works once: target is set to null, so a second call reaches the exception
        // below.
        if (uninstallManagerActivity != null) {
            this.target = null;
            uninstallManagerActivity.titlebar = null;
            uninstallManagerActivity.tv_del = null;
            uninstallManagerActivity.rv_app = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
