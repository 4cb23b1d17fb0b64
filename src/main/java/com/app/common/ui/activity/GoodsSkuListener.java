/*
 * Handles the answer to the rental spec request. A nonzero code only shows the server's msg.
 * Otherwise the data array becomes the spec list of a RentFilterPopup, which starts from the
 * activity's current type and price range and opens under ll_funnel. Confirming the popup writes
 * the new filter back into the activity's fields and reloads from page one.
 */
package com.app.common.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.common.widget.popup.RentFilterPopup;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.RentComputerFilterEntity;
import com.zenlavel.yunjiwan.ui.activity.RentComputerListActivity;

import java.util.List;

/**
 * 筛选：拿到起租规格（时租、日租、月租）后在筛选条下打开筛选框；确定时记下规格和价格区间，
 * 从第一页重新加载可租电脑。
 */
public class GoodsSkuListener implements OnHttpListener<Object> {

    public final RentComputerListActivity activity;

    public GoodsSkuListener(RentComputerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        List<RentComputerFilterEntity> skus = JSON.parseArray(json.getString("data"), RentComputerFilterEntity.class);
        RentFilterPopup popup = new RentFilterPopup(activity, skus, activity.type, activity.minPrice, activity.maxPrice);
        popup.listener = (type, minPrice, maxPrice) -> {
            activity.type = type;
            activity.minPrice = minPrice;
            activity.maxPrice = maxPrice;
            activity.page = 1;
            // The old rows are cleared before loadList(1), so the first page of the new filter
            // does not land after the results of the old one.
            activity.adapter.clearData();
            activity.loadList(1);
        };
        popup.showAsDropDown(activity.ll_funnel);
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
