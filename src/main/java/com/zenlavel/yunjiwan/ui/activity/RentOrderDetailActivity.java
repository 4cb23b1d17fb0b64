/*
 * Shows one rental order, identified by an order number passed in the Intent. initData posts that
 * number to the order detail endpoint and passes the response to RentOrderDetailListener. The
 * bottom button sends a one-key sign-up for the same order when the user is logged in, and opens
 * login otherwise. The contact view opens an in-app browser at the customer service page, using
 * the stored token and access code.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import java.util.HashMap;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.common.core.ui.activity.OneKeySignUpListener;
import app.common.core.ui.activity.RentOrderDetailListener;

/**
 * 租借订单详情
 */
public class RentOrderDetailActivity extends MActivity {
    @BindView(R.id.tv_content)
    public LastLineSpaceTextView tv_content;
    @BindView(R.id.tv_total_money)
    public TextView tv_total_money;
    @BindView(R.id.tv_order_id)
    public TextView tv_order_id;
    @BindView(R.id.tv_rent_time)
    public TextView tv_rent_time;
    @BindView(R.id.tv_real_pay_money)
    public TextView tv_real_pay_money;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.tv_connect)
    public TextView tv_connect;
    @BindView(R.id.tv_button)
    public TextView tv_button;

    /**
     * Set from the Intent in initData and reused by the sign-up request in onClick.
     */
    public String orderNo;

    public static void start(Context context,String orderNo){
        Intent i=new Intent(context,RentOrderDetailActivity.class);
        i.putExtra("order_no",orderNo);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_order_detail;
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra was not supplied, and that null is then sent
        // as the order_no value.
        orderNo=getIntent().getStringExtra("order_no");

        setOnClickListener(tv_button, tv_connect);

        //获取订单详情
        HashMap<String,Object> params=new HashMap<>();
        params.put("order_no",orderNo);
        EasyHttp.post(this)
                .api(YdnApi.rentOrderDetail)
                .json(params)
                .request(new HttpCallback<>(new RentOrderDetailListener(this)));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view==tv_button){
            // Sign-up is only sent when CommonDataHelper reports a login; otherwise the user is
            // routed to LoginActivity and nothing is posted.
            if (CommonDataHelper.getInstance().isLogin()){
                //一键报名
                HashMap<String,Object> params=new HashMap<>();
                params.put("order_no",orderNo);
                EasyHttp.post(this)
                        .api(YdnApi.oneKeySignUp)
                        .json(params)
                        .request(new HttpCallback<>(new OneKeySignUpListener(this)));
            }else {
                LoginActivity.start(getContext());
            }
        }else if (view==tv_connect){
            String token = MMKVUtils.get().getString(Constant.UserToken);
            String accessCode = MMKVUtils.get().getString(Constant.AccessCode);
            // The token is appended directly after Constant.ContactService, followed by "&code="
            // and the access code, so both values come from MMKV storage at click time.
            CommonBrowserActivity.start(getContext(), "联系客服", Constant.ContactService + token + "&code=" + accessCode);
        }
    }
}
