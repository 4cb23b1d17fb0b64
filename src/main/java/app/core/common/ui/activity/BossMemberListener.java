/*
 * Fills the boss-membership screen from the member response. On code 0 it stores the price on the
 * activity and writes the user's name, avatar, membership status, plan and privilege text into its
 * views; otherwise it toasts msg. Parse or view errors show a generic toast, and network failures
 * show a fixed network text.
 */
package app.core.common.ui.activity;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.yunjiwan.ui.activity.BossCenterActivity;

/**
 * 老板会员：用户的开通状态和套餐（价格、天数、说明）填进 BossCenterActivity
 */
public final class BossMemberListener implements OnHttpListener<Object> {
    public final BossCenterActivity activity;

    public BossMemberListener(BossCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(result.toString());
            JSONObject object = JSON.parseObject(result.toString());
            if (object.getIntValue("code") != 0) {
                activity.toast(object.getString("msg"));
                return;
            }
            JSONObject data = object.getJSONObject("data");
            // The price is kept on the activity as well as shown; a missing price reads as 0.0.
            activity.price = data.getDoubleValue("price");
            activity.tv_name.setText(data.getString("nickname"));
            // The default header drawable is passed for both drawable arguments.
            CoilHelper.Companion.get().loadImageCircle(activity.iv_head, data.getString("figureurl"),
                    ContextCompat.getDrawable(activity, R.drawable.ic_default_header),
                    ContextCompat.getDrawable(activity, R.drawable.ic_default_header));
            // Only is_boss 1 counts as a member; then the status names boss_time as the expiry and
            // the button says renew, otherwise open.
            boolean isBoss = data.getIntValue("is_boss") == 1;
            activity.tv_sub_info.setText(isBoss ? "老板会员将于" + data.getString("boss_time") + "到期" : "尚未开通老板会员");
            activity.tv_button.setText(isBoss ? "立即续费" : "立即开通");
            // days is read as an int, so a missing value shows 0天.
            activity.tv_days.setText(data.getIntValue("days") + "天");
            activity.tv_title.setText(data.getString("title"));
            activity.tv_detail.setText(data.getString("detail"));
            // The text uses Java's double-to-string conversion, so a price of 30 shows as ¥30.0.
            activity.tv_price.setText("¥" + activity.price);
            activity.tv_yprice.setText("原价¥" + data.getDoubleValue("yprice"));
            activity.tv_privilege.setText(data.getString("privilege"));
        } catch (Exception e) {
            // Views set before the failing step keep their new values.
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
