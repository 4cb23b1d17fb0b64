/*
 * Handles a pay-type tap on OpenVipActivity. It marks the tapped entry chosen and clears the
 * others, then rebuilds tv_open_vip_give for the selected cloud-coin package and highlights its
 * numbers. For WxPay and AliPay the text shows gift coins converted to hours plus night-time
 * hours. Other pay types show the diamond price and gift count. Everything runs inside a try with
 * an empty catch, so any exception silently skips the remaining updates, including the adapter
 * refresh.
 */
package app.ui.callback;

import android.graphics.Color;

import app.ui.adapter.PayTypeAdapter;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.MemberCloudCoinBuyEntity;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import java.util.List;

public final class VipPayChoiceListener implements PayTypeAdapter.PayTypeListener {

    public final OpenVipActivity activity;

    public VipPayChoiceListener(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        OpenVipActivity activity = this.activity;
        try {
            List<PayTypeEntity> data = activity.payTypeAdapter.getData();
            // An empty or null list leaves the choices and the text unchanged.
            if (data == null || data.size() == 0) {
                return;
            }
            // Update selection state
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    // This entry is marked before the activity is asked for the selected pay type.
                    data.get(i).setChoice(true);
                    PayTypeEntity selectedPayType = activity.getSelectedPayTypeEntity();
                    if (selectedPayType == null) {
                        activity.toast("请选择支付方式");
                        // Returning here leaves entries after position uncleared and skips the
                        // adapter refresh.
                        return;
                    } else {
                        MemberCloudCoinBuyEntity entity = activity.getSelectedCloudCoinEntity();
                        if (entity != null) {
                        // Package ids serve as 1-based indexes into the adapter list, so id 3
                        // reads element 2. An id outside the list throws, and the catch ends the
                        // method.
                        int give = activity.cloudCoinAdapter.getData().get(entity.getId() - 1).getGive();
                        int ntime = activity.cloudCoinAdapter.getData().get(entity.getId() - 1).getNtime();
                        String suggest = "赠送 " + give + " 云玩币";
                        // Inside this branch the loop index equals position.
                        activity.currentSelect = i;

                        // 根据不同选项添加建议文本
                        if (give > 300) {
                        // Indexes 0, 1 and 2 append identical text. Any other index, or a gift of
                        // 300 or less, keeps only the gift-coin phrase.
                        if (i == 0) {
                        // Example: give 900 and ntime 240 append 900 / 300 = 3 hours and 240 / 60
                        // = 4 night hours. Integer division drops remainders, so give 1000 still
                        // shows 3.
                        suggest += " = 相当于 " + (give / 300) + "  个小时 \n赠送 "
                        + ntime / 60 + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        } else if (i == 1) {
                        suggest += " = 相当于 " + (give / 300) + "  个小时 \n赠送 " +
                        ntime / 60 + " 小时夜间时长 (每天 00:00 ~ 08:00)";

                        } else if (i == 2) {
                        suggest += " = 相当于 " + (give / 300) + "  个小时 \n赠送 " +
                        ntime / 60 + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        }
                        }

                        // 更新赠送文本显示
                        if (selectedPayType.getPayType() != Constant.WxPay &&
                        selectedPayType.getPayType() != Constant.AliPay) {
                        // For pay types other than WxPay and AliPay, the computed suggest text is
                        // discarded and replaced by the diamond price and gift count.
                        activity.tv_open_vip_give.setText("使用钻石 " + activity.cloudCoinAdapter.getData().get(entity.getId() -1).getCloud_coin()+ " , 赠送 " + activity.cloudCoinAdapter.getData().get(entity.getId() - 1).getGive() + " 云玩币");

                        }else{
                        activity.tv_open_vip_give.setText(suggest);
                        }

                        // 设置特殊文本样式
                        if (selectedPayType.getPayType() == Constant.WxPay ||
                        selectedPayType.getPayType() == Constant.AliPay) {
                            // 微信支付或支付宝，特殊处理赠送文本
                            int time = give / 300;
                            String time1 = (time) + " ";
                            String time2 = (ntime / 60) + " ";
                            // Every highlighted number uses the same colour, size and flag.
                            activity.tv_open_vip_give.setSpanStyle(String.valueOf(give), Color.rgb(178, 118, 62), 14, 1);
                            activity.tv_open_vip_give.setSpanStyle(time1, Color.rgb(178, 118, 62),
                                    14, 1);
                            activity.tv_open_vip_give.setSpanStyle(time2, Color.rgb(178, 118, 62),
                                    14, 1);
                        } else {
                            // 其他支付方式，突出钻石数和赠送数
                            String time1 = activity.cloudCoinAdapter.getData().get(entity.getId() -1).getCloud_coin()+"";
                            String time2 = activity.cloudCoinAdapter.getData().get(entity.getId() -1).getGive()+"";
                            activity.tv_open_vip_give.setSpanStyle(time1, Color.rgb(178, 118, 62), 14, 1);
                            activity.tv_open_vip_give.setSpanStyle(time2, Color.rgb(178, 118, 62), 14, 1);
                        }


                        } else {
                        // With no package selected, the loop continues after the toast, so later
                        // entries are still cleared and the adapter is still refreshed.
                        activity.toast("请选择会员订购或者时长包订购的套餐");
                        continue;
                        }

                    }
                } else {
                    // Every entry other than the tapped one is unmarked, keeping a single choice.
                    data.get(i).setChoice(false);
                }
            }
            // Refresh the adapter
            activity.payTypeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
