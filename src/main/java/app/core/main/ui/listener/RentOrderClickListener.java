/*
 * Handles taps in the rental order list. A row tap opens that order's detail screen by order
 * number. A cancel tap posts the order number to the cancel API. On code 0, the same entity object
 * is marked cancelled with the server's state text and the whole list is refreshed. The server's
 * msg is toasted either way.
 */
package app.core.main.ui.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.entity.RentOrderEntity;
import com.zenlavel.yunjiwan.ui.activity.RentOrderDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.RentOrderAdapter;
import com.zenlavel.yunjiwan.ui.fragment.LeaseOrderFragment;

import java.util.HashMap;

/**
 * 租用订单列表的点击：点订单看详情；"取消订单" 请服务器取消，成功后这一行改为已取消。
 */
public class RentOrderClickListener implements RentOrderAdapter.OnOrderClickListener {

    /** 订单状态：已取消 */
    public static final int STATE_CANCELLED = 4;

    public final LeaseOrderFragment fragment;

    public RentOrderClickListener(LeaseOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The order is read from the fragment's adapter at the tapped position.
        RentOrderDetailActivity.start(fragment.getContext(), fragment.rentOrderAdapter.getItem(position).getOrder_no());
    }

    @Override
    public void onCancel(int position) {
        // The entity object is captured now, so the reply updates this order itself rather than
        // whatever sits at that position when the reply arrives.
        RentOrderEntity order = fragment.rentOrderAdapter.getItem(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_no", order.getOrder_no());
        EasyHttp.post(fragment).api(YdnApi.cancelRentOrder).json(map).request(new HttpCallback<>(new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {
                JSONObject json = JSON.parseObject(result.toString());
                fragment.toast(json.getString("msg"));
                if (json.getIntValue("code") == 0) {
                    // The local entity is changed in place instead of the list being reloaded. Its
                    // state text must come from data.state_text in the reply.
                    order.setState(STATE_CANCELLED);
                    order.setState_text(json.getJSONObject("data").getString("state_text"));
                    // notifyDataSetChanged redraws every row, since only the entity, not its
                    // position, is known here.
                    fragment.rentOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                fragment.toast(e.getMessage());
            }
        }));
    }
}
