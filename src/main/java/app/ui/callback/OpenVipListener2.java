/*
 * Implements the member purchase list callback for the open-VIP screen, keeping only that activity
 * and overriding no methods.
 */
package app.ui.callback;

import app.ui.adapter.MemberBuyListAdapter;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

/**
 * 开通会员AdapterListener
 */
public final class OpenVipListener2 implements MemberBuyListAdapter.MemberBuyCallback {

    public final OpenVipActivity activity;

    public OpenVipListener2(OpenVipActivity activity) {
        this.activity = activity;
    }
}
