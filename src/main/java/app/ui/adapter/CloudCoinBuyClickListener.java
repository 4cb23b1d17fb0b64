/*
 * Handles a tap on a cloud-coin offer row. It marks the tapped offer as chosen and clears the
 * others, records the index on the activity, and writes a bonus description with highlighted
 * numbers into the activity's gift text view. The adapter's listener is cast to
 * VipActivityListener to reach the OpenVipActivity, whose cloudCoinAdapter supplies the list and
 * is refreshed at the end. The wording depends on the offer's bonus, its index and the payment
 * type currently selected.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import app.ui.callback.VipActivityListener;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberCloudCoinBuyEntity;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import java.util.List;

public final class CloudCoinBuyClickListener implements View.OnClickListener {
    public final CloudCoinBuyAdapter.CoinBuyHolder holder;
    public final int position;

    public CloudCoinBuyClickListener(CloudCoinBuyAdapter.CoinBuyHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens unless the adapter has a listener, and the cast on the next line
        // requires that listener to be a VipActivityListener.
        CloudCoinBuyAdapter.ItemListener listener = holder.adapter.listener;
        if (listener != null) {
            OpenVipActivity activity = ((VipActivityListener) listener).activity;
            try {
                // Each element is cast to MemberCloudCoinBuyEntity. A mismatch throws, the catch
                // swallows it, and rows after that point keep their old flags.
                List<?> data = activity.cloudCoinAdapter.getData();
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        MemberCloudCoinBuyEntity entity = (MemberCloudCoinBuyEntity) data.get(i);
                        if (i == position) {
                            entity.setChoice(true);
                            int give = entity.getGive();
                            int nightMinutes = entity.getNtime();
                            // The base text is the bonus prefix, the bonus count and the coin
                            // suffix. It is used as is when none of the additions below apply.
                            String text = "\u8d60\u9001 " + give + " \u4e91\u73a9\u5e01";
                            // The index is stored before the payment-type check, so the activity's
                            // current selection changes even when the tap ends with the toast
                            // below.
                            activity.currentSelect = i;
                            // Only bonuses above 300 can get the hour breakdown, where integer
                            // division counts 300 coins as one hour. For example, a bonus of 900
                            // with an ntime of 120 minutes reads as 3 hours and 2 night hours, and
                            // a bonus of 450 rounds down to 1 hour.
                            if (give > 300) {
                                if (i > 0) {
                                    entity.setChoice(false);
                                    entity.setChoice(true);
                                    give = entity.getGive();
                                    nightMinutes = entity.getNtime();
                                    text = "\u8d60\u9001 " + give + " \u4e91\u73a9\u5e01";
                                }
                                // The first three offers also show the coins as hours and the night time in hours
                                if (i == 0 || i == 1 || i == 2) {
                                    text = text + " = \u76f8\u5f53\u4e8e " + give / 300
                                            + "  \u4e2a\u5c0f\u65f6 \n\u8d60\u9001 " + nightMinutes / 60
                                            + " \u5c0f\u65f6\u591c\u95f4\u65f6\u957f (\u6bcf\u5929 00:00 ~ 08:00)";
                                }
                            }
                            PayTypeEntity payType = activity.getSelectedPayTypeEntity();
                            // With no payment type selected, the method toasts and returns from
                            // inside the loop. Rows after the tapped one then keep their old
                            // flags, and the adapter is not notified.
                            if (payType == null) {
                                activity.toast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                                return;
                            }
                            // For any payment type other than the two compared constants, the text
                            // is replaced with the offer's cloud_coin price and its bonus.
                            if (payType.getPayType() != Constant.WxPay && payType.getPayType() != Constant.AliPay) {
                                text = "\u4f7f\u7528\u94bb\u77f3 " + entity.getCloud_coin()
                                        + " , \u8d60\u9001 " + entity.getGive() + " \u4e91\u73a9\u5e01";
                            }
                            // The spans below are applied after the text is set, and each is given
                            // a number string built from the same entity values.
                            activity.tv_open_vip_give.setText(text);
                            if (payType.getPayType() != Constant.WxPay && payType.getPayType() != Constant.AliPay) {
                                String coins = String.valueOf(entity.getCloud_coin());
                                String gift = String.valueOf(entity.getGive());
                                // Both numbers get the same colour and the same two trailing
                                // arguments.
                                activity.tv_open_vip_give.setSpanStyle(coins, Color.rgb(178, 118, 62), 14, 1);
                                activity.tv_open_vip_give.setSpanStyle(gift, Color.rgb(178, 118, 62), 14, 1);
                            } else {
                                // Hours and night hours repeat the integer divisions used in the
                                // text, with the trailing space that the text puts after each of
                                // them. The bonus itself is passed as plain digits.
                                String hours = give / 300 + " ";
                                String nightHours = nightMinutes / 60 + " ";
                                activity.tv_open_vip_give.setSpanStyle(String.valueOf(give), Color.rgb(178, 118, 62), 14, 1);
                                activity.tv_open_vip_give.setSpanStyle(hours, Color.rgb(178, 118, 62), 14, 1);
                                activity.tv_open_vip_give.setSpanStyle(nightHours, Color.rgb(178, 118, 62), 14, 1);
                            }
                        } else {
                            entity.setChoice(false);
                        }
                    }
                    // One refresh after the loop redraws every row with its new choice flag.
                    activity.cloudCoinAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Selection errors are ignored.
            }
        }
    }
}
