/*
 * Binds TestActivity's androidKeyboard and virtualHandleMapper fields to required views in the
 * given root view, and each lookup throws if its view is missing or of the wrong type. unbind
 * nulls both fields and throws if it is called again after clearing.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.galririx.cloudgamesdk.view.keyboard.WindowKeyboardView;
import com.galririx.cloudgamesdk.view.tincorekeymapper.KeymapperView;

import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity target;

    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        target.androidKeyboard = Utils.findRequiredViewAsType(source, 2131230824, "field 'androidKeyboard'", WindowKeyboardView.class);
        target.virtualHandleMapper = Utils.findRequiredViewAsType(source, 2131231989, "field 'virtualHandleMapper'", KeymapperView.class);
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.androidKeyboard = null;
        target.virtualHandleMapper = null;
    }
}
