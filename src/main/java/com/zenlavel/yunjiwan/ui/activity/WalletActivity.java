/*
 * Shows the user's wallet (avatar, nickname and cloud-coin balance), a list of recharge amounts
 * and a choice between WeChat and Alipay, and starts a recharge order. initData wires both lists,
 * fills the pay types locally and asks the server for user info and for the purchasable amounts
 * (type=3). On the recharge button, onClick takes the first chosen amount and pay type and posts a
 * WeChat or Alipay order, whose response goes to WalletPayListener. The payment result then
 * arrives through the PayCallback methods, and a success reloads user info so the balance shown is
 * refreshed.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.base.https.request.GetRequest;
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import app.imageloader.ImageLoaderHelper;
import app.imageloader.ItemListFactory;
import app.ui.callback.PayTypeSelectListener;
import app.ui.callback.WalletProtocolClickListener;
import app.ui.callback.WalletMemberSelectListener;
import app.ui.callback.MemberBuyListener2;
import app.ui.callback.WalletPayListener;
import app.ui.adapter.PayTypeAdapter;
import app.ui.adapter.CloudCoinBuyAdapter2;
import app.tools.log.builder.LogBuilder;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;

import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends MActivity implements PayCallback {
    /**
     * Bound views are assigned by WalletActivity_ViewBinding, so they must stay public and
     * non-final and are null after unbind.
     */
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_nickname)
    public LastLineSpaceTextView tv_nickname;

    @BindView(R.id.tv_cloud_coin)
    public TextView tv_cloud_coin;

    @BindView(R.id.rv_price)
    public WrapRecyclerView rv_price;
    @BindView(R.id.rv_pay)
    public WrapRecyclerView rv_pay;

    @BindView(R.id.tv_recharge)
    public TextView tv_recharge;
    @BindView(R.id.tv_open_vip_protocol)
    public CssTextView tv_open_vip_protocol;
    /**
     * Both adapters keep the user's current choice as an isChoice flag on their items, which
     * onClick scans when the recharge button is pressed.
     */
    public CloudCoinBuyAdapter2 priceAdapter;
    public PayTypeAdapter payAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * The API 23 requirement comes from Context.getColor(int), used for the agreement link colour.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        setOnClickListener(tv_recharge);
        // PayUtils is a shared singleton with one pay callback. Assigning it here replaces any
        // earlier listener, and SDK results come back to the callbacks below.
        PayUtils.getInstance().setPayCallback(this);


        // Makes the agreement title inside the text clickable; taps are handled by
        // WalletProtocolClickListener with this activity.
        tv_open_vip_protocol.setClickSpan("《用户协议》", new WalletProtocolClickListener(this), false, getColor(R.color.C6F6D6D));

        //设置布局管理器
        rv_price.setLayoutManager(new WLinearLayoutManager(getContext()));
        rv_price.disableScroll();

        //设置布局管理器
        rv_pay.setLayoutManager(new WLinearLayoutManager(getContext()));
        rv_pay.disableScroll();
        payAdapter = new PayTypeAdapter(getContext());
        payAdapter.listener = new PayTypeSelectListener(this);
        rv_pay.setAdapter(payAdapter);
        // Pay types are filled right away from a local list, while the amount list stays empty
        // until the server answers the request below.
        payAdapter.setData(ItemListFactory.getInstance().getWxAliPayTypes(getContext()));


        priceAdapter = new CloudCoinBuyAdapter2(getContext());
        priceAdapter.listener = new WalletMemberSelectListener(this);
        rv_price.setAdapter(priceAdapter);
        // Both requests below are asynchronous, so the user info and the amount list can arrive in
        // either order.
        loadUserInfo();

        //查询会员购买金额
        String s = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        // The tag s is built from stack frame 2 and handed to the listener only to label its log
        // output.
        GetRequest getRequest = EasyHttp.get(this)
                .api("api_android/User/menberBuy?type=3");
        getRequest.request(new HttpCallback<>(new MemberBuyListener2(this,s)));

    }


    /**
     * Only the recharge button is handled here. The amount is checked before the pay type, and
     * each missing choice ends with a toast and no request; for example, an amount chosen but no
     * pay type gives the "choose a payment method" toast.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_recharge) {
            List<MemberBuyEntity> memberBuys = priceAdapter.getData();
            MemberBuyEntity memberBuyEntity = null;
            // A null or empty list, or one with nothing chosen, leaves memberBuyEntity null; if
            // several items are flagged, the first wins.
            if (null != memberBuys && 0 != memberBuys.size()) {
                for (int i = 0; i < memberBuys.size(); i++) {
                    if (memberBuys.get(i).isChoice()) {
                        memberBuyEntity = memberBuys.get(i);
                        break;
                    }
                }
            }
            if (memberBuyEntity == null) {
                toast("请选择充值云币金额");
                return;
            }

            List<PayTypeEntity> payTypes = payAdapter.getData();
            PayTypeEntity payType1=null;
            if (null != payTypes && 0 != payTypes.size()) {
                for (int i = 0; i < payTypes.size(); i++) {
                    if (payTypes.get(i).isChoice()) {
                        payType1 = payTypes.get(i);
                        break;
                    }
                }
            }
            // The order is posted with the pay type, amount id and total taken from the chosen
            // items; the pay type is also passed to WalletPayListener.
            if (payType1 != null) {
                int pay_type = payType1.getPayType();
                int buy_id = memberBuyEntity.getId();
                double total = memberBuyEntity.getTotal();
                String s = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
                PostRequest postRequest;
                //      微信支付
                if (Constant.WxPay == pay_type) {
                    // Any pay type other than Constant.WxPay falls to the Alipay branch; both send
                    // the same channel, buy id, total and subject.
                    postRequest = EasyHttp.post(this)
                            .api(new WechatPayApi().setPlatform(AppConfig.getChannelValue())
                                    .setBuy_id(buy_id)
                                    .setTotal_amount(total)
                                    .setSubject("云币充值")
                            );
                } else {
                    //          支付宝支付
                    postRequest = EasyHttp.post(this)
                            .api(new AliPayApi().setPlatform(AppConfig.getChannelValue())
                                    .setBuy_id(buy_id)
                                    .setTotal_amount(total)
                                    .setSubject("云币充值")

                            );
                }
                //   云币充值
                postRequest.request(new HttpCallback<>(new WalletPayListener(this,s,pay_type)));
            } else {
                toast("请选择支付方式");
            }

        }
    }

    /**
     *  支付回调
     */
    @Override
    public void success(int payType) {
        // The toast's wording depends only on whether payType equals Constant.WxPay; the balance
        // is then re-read from the server, not computed locally.
        Logger.d("支付方式: "+payType);
        toast(Constant.WxPay == payType ? "微信支付成功" : "支付宝支付成功");
        loadUserInfo();

    }

    @Override
    public void cancel(int payType) {
        Logger.d("支付取消: "+payType);
        // A cancel only informs the user; no data is reloaded.
        toast(Constant.WxPay == payType ? "微信支付取消" : "支付宝支付取消");
    }

    @Override
    public void failed(int payType, int errorCode, String errorMsg) {
        Logger.d("支付失败: "+payType);
        // errorMsg is appended to the toast, while errorCode is not shown anywhere.
        toast(Constant.WxPay == payType ? "微信支付失败"+errorMsg : "支付宝支付失败"+errorMsg);
    }

    /**
     * 获取用户信息
     */
    public final void loadUserInfo() {
        // Fetches the current user and, on code 0, updates the header image, balance and nickname;
        // any other code shows the server's msg.
        String s = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        GetRequest getRequest = EasyHttp.get(this).api("api_android/User/getUserInfo");
        getRequest.request(new HttpCallback(new OnHttpListener() {

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                toast("当前网络不可用,请检查您的网络连接");
            }

            @Override
            public void onSucceed(Object o) {
                try {
                    // Stack frame 2 of the callback's thread supplies the file, method and line
                    // used as the log location.
                    String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                    String s1 = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                    Logger.d(fileName, s + s1 + ": api_android/User/getUserInfo", lineNumber, o.toString());
                    JSONObject jsonObject = JSON.parseObject(o.toString());
                    // getInteger returns an Integer, so a reply without "code" unboxes null and is
                    // handled by the catch block's toast.
                    if (jsonObject.getInteger("code") == 0) {
                        UserInfo data = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserInfo.class);
                        // The result is stored in the shared Constant.userInfo before the null
                        // check, so a null data also overwrites it.
                        Constant.userInfo = data;
                        if (data == null) return;
                        int cloudCoin = data.getCloud_coin();
                        ImageLoaderHelper.Companion.getInstance().loadFit(iv_header, data.getFigureurl(), getDrawable(R.drawable.ic_default_header));
                        // The int is turned into a String first because setText(int) would treat
                        // the number as a resource id.
                        tv_cloud_coin.setText("" + cloudCoin);
                        String nickName = data.getNickname();
                        tv_nickname.setText(nickName);
                    } else {
                        String msg = jsonObject.getString("msg");
                        toast(msg);
                        Logger.d(msg);
                    }
                } catch (Exception e) {
                    toast("获取用户信息数据异常");
                    e.printStackTrace();
                }
            }
        }));
    }


}
