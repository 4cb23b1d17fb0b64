/*
 * Binds the title bar, age label and three date picker lists of the birth date screen into its
 * target activity. unbind then nulls the same five fields. Each lookup throws if a view with that
 * id is absent or has another type. The field names in the quoted strings appear only in that
 * error message.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class ModifyBirthActivity_ViewBinding implements Unbinder {
    public ModifyBirthActivity target;

    @UiThread
    public ModifyBirthActivity_ViewBinding(ModifyBirthActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        // The year, month and day lists are bound as plain RecyclerViews; the activity attaches
        // its own layout managers and adapters later in initData.
        target.mYearView = Utils.findRequiredViewAsType(source, R.id.rv_date_year, "field 'mYearView'", RecyclerView.class);
        target.mMonthView = Utils.findRequiredViewAsType(source, R.id.rv_date_month, "field 'mMonthView'", RecyclerView.class);
        target.mDayView = Utils.findRequiredViewAsType(source, R.id.rv_date_day, "field 'mDayView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyBirthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first turns a repeated unbind into an IllegalStateException instead
        // of a silent second clear.
        this.target = null;

        target.titlebar = null;
        target.tv_age = null;
        target.mYearView = null;
        target.mMonthView = null;
        target.mDayView = null;
    }
}
