/*
 * Handles the server's confirmation of a membership order. Code 0 toasts success and opens the
 * success screen, and other codes toast msg. Parse errors give a generic text, and network
 * failures give a fixed text with the exception logged.
 */
package app.core.common.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.BossCenterActivity;
import com.zenlavel.yunjiwan.ui.activity.PaySuccessActivity;

/**
 * 服务器对老板会员订单的确认：已支付才打开支付成功页
 */
public final class PayResultListener implements OnHttpListener<Object> {
    public final BossCenterActivity activity;

    public PayResultListener(BossCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The raw response is logged before parsing, so it is visible even when parsing fails.
            Logger.d(result.toString());
            JSONObject object = JSON.parseObject(result.toString());
            if (object.getIntValue("code") == 0) {
                activity.toast("支付成功");
                // The member screen is not finished here, so it stays beneath the success screen.
                PaySuccessActivity.start(activity, true);
            } else {
                activity.toast(object.getString("msg"));
            }
        } catch (Exception e) {
            activity.toast("数据加载异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
