/*
 * A top-up screen: the user picks a package and a payment method, then taps the order button to
 * post an order request. Every step branches on cloudCoinMode, which defaults to true and is never
 * changed in this class. In coin mode it lists coin packages, shows the coin balance and posts a
 * coin order. Otherwise it lists member or time packages, shows user info and posts a member
 * order. initData registers the activity with PayUtils as its PayCallback. PayUtils then reports
 * payment results to success, cancel and failed, and success reloads the balance for the current
 * mode.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.config.IRequestApi;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.AliCloudCoinPayApi;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.WechatCloudCoinPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.entity.MemberBuyEntityCloudCoinListSC;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.CssTextView;

import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.ItemListFactory;
import app.ui.adapter.CloudCoinBuyAdapter2;
import app.ui.adapter.CloudCoinBuyAdapter3;
import app.ui.adapter.PayTypeAdapter;
import app.ui.adapter.VipPrivilegeAdapter;
import app.ui.callback.CloudCoinListListener;
import app.ui.callback.CloudPayOrderHttpListener;
import app.ui.callback.MemberAgreementClickListener;
import app.ui.callback.MemberBuyListListener;
import app.ui.callback.MemberChoiceListener;
import app.ui.callback.OpenCloudPayListener;
import app.ui.callback.PayCallback;
import app.ui.callback.PayTypeSelectListener2;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the transaction PayCallback interface. The PayCallback built in onClick is a
 * different class from the app.ui.callback package.
 */
public class OpenCloudPayActivity extends MActivity implements com.zenlavel.yunjiwan.helper.transaction.PayCallback {

    /**
     * 开启云币之类文本显示
     */
    @BindView(R.id.tv_clouncoinpan_time1)
    public TextView tv_clouncoinpan_time1;
    @BindView(R.id.rv_cloundcoin_vip)
    public WrapRecyclerView rv_cloundcoin_vip;//云币充值列表
    @BindView(R.id.rv_cloudcoin_pay)
    public WrapRecyclerView rv_cloudcoin_pay;//支付方式
    @BindView(R.id.tv_order_cloudcoin_now)
    public TextView tv_order_cloudcoin_now;//立即充值
    @BindView(R.id.tv_open_vip_cloudcoin_protocol)
    public CssTextView tv_open_vip_cloudcoin_protocol;//会员协议点击
    @BindView(R.id.tv_open_vip_give)
    public CssTextView tv_open_vip_give;

    public VipPrivilegeAdapter menuAdapter; //会员特权菜单adapter
    public CloudCoinBuyAdapter3 cloudCoinAdapter; // 购买套餐dapter
    public CloudCoinBuyAdapter2 memberAdapter; // 购买套餐dapter
    public PayTypeAdapter payTypeAdapter; //支付方式adapter
    /**
     * Read from the "currentType" extra in initData. It only affects the order subject text built
     * in onClick.
     */
    public int currentType = 1;//当前套餐类型 1-会员 其他-时长包
    /**
     * Filled from the "currentSelect" extra, which start() sets. This class stores it but does not
     * read it again.
     */
    public int currentSelect = 0;//打开会员的指定套餐页面
    /**
     * Chooses which adapter is created, which balance and package requests run, which order API is
     * posted and what success() reloads.
     */
    public boolean cloudCoinMode = true; //是否使用云币模式

    /**
     * Null when the launcher passed no "fromWhere" extra, as start() does. success() posts a
     * Recharge event only when it equals "VideoPlayActivity".
     */
    public String fromWhere;
    @Override
    public int getLayoutId() {
        return R.layout.activity_cloudcoin_pay;
    }

