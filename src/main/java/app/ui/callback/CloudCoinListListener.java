/*
 * Handles the cloud coin menu response for OpenCloudPayActivity. On code 0 the parsed list is kept
 * in a static YjwApi field, item 0 is marked chosen, and the adapter receives the list. The gift
 * text view is then filled from the chosen item, with its two numbers styled in one color. When
 * item 0 gives at least 10 and the activity's currentSelect is above 0, the choice and the texts
 * move to item currentSelect. A non-zero code toasts and logs the msg, and exceptions and network
 * failures toast fixed messages.
 */
package app.ui.callback;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.YjwApi;
import com.zenlavel.yunjiwan.entity.MemberBuyEntityCloudCoinListSC;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

/** Processes the cloud coin product list in OpenCloudPayActivity. */
public class CloudCoinListListener implements OnHttpListener {

    public final OpenCloudPayActivity activity;
    public final String logTag;

    public CloudCoinListListener(OpenCloudPayActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String fileClass = Thread.currentThread().getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileClass, logTag + methodName +
                    ": /yunan/NewCloud/menu", lineNum, result.toString()
            );

            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                // The list is shared through a static field, so each successful response replaces
                // what other code reads from YjwApi.
                YjwApi.mMemberBuyEntityCloudCoinListSC =
                        JSON.parseArray(jsonObject.getString("data"), MemberBuyEntityCloudCoinListSC.class);
                if (YjwApi.mMemberBuyEntityCloudCoinListSC != null && YjwApi.mMemberBuyEntityCloudCoinListSC.size() > 0) {
                    YjwApi.mMemberBuyEntityCloudCoinListSC.get(0).setChoice(true);
                    activity.cloudCoinAdapter.setData(YjwApi.mMemberBuyEntityCloudCoinListSC);

                    int give = activity.cloudCoinAdapter.getData().get(0).getGive();
                    int ntime = activity.cloudCoinAdapter.getData().get(0).getNtime();
                    // By default the text names item 0's give count; with a give under 10 it stays
                    // this single line, and no night-time line is added.
                    String str = "赠送 " + give + " 钻石\n";
                    if (give >= 10) {
                        // index of the item the texts are built from
                        int selected = 0;
                        int currentSelect = activity.currentSelect;
                        // currentSelect 0 keeps item 0. For example, currentSelect 2 unchooses
                        // item 0, chooses item 2 and rebuilds the first line from item 2's give.
                        if (currentSelect > 0) {
                            YjwApi.mMemberBuyEntityCloudCoinListSC.get(0).setChoice(false);
                            YjwApi.mMemberBuyEntityCloudCoinListSC.get(currentSelect).setChoice(true);
                            give = activity.cloudCoinAdapter.getData().get(currentSelect).getGive();
                            ntime = activity.cloudCoinAdapter.getData().get(currentSelect).getNtime();
                            str = "赠送 " + give + " 钻石\n";
                            selected = currentSelect;
                        }
                        if (selected == 0) {
                            // ntime is divided by 60 with integer division, so an ntime of 150
                            // shows 2 in the text.
                            str += "赠送 " + ntime / 60 + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        } else if (selected == 1) {
                            str += "赠送 " + ntime / 60 + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        } else if (selected == 2) {
                            str += "赠送 " + ntime / 60 + " 小时夜间时长 (每天 00:00 ~ 08:00)";
                        }
                    }
                    activity.tv_open_vip_give.setText(str);
                    // Both numbers are formatted as they appear in str, each followed by a space,
                    // and passed to setSpanStyle with the same color.
                    String str1 = give + " ";
                    String str2 = ntime / 60 + " ";
                    activity.tv_open_vip_give.setSpanStyle(str1, Color.rgb(178, 118, 62), 14, 1);
                    activity.tv_open_vip_give.setSpanStyle(str2, Color.rgb(178, 118, 62), 14, 1);
                }
            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            // Any exception in the block, from parsing or from list access, shows this fixed toast
            // and prints the trace.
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
