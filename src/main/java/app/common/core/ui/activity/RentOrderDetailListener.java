/*
 * Handles the order-detail response by parsing the raw result as JSON and, when code is 0, copying
 * fields of data into the detail screen's text views. Any other code shows msg in a toast and
 * leaves the views untouched, and a transport failure toasts the exception message.
 */
package app.common.core.ui.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.RentOrderDetailActivity;

/**
 * 租用订单详情：状态、电脑、金额、订单号、租用时长、实付和起止时间（未支付时没有）。
 */
public class RentOrderDetailListener implements OnHttpListener<Object> {

    public final RentOrderDetailActivity activity;

    public RentOrderDetailListener(RentOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        // A nonzero code stops here, so a rejected request never clears or partly fills the
        // screen.
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        JSONObject order = json.getJSONObject("data");
        ((TextView) activity.findViewById(R.id.tv_order_status)).setText(order.getString("state_text"));
        activity.tv_content.setText(order.getString("title"));
        // Both money lines go through the rent_money string resource, which formats the raw total
        // or real_pay text; the other fields are shown exactly as the server sends them.
        activity.tv_total_money.setText(activity.getString(R.string.rent_money, order.getString("total")));
        activity.tv_order_id.setText(order.getString("order_no"));
        activity.tv_rent_time.setText(order.getString("rent_time"));
        activity.tv_real_pay_money.setText(activity.getString(R.string.rent_money, order.getString("real_pay")));
        // When the server omits start_time or end_time, getString yields null and the view shows
        // empty text.
        activity.tv_start_time.setText(order.getString("start_time"));
        activity.tv_end_time.setText(order.getString("end_time"));
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