    @Override
    @RequiresApi(api = 23)
    public void initData() {
        // The protocol link is hidden outside the app variant that AppConfig.isYunJiwan() reports.
        // A GONE view gets no taps, even though a click listener is attached below.
        if (!AppConfig.isYunJiwan()) {
            tv_open_vip_cloudcoin_protocol.setVisibility(View.GONE);
        }

        // When the extra is absent the default of 1 selects the member wording.
        currentType = getIntent().getIntExtra("currentType",1);
        fromWhere = getIntent().getStringExtra("fromWhere");
        currentSelect = getIntent().getIntExtra("currentSelect", 0);
        getIntent().getBooleanExtra("isOpenMember", false);
        // After this, PayUtils reports payment outcomes to this activity's success, cancel and
        // failed methods.
        PayUtils.getInstance().setPayCallback(this);
        setOnClickListener(tv_order_cloudcoin_now, tv_open_vip_cloudcoin_protocol);

        // Context.getColor(int) needs API level 23, which is why this method carries
        // @RequiresApi(23).
        tv_open_vip_cloudcoin_protocol.setClickSpan("《会员服务协议》", new MemberAgreementClickListener(this), false, getColor(R.color.black));

        rv_cloundcoin_vip.addItemDecoration(new GridSpacingItemDecoration(20,false));
        rv_cloundcoin_vip.setLayoutManager(new WGridLayoutManager(getContext(),3));
        rv_cloundcoin_vip.disableScroll();

        rv_cloudcoin_pay.setLayoutManager(new WLinearLayoutManager(getContext()));
        rv_cloudcoin_pay.disableScroll();

        payTypeAdapter = new PayTypeAdapter(getContext());
        payTypeAdapter.listener = new PayTypeSelectListener2(this);
        rv_cloudcoin_pay.setAdapter(payTypeAdapter);
        // onClick uses the first entry in this list whose isChoice() is true as the payment
        // method.
        payTypeAdapter.setData(ItemListFactory.getInstance().getWxAliPayTypes(getContext()));


        // Only one of memberAdapter and cloudCoinAdapter is created here; the other stays null.
        // Any code that uses them must check cloudCoinMode first, as onClick does.
        MAdapter<?> vipAdapter = null;
        if (!cloudCoinMode) {
            vipAdapter = memberAdapter = new CloudCoinBuyAdapter2(getContext());
            memberAdapter.listener = new MemberChoiceListener(this);
        } else {
            vipAdapter = cloudCoinAdapter = new CloudCoinBuyAdapter3(getContext());
            cloudCoinAdapter.listener = new OpenCloudPayListener(this);
        }
        rv_cloundcoin_vip.setAdapter(vipAdapter);

        menuAdapter = new VipPrivilegeAdapter(getContext());
        menuAdapter.setData(ItemListFactory.getInstance().getVipPrivileges(getContext()));

        //加载用户的会员和时长信息
        if (!cloudCoinMode) {
            loadUserInfo();
        } else {
            loadCloudCoinBalance();
        }
        //拉去会员价格包
        if (!cloudCoinMode) {
            loadMemberPackages();
        } else {
            loadCloudMenu();
        }
    }


