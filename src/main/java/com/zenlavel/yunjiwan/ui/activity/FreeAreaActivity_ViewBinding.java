/*
 * Injects the activity's eight views by resource id. Each lookup fails, naming the field, when the
 * view is missing or has another type. unbind nulls the same fields and may be called only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;

public class FreeAreaActivity_ViewBinding implements Unbinder {

    public FreeAreaActivity activity;

    public FreeAreaActivity_ViewBinding(FreeAreaActivity ele, View view) {
        // Keeps the activity so unbind can clear the same fields later.
        activity = ele;
        ele.tv_coin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'tv_coin'", CssTextView.class);
        ele.tv_diamond = Utils.findRequiredViewAsType(view, R.id.tv_diamond, "field 'tv_diamond'", CssTextView.class);
        ele.tv_connect = Utils.findRequiredViewAsType(view, R.id.tv_connect, "field 'tv_connect'", TextView.class);
        ele.tv_refresh = Utils.findRequiredViewAsType(view, R.id.tv_refresh, "field 'tv_refresh'", CssTextView.class);

        ele.rv_task = Utils.findRequiredViewAsType(view, R.id.rv_task, "field 'rv_task'", WrapRecyclerView.class);
        ele.ll_download = Utils.findRequiredViewAsType(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
        ele.tv_downtask_tips = Utils.findRequiredViewAsType(view, R.id.tv_downtask_tips, "field 'tv_downtask_tips'", CssTextView.class);
        ele.rv_down = Utils.findRequiredViewAsType(view, R.id.rv_down, "field 'rv_down'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        FreeAreaActivity ele = this.activity;
        // activity is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Clearing the fields stops the activity from holding on to its view hierarchy after
        // unbinding.
        ele.tv_coin = null;
        ele.tv_diamond = null;
        ele.tv_connect = null;
        ele.tv_refresh = null;

        ele.rv_task = null;
        ele.ll_download = null;
        ele.tv_downtask_tips = null;
        ele.rv_down = null;
    }
}
