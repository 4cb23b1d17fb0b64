/*
 * Binds the tab layout, view pager and close button of a message list screen into fields of its
 * target activity, and clears them again on unbind. The constructor finds each view under the
 * source by resource id and casts it, throwing if a view is missing. unbind empties the stored
 * target before nulling the fields, so a second call throws.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
    public MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        // The resource id tab_layout_inside fills the field named tab_layout; the quoted text
        // names that field in the error raised when the view is absent.
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout'", DslTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_layout = null;
        target.view_pager = null;
        target.rl_close = null;
    }
}
