/*
 * Fills the wallet screen's price list from the member-package response. A code of 0 parses the
 * data array into MemberBuyEntity items and hands them to the activity's priceAdapter. Another
 * code toasts the server message, and parse errors or network failures show fixed toasts.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.ui.activity.WalletActivity;

import java.util.List;

public class MemberBuyListener2 implements OnHttpListener{

    public final WalletActivity activity;
    public final String tag;

    public MemberBuyListener2 (WalletActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String FILE_NAME = Thread.currentThread().getStackTrace()[2].getFileName();
            String FUN_NAME = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int LINE = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // The log label is a fixed endpoint path with type=3 rather than a path taken from an
            // API object.
            Logger.d(FILE_NAME, tag + FUN_NAME + ": " + "api_android/User/menberBuy?type=" + String.valueOf(3), LINE, result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            int code = json.getInteger("code");
            if (0 == code) {
                // Here data is read as the array itself, not as an object that wraps a list.
                List<MemberBuyEntity> priceList = JSON.parseArray(json.getString("data"), MemberBuyEntity.class);
                activity.priceAdapter.setData(priceList);
            } else {
                String msg = json.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取购买套餐数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
