/*
 * Runs the rental order confirmation screen, where the user picks a rental spec from a two-column
 * grid, sets a quantity and pays. initData registers the activity as the PayUtils callback,
 * attaches the spec adapter and a text watcher, and posts the goods id with type "1" so
 * RentGoodsListener can handle the spec list. Every quantity change, whether typed or from the
 * plus and minus buttons, goes through the watcher into updatePrice, which redraws the total. The
 * pay button builds a JSON order payload for a PaymentDialog, and the outcome comes back through
 * success, failed and cancel.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.RentComputerFilterEntity;
import com.zenlavel.yunjiwan.helper.DoubleUtils;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.core.ui.activity.RentFilterItemListener;
import app.client.core.ui.activity.RentOrderPayListener;
import app.client.core.ui.activity.RentGoodsListener;
import app.client.core.ui.adapter.RentComputerFilterAdapter;
import app.client.core.widget.dialog.PaymentDialog;
import lib.outline.support.common.OutlineSupport;

/**
 * Implements PayCallback so that PayUtils, once it is registered in initData, reports payment
 * results to this activity.
 */
public class RentSureOrderActivity extends MActivity implements PayCallback {
    @BindView(R.id.tv_title)
    public LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_use)
    public TextView tv_use;
    @BindView(R.id.tv_money)
    public CssTextView tv_money;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.et_num)
    public AppCompatEditText et_num;
    @BindView(R.id.tv_add)
    public TextView tv_add;
    @BindView(R.id.tv_sub)
    public TextView tv_sub;

    /**
     * Read only by success, to open the order detail screen.
     */
    public String orderId;
    public String goodsId;
    /**
     * Holds the spec list; getCheckedEntity scans its data to find the selected spec.
     */
    public RentComputerFilterAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131427412;
    }

    @Override
    public void initData() {
        goodsId    = getIntent().getStringExtra("goodsId");
        OutlineSupport.configureRecyclerView(30, false, rv_item);
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        setOnClickListener(tv_use, tv_add, tv_sub);

        // Registered before any PaymentDialog can be opened, so no payment result is missed.
        PayUtils.getInstance().setPayCallback(this);
        adapter = new RentComputerFilterAdapter(getContext(), true);
        adapter.listener = new RentFilterItemListener(this);
        adapter.setHasStableIds(true);
        rv_item.setAdapter(adapter);
        // The watcher is the single path to updatePrice, because changeQuantity also just rewrites
        // the text.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                updatePrice();
            }
        });
        // The request body carries the goods id from the launching intent and a fixed type "1".
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        map.put("type", "1");
        EasyHttp.post(this)
                .api(YdnApi.getRentGoods)
                .json(map)
                .request(new HttpCallback<>(new RentGoodsListener(this)));
    }

    /**
     * Returns without changing the shown price when the field is empty or no spec is selected.
     * When d prints as "37.5", end becomes "37", so the whole "37.5元" is coloured and the integer
     * digits get extra styling.
     */
    public final void updatePrice(){
        Editable text = et_num.getText();
        if (text == null || TextUtils.isEmpty(text.toString())){
            return;
        }
        // setText re-enters this method through the text watcher with the corrected value
        if (text.toString().startsWith("0")){
            et_num.setText("1");
            return;
        }
        // Non-numeric input is also replaced with "1", and the watcher then runs this method again
        // with that value.
        if (!Utils.isNumeric(text.toString())){
            et_num.setText("1");
            return;
        }
        RentComputerFilterEntity entity = getCheckedEntity();
        if (entity == null) return;
        double d = DoubleUtils.mul(entity.getPrice(), text.toString());
        String s = String.valueOf(d);
        String end = s.substring(0, s.indexOf("."));
        tv_money.setText("实付："+d+"元");
        tv_money.setSpanColor(d + "元", ContextCompat.getColor(getContext(), R.color.CF0B83D));
        tv_money.setSpanStyle(end, ContextCompat.getColor(getContext(), R.color.CF0B83D), 25, 1);

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The minus and plus buttons only change the quantity text. The pay button checks for a
        // selected spec first and then for a non-empty quantity.
        if (v == tv_sub) {
            changeQuantity(false);
        } else if (v == tv_add) {
            changeQuantity(true);
        } else if (v == tv_use){
            RentComputerFilterEntity entity = getCheckedEntity();
            if (entity == null){
                toast("请选择起租规格");
            }else {
                Editable text = et_num.getText();
                if (text == null || TextUtils.isEmpty(text)){
                    toast("请输入租赁时长");
                    return;
                }
                // The amount is worked out again from the current text rather than read back from
                // tv_money, so the charged price matches the field.
                double d = DoubleUtils.mul(entity.getPrice(), text.toString());

                // The payload holds the spec type, the computed price, the goods id and the raw
                // quantity text, serialised to JSON for the dialog.
                Map<String, Object> parame = new HashMap<>();
                parame.put("type", entity.getType());
                parame.put("price", d);
                parame.put("id", goodsId);
                parame.put("num", text.toString());
                PaymentDialog paymentDialog = new PaymentDialog(getContext(), JSON.toJSONString(parame), 106, d + "", true);
                paymentDialog.listener = new RentOrderPayListener(this);
                paymentDialog.show();

            }

        }
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void changeQuantity(boolean addOrSub) {
        Editable text = et_num.getText();
        int total = 1;
        if (text != null && !TextUtils.isEmpty(text)){
            total = Integer.parseInt(String.valueOf(text));
        }
        if (addOrSub){//加1
            total = total + 1;
        }else{//减1
            if (total == 1) return;
            total = total - 1;
        }
        et_num.setText(String.valueOf(total));
    }

    /**
     * Returns the first chosen entity in list order. Returns null when the list is null or empty,
     * or when nothing is chosen.
     */
    public final RentComputerFilterEntity getCheckedEntity(){
        List<RentComputerFilterEntity> list = adapter.getData();
        if (list == null || list.size() == 0) return null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoice()){
                return list.get(i);
            }
        }
        return null;
    }

    @Override
    public void success(int payType) {
        Logger.d("支付方式: " + payType);
        RentOrderDetailActivity.start(getContext(), orderId);
    }

    /**
     * The error code and message are not shown to the user; only a generic toast is.
     */
    @Override
    public void failed(int payType, int error, String str) {toast("支付失败");
    }

    /**
     * A cancelled payment is only logged and leaves the screen as it is.
     */
    @Override
    public void cancel(int payType) { Logger.d("支付取消: " + payType);}
}
