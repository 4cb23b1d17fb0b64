/*
 * Shows a blind box screen with a menu list and a prize list, both filled by requests posted in
 * initData. It registers itself as the payment callback, and a successful payment triggers
 * checkOrder. checkOrder posts orderId and parses the reply with fastjson. When the reply reports
 * success with status 1, it posts a lucky draw request. The title bar's left button closes the
 * screen and its right button opens a tips dialog.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.ui.adapter.BlindBoxAdapter;
import com.zenlavel.yunjiwan.ui.adapter.BlindMenuAdapter;
import com.zenlavel.yunjiwan.widget.dialog.BlindBoxTipsDialog;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import java.util.HashMap;

public class BlindBoxActivity extends MActivity implements PayCallback {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    @BindView(R.id.tv_view)
    public TextView tv_view;

    @BindView(R.id.rv_blind_menu)
    public WrapRecyclerView rv_blind_menu;

    @BindView(R.id.rv_blind_box)
    public WrapRecyclerView rv_blind_box;

    /**
     * menuAdapter receives a BlindMenuListener bound to this activity; boxAdapter gets no listener
     * here.
     */
    public BlindMenuAdapter menuAdapter;
    public BlindBoxAdapter boxAdapter;

    @Override
    public int getLayoutId() {
        return 2131427368;
    }

    @Override
    public void initData() {
        // Registers on the PayUtils singleton so that payment results arrive in success, cancel
        // and failed below.
        PayUtils.getInstance().setPayCallback(this);
        titleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                new BlindBoxTipsDialog.Builder(getContext())
                        .show();
            }
        });
        setOnClickListener(tv_view);
        menuAdapter = new BlindMenuAdapter(getContext());
        menuAdapter.listener = new BlindMenuListener(this);
        menuAdapter.setHasStableIds(true);
        rv_blind_menu.setAdapter(menuAdapter);

        boxAdapter = new BlindBoxAdapter(getContext());
        boxAdapter.setHasStableIds(true);
        rv_blind_box.setAdapter(boxAdapter);

        // The prize list and the lucky menu are two separate posts, each handled by its own
        // callback that holds this activity.
        EasyHttp.post(this)
                .api(YdnApi.prizeList)
                .request(new HttpCallback<Object>(new PrizeListCallback(this)));

        EasyHttp.post(this)
                .api(YdnApi.luckyMenu)
                .request(new HttpCallback<Object>(new LuckyMenuCallback(this)));

    }

    @SingleClick
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Logs the pay type, then asks the server to confirm the order before any draw happens.
     */
    @Override
    public void success(int payType) {
        Logger.d("支付方式: " + payType);
        checkOrder();
    }

    @Override
    public void cancel(int payType) {
        Logger.d("支付取消: " + payType);
    }

    /**
     * The code and message passed in are not shown to the user; only a generic failure toast
     * appears.
     */
    @Override
    public void failed(int payType, int code, String message) {
        toast("支付失败");
    }

    /**
     * Sent as order_id by checkOrder; this class only reads it, so it must be set before a payment
     * succeeds.
     */
    public String orderId;

    public final void checkOrder(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        EasyHttp.post(this)
                .api(YdnApi.checkOrder)
                .json(hashMap)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object data) {
                        try {
                            Logger.d(data.toString());
                            JSONObject obj = JSON.parseObject(data.toString());
                            // getInteger returns a boxed value, so a missing "code" or "data" key
                            // throws on unboxing and the catch shows the data-load error toast.
                            int code = obj.getInteger("code");
                            String msg = obj.getString("msg");
                            // For {"code":0,"data":1} the draw request is posted; for
                            // {"code":0,"data":2,"msg":"x"} only "x" is toasted; any nonzero code
                            // toasts and logs msg.
                            if (code == 0){
                                int status = obj.getInteger("data");
                                if (status == 1){
                                    EasyHttp.post(BlindBoxActivity.this)
                                            .api(YdnApi.luckyDraw)
                                            .request(new HttpCallback<Object>(new LuckyDrawCallback(BlindBoxActivity.this)));
                                }else {
                                    toast(msg);
                                }
                            }else {
                                toast(msg);
                                Logger.d(msg);
                            }
                        }catch (Exception e){
                            toast("数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
}
