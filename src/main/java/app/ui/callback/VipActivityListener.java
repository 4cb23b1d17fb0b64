/*
 * Binds OpenVipActivity to the cloud-coin buy adapter's item-listener interface and keeps the
 * activity for callbacks.
 */
package app.ui.callback;

import app.ui.adapter.CloudCoinBuyAdapter;

import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

public final class VipActivityListener implements CloudCoinBuyAdapter.ItemListener {
    public final OpenVipActivity activity;

    public VipActivityListener(OpenVipActivity activity) {
        this.activity = activity;
    }

}
