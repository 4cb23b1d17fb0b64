/*
 * Shows the user's purchase records in a vertical list. initData binds PurchaseRecordAdapter and
 * posts one PurchaseRecordsApi request. On code 0, the parsed records become the adapter's data.
 * Other codes and failed requests are shown as toasts, and the list stays empty.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.PurchaseRecordsApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.PurchaseRecordEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;

import app.ui.adapter.PurchaseRecordAdapter;

/**
 * 我的订单（支付成功页的“查看订单”）：用户的订单，新的在前
 */
public class OrderActivity extends MActivity {

    public WrapRecyclerView rv_order;
    public PurchaseRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        rv_order = findViewById(R.id.rv_order);
        rv_order.setLayoutManager(new WLinearLayoutManager(getContext()));
        adapter = new PurchaseRecordAdapter(getContext());
        rv_order.setAdapter(adapter);
        // Only page 1 with a limit of 50 is requested, once. A user with 80 records sees at most
        // 50, and nothing on this page asks for more.
        EasyHttp.post(this).api(new PurchaseRecordsApi().setPage(1).setLimit(50))
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject object = JSON.parseObject(result.toString());
                        if (object.getIntValue("code") == 0) {
                            // The data array is parsed into PurchaseRecordEntity objects, and any
                            // previous rows are handed over wholesale to setData.
                            adapter.setData(JSON.parseArray(object.getString("data"), PurchaseRecordEntity.class));
                        } else {
                            toast(object.getString("msg"));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The exception text goes to the log only; the user sees the fixed network
                        // message.
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
}