    @SingleClick
    @RequiresApi(api = 23)
    @Override
    public void onClick(View view) {
        // Handles two views: the order button and the protocol link.
        if (view == tv_order_cloudcoin_now) {
            //筛选选择的支付方式
            List<PayTypeEntity> entityList = payTypeAdapter.getData();
            PayTypeEntity payTypeEntity = null;
            MemberBuyEntity choiceEntity = null;
            // Scans the list and keeps the first chosen entry. A null, empty or unchosen list
            // leaves payTypeEntity null, which shows a toast and sends no request.
            if (entityList != null && entityList.size() != 0) {
                for (int i = 0; i < entityList.size(); i++) {
                    if (entityList.get(i).isChoice()) {
                        payTypeEntity = entityList.get(i);
                        break;
                    }
                }
            }

            if (payTypeEntity == null) {
                toast("请选择支付方式");
                return;
            }

            if (!cloudCoinMode) {
                //会员或者时长包
                //筛选具体选择的对应套餐
                List<MemberBuyEntity> memberEntityList = memberAdapter.getData();
                if (memberEntityList != null && memberEntityList.size() != 0) {
                    for (int i = 0; i < memberEntityList.size(); i++) {
                        if (memberEntityList.get(i).isChoice()) {
                            choiceEntity = memberEntityList.get(i);
                            break;
                        }
                    }
                }
                if (choiceEntity == null) {
                    toast("请选择会员订购或者时长包订购的套餐");
                    return;
                }

                final int currentPayType = payTypeEntity.getPayType();
                final int buy_id = choiceEntity.getId();
                // Example: with a title of "月卡", currentType 1 gives "会员月卡订购", and any other value
                // gives "时长包订购-月卡".
                final String subject = 1 == currentType ? "会员" + choiceEntity.getTitle() + "订购" : "时长包订购-" + choiceEntity.getTitle();
                final double total = choiceEntity.getTotal();
                // Any pay type other than Constant.WxPay falls to Alipay. The same choice picks
                // both this url and the request built below, and the url is passed to PayCallback
                // with the pay type.
                final String url = Constant.WxPay == currentPayType ? new WechatPayApi().getApi() : new AliPayApi().getApi();
                // On common runtimes element 0 is getStackTrace itself and element 1 is onClick.
                // Index 2 therefore names whatever called onClick, and that name becomes the log
                // prefix.
                final String logFunName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

                // The member order sends platform, package id, amount and subject.
                IRequestApi api = Constant.WxPay == currentPayType ?
                        new WechatPayApi()
                                .setPlatform(AppConfig.getChannelValue())
                                .setBuy_id(buy_id)
                                .setTotal_amount(total)
                                .setSubject(subject)
                        :
                        new AliPayApi()
                                .setPlatform(AppConfig.getChannelValue())
                                .setBuy_id(buy_id)
                                .setTotal_amount(total)
                                .setSubject(subject)
                        ;

                EasyHttp.post(this).api(api).request(new HttpCallback<Object>(new PayCallback(this, logFunName, url, currentPayType)));
            } else {
                //云币
                List<MemberBuyEntityCloudCoinListSC> memberEntityList = cloudCoinAdapter.getData();
                MemberBuyEntityCloudCoinListSC cloudCoinListSCChoiceEntity = null;
                if (memberEntityList != null && memberEntityList.size() != 0) {
                    for (int i = 0; i < memberEntityList.size(); i++) {
                        if (memberEntityList.get(i).isChoice()) {
                            cloudCoinListSCChoiceEntity = memberEntityList.get(i);
                            break;
                        }
                    }
                }
                if (cloudCoinListSCChoiceEntity == null) {
                    toast("请选择会员订购或者时长包订购的套餐");
                    return;
                }

                // The coin order sends only platform and package id, with no amount or subject.
                final int currentPayType = payTypeEntity.getPayType();
                final int buy_id = cloudCoinListSCChoiceEntity.getId();

                // Starts as the WeChat coin request. The branches below rebuild it for WxPay or
                // swap in the Alipay one, so any other pay type keeps the WeChat request.
                IRequestApi api = new WechatCloudCoinPayApi()
                        .setPlatform(AppConfig.getChannelValue())
                        .setBuy_id(buy_id);
                if (currentPayType == Constant.WxPay) {
                    api = new WechatCloudCoinPayApi()
                            .setPlatform(AppConfig.getChannelValue())
                            .setBuy_id(buy_id)
                    ;
                } else  if (currentPayType == Constant.AliPay) {
                    api = new AliCloudCoinPayApi()
                            .setPlatform(AppConfig.getChannelValue())
                            .setBuy_id(buy_id);
                }
                final String logFunName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                EasyHttp.post(this).api(api).request(new HttpCallback<Object>(new CloudPayOrderHttpListener(this, currentPayType, logFunName)));
            }
        } else if (view == tv_open_vip_cloudcoin_protocol) {
            // Opens the protocol page from Constant.VipProtocol in BrowserViewActivity, with an
            // empty last argument.
            String url = Constant.VipProtocol;
            String title = "会员服务协议";
            BrowserViewActivity.launch(getContext(), url, title, "");
        }
    }

