/*
 * Loads the cloud-coin recharge packages into OpenVipActivity and writes the bonus text for the
 * chosen one. On code 0 the list replaces cloudCoinList, item 0 is marked chosen, and the adapter
 * gets the list. The chosen entity's id then locates its bonus coins and night minutes, and a
 * current selection above 0 takes over the choice before the text is built. The coin, hour and
 * night-hour numbers are passed to setSpanStyle in one colour and size.
 */
package app.ui.callback;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.MemberCloudCoinBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

public class OpenVipListener implements OnHttpListener{

    public final OpenVipActivity activity;
    public final String tag;

    public OpenVipListener (OpenVipActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String FILE_NAME = Thread.currentThread().getStackTrace()[2].getFileName();
            String FUN_NAME = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int LINE = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(FILE_NAME, tag + FUN_NAME + ": " + "/yjwRecharge/Index/getReMenu", LINE, result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            int code = json.getInteger("code");
            if (0 == code) {
                activity.cloudCoinList = JSON.parseArray(json.getString("data"), MemberCloudCoinBuyEntity.class);
                // An empty or null list leaves the screen untouched, with no toast.
                if (activity.cloudCoinList != null && activity.cloudCoinList.size() > 0) {
                    activity.cloudCoinList.get(0).setChoice(true);
                    activity.cloudCoinAdapter.setData(activity.cloudCoinList);
                    MemberCloudCoinBuyEntity entity = activity.getSelectedCloudCoinEntity();
                    // Returns before any text is set, so tv_open_vip_give keeps whatever it showed
                    // before.
                    if (entity == null) {
                        activity.toast("请选择会员订购或者时长包订购的套餐");
                        return;
                    }
                    // default selected item
                    int coinSize = activity.cloudCoinAdapter.getData().get(entity.getId() - 1).getGive();
                    int giveTime = activity.cloudCoinAdapter.getData().get(entity.getId() - 1).getNtime();
                    String numStr = "赠送 " + String.valueOf(coinSize) + " 云玩币";
                    // The hour equivalent is added only when the bonus exceeds 300 coins; at 300
                    // or less, the line names just the coin count.
                    if (coinSize > 300) {
                        int selectId = entity.getId() - 1;
                        int currentSelect = activity.currentSelect;
                        // move the choice to the current selection
                        if (currentSelect > 0) {
                            activity.cloudCoinList.get(0).setChoice(false);
                            activity.cloudCoinList.get(currentSelect).setChoice(true);
                            coinSize = activity.cloudCoinAdapter.getData().get(currentSelect).getGive();
                            giveTime = activity.cloudCoinAdapter.getData().get(currentSelect).getNtime();
                            numStr = "赠送 " + String.valueOf(coinSize) + " 云玩币";
                            selectId = currentSelect;
                        }
                        // Indices 0, 1 and 2 append the hour equivalent and the night hours, and
                        // any other index keeps just the coin line. With 900 coins and 120 night
                        // minutes, the suffix reads 3 hours and 2 night hours.
                        if (selectId == 0) {
                            numStr = numStr + " = 相当于 " + String.valueOf(coinSize / 300) + "  个小时 \n赠送 " +
                                    String.valueOf(giveTime / 60) + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        } else if (selectId == 1) {
                            numStr = numStr + " = 相当于 " + String.valueOf(coinSize / 300) + "  个小时 \n赠送 " +
                                    String.valueOf(giveTime / 60) + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        } else if (selectId == 2) {
                            numStr = numStr + " = 相当于 " + String.valueOf(coinSize / 300) + "  个小时 \n赠送 " +
                                    String.valueOf(giveTime / 60) + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        }
                    }
                    activity.tv_open_vip_give.setText(numStr);
                    // 300 coins count as one hour; the night time is given in minutes
                    String hourStr = String.valueOf(coinSize / 300) + " ";
                    String giveTimeStr = String.valueOf(giveTime / 60) + " ";
                    activity.tv_open_vip_give.setSpanStyle(String.valueOf(coinSize), Color.rgb(178, 118, 62), 14, 1);
                    activity.tv_open_vip_give.setSpanStyle(hourStr, Color.rgb(178, 118, 62), 14, 1);
                    activity.tv_open_vip_give.setSpanStyle(giveTimeStr, Color.rgb(178, 118, 62), 14, 1);
                }
            } else {
                String msg = json.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取购买套餐数据1异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
