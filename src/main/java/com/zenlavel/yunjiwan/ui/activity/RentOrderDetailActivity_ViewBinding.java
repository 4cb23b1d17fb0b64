/*
 * Assigns RentOrderDetailActivity's nine view fields from views found by id in the given root.
 * unbind nulls them and drops the activity reference.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class RentOrderDetailActivity_ViewBinding implements Unbinder {
    public RentOrderDetailActivity activity;

    public RentOrderDetailActivity_ViewBinding(RentOrderDetailActivity activity, View source) {
        this.activity = activity;
        // tv_order_status is looked up as a required view but kept only in a local variable, so
        // the layout must still contain it or binding fails. It is not assigned to the activity
        // and unbind does not touch it.
        TextView tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        activity.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", LastLineSpaceTextView.class);
        activity.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        activity.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
        activity.tv_rent_time = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tv_rent_time'", TextView.class);
        activity.tv_real_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_money, "field 'tv_real_pay_money'", TextView.class);
        activity.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        activity.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        activity.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
        activity.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
    }

    @Override
    public void unbind() {
        RentOrderDetailActivity activity = this.activity;
        // Calling unbind twice throws, because the first call has already cleared the activity
        // reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
        }
        activity.tv_content = null;
        activity.tv_total_money = null;
        activity.tv_order_id = null;
        activity.tv_rent_time = null;
        activity.tv_real_pay_money = null;
        activity.tv_start_time = null;
        activity.tv_end_time = null;
        activity.tv_connect = null;
        activity.tv_button = null;
    }
}
