/*
 * Fills the order screen from the goods reply. A nonzero code only shows the server's msg and
 * leaves the title and the specs as they were.
 */
package app.client.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.RentComputerFilterEntity;
import com.zenlavel.yunjiwan.ui.activity.RentSureOrderActivity;

/**
 * 下单页：拿到要租的电脑后显示它的标题和可选的起租规格（带单价）。
 */
public class RentGoodsListener implements OnHttpListener<Object> {

    public final RentSureOrderActivity activity;

    public RentGoodsListener(RentSureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        JSONObject goods = json.getJSONObject("data");
        activity.tv_title.setText(goods.getString("title"));
        // getString turns specList back into JSON text, and parseArray maps each element to a
        // RentComputerFilterEntity, which replaces the adapter's data.
        activity.adapter.setData(JSON.parseArray(goods.getString("specList"), RentComputerFilterEntity.class));
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
