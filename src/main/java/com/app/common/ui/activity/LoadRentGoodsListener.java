/*
 * Fills the rental edit screen from the goods request. A nonzero code only shows msg. Otherwise
 * data is parsed into a RentGoodsEntity, kept on the activity as rentGoods, and its title is
 * written into et_content.
 */
package com.app.common.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.RentGoodsEntity;
import com.zenlavel.yunjiwan.ui.activity.RentComputerActivity;

import java.util.List;

/**
 * 编辑出租电脑：拿到电脑（新发布时是空白的一份）后填进标题和时租、日租、月租三个价格。
 */
public class LoadRentGoodsListener implements OnHttpListener<Object> {

    public final RentComputerActivity activity;

    public LoadRentGoodsListener(RentComputerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        RentGoodsEntity goods = json.getObject("data", RentGoodsEntity.class);
        activity.rentGoods = goods;
        activity.et_content.setText(goods.getTitle());
        List<RentGoodsEntity.SpecListDTO> specs = goods.getSpecList();
        // Prices are filled only when at least three specs arrive, read in order as hourly, daily
        // and monthly; with fewer specs, the three price fields keep their current text.
        if (specs != null && specs.size() >= 3) {
            activity.et_hours.setText(specs.get(0).getPrice());
            activity.et_days.setText(specs.get(1).getPrice());
            activity.et_month.setText(specs.get(2).getPrice());
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }
}
