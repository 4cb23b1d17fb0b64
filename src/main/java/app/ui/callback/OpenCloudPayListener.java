/*
 * Only stores the pay activity it is built with, for use as the coin adapter's callback.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import app.ui.adapter.CloudCoinBuyAdapter3;

public final class OpenCloudPayListener implements CloudCoinBuyAdapter3.CloudCoinCallback {
  public final OpenCloudPayActivity activity;

  public OpenCloudPayListener(OpenCloudPayActivity activity) {
    this.activity = activity;
  }
}