    /**
     * Sets only currentSelect, so initData falls back to currentType 1 and a null fromWhere.
     */
    public static void start(Context context, int currentSelect) {
        final Intent intent = new Intent(context, OpenCloudPayActivity.class);
        intent.putExtra("currentSelect", currentSelect);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public  void success(int payType) {
        Logger.d("支付方式: " + payType);
        toast((Constant.WxPay == payType ? "微信": "支付宝") + "支付成功");
        if (!cloudCoinMode) {
            loadUserInfo();
        } else {
            loadCloudCoinBalance();
        }
        // Only a launch from VideoPlayActivity gets the Constant.Recharge event, which is posted
        // through EventBusUtils.
        if (!TextUtils.isEmpty(fromWhere)) {
            if ("VideoPlayActivity".equals(fromWhere)) {
                EventBusUtils.post(new EventMessage.Builder<String>().setCode(Constant.Recharge).create());
            }
        }
    }

    @Override
    public  void cancel(int payType) {
        Logger.d("支付取消: " + payType);
        toast((Constant.WxPay == payType ? "微信": "支付宝") + "支付取消");
    }

    @Override
    public  void failed(int payType, int errCode, String errMsg) {
        // errMsg is appended to the toast as it is; errCode is not shown to the user.
        Logger.d("支付失败: " + payType);
        toast((Constant.WxPay == payType ? "微信": "支付宝") + "支付失败" + errMsg);
    }


    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        final String logFunName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        //查看用户云币
        EasyHttp.get(this).api("yjwRecharge/CloudGame/checkUser").request(new HttpCallback<Object>(new OnHttpListener() {
            @Override
            public void onSucceed(Object result) {
                try {
                    // Inside the callback, stack index 2 names the method that invoked onSucceed,
                    // so the tag joins the outer caller's name with that method's name.
                    Logger.d(Thread.currentThread().getStackTrace()[2].getFileName()
                            , logFunName + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": yjwRecharge/CloudGame/checkUser"
                            , Thread.currentThread().getStackTrace()[2].getLineNumber()
                            , result.toString()
                    );
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    // getInteger returns an Integer. A missing "code" unboxes null and throws,
                    // which the catch below turns into the data-error toast.
                    if (jsonObject.getInteger("code") == 0) {
                        // Constant.userInfo is overwritten before the null check, so a response
                        // without data leaves it null for every other reader.
                        Constant.userInfo = JSON.toJavaObject(jsonObject.getJSONObject("data"), UserInfo.class);
                        if (Constant.userInfo == null) {
                            return;
                        }
                        int clound_coin = Constant.userInfo.getCloud_coin();
                        tv_clouncoinpan_time1.setText(String.valueOf(clound_coin));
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

            @Override
            public  void onFail(Exception e) {
                Logger.d(e.getMessage());
                toast("当前网络不可用,请检查您的网络连接");
            }
        }));
    }

    /**
     * 加载云币余额
     */
    public final void loadCloudCoinBalance() {
        // game_type=1 is added to the global EasyConfig params before the request is built; the
        // previous params are restored once request() returns.
        new HeartbeatBean().setGame_type(1);
        // Two copies are made: previousParams is kept untouched for the restore, and only the
        // second copy gets game_type.
        HashMap<String, Object> previousParams = new HashMap<String, Object>(EasyConfig.getInstance().getParams());
        HashMap<String, Object> hashMap = new HashMap<String, Object>(previousParams);
        hashMap.put("game_type", 1);
        EasyConfig.getInstance().setParams(hashMap);

        final String logFunName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api("yjwRecharge/CloudGame/checkUser")
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public  void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName()
                                    , logFunName + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": yjwRecharge/CloudGame/checkUser"
                                    , Thread.currentThread().getStackTrace()[2].getLineNumber()
                                    , result.toString()
                            );
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            // Each getInteger below unboxes, so any missing field throws and lands
                            // in the catch. Only cloud_coin is displayed.
                            if (jsonObject.getInteger("code") == 0) {
                                jsonObject = jsonObject.getJSONObject("data");
                                final int play_coin = jsonObject.getInteger("play_coin");
                                int clound_coin = jsonObject.getInteger("cloud_coin");
                                int give = jsonObject.getInteger("give");
                                int member = jsonObject.getInteger("member");
                                String member_time = jsonObject.getString("member_time");

                                tv_clouncoinpan_time1.setText(String.valueOf(clound_coin));
                            }

                        } catch (Exception e) {
                            toast("获取用户信息数据1异常");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public  void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));

        // This puts back the shared params as they were, so later requests carry no game_type.
        EasyConfig.getInstance().setParams(previousParams);
    }

    /**
     * 拉取会员和时长包的套餐
     *
     */
    public final void loadMemberPackages() {
        // Asks for member and time packages with type=3 in the query string. MemberBuyListListener
        // gets this activity and the log prefix.
        final String logFunName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(this).api("api_android/User/menberBuy?type=3")
                .request(new HttpCallback<Object>(new MemberBuyListListener(this, logFunName)));
    }

    /**
     * Fetches the coin package menu for coin mode. CloudCoinListListener gets this activity and
     * the log prefix.
     */
    public final void loadCloudMenu() {
        final String logFunName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(this).api("/yunan/NewCloud/menu")
                .request(new HttpCallback<Object>(new CloudCoinListListener(this, logFunName)));
    }
}
