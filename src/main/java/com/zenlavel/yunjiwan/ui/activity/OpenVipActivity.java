/*
 * Runs the screen where a user buys a membership plan or a time pack, either with cloud coins or
 * through WeChat or Alipay. initData wires three lists (plans, payment methods, privileges),
 * registers the activity as the PayUtils result callback, then starts the profile, balance and
 * plan-menu requests. isOpenMember picks the flow: the cloud-coin flow uses cloudCoinAdapter,
 * loadCloudGameInfo and loadRechargeMenu, while the plan flow uses vipAdapter and the menberBuy
 * request. onClick reads the chosen plan and payment method and posts an order request, and the
 * success callback reloads the profile or balances and may notify the video player.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenlavel.base.https.request.GetRequest;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.AliPayApi;
import com.zenlavel.yunjiwan.api.WechatPayApi;
import com.zenlavel.yunjiwan.api.cloudCoinBuyMemberPayApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.entity.MemberCloudCoinBuyEntity;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageloader.ScreenUtils;
import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.ImageLoaderHelper;
import app.imageloader.ItemListFactory;
import app.ui.callback.VipPayChoiceListener;
import app.ui.callback.VipActivityListener;
import app.ui.callback.MemberBuyListener;
import app.ui.callback.OpenVipListener;
import app.ui.callback.OpenVipPayListener;
import app.ui.callback.OpenVipPayListener2;
import app.ui.callback.OpenVipListener2;
import app.ui.callback.OpenVipProtocolListener;
import app.ui.adapter.MemberBuyListAdapter;
import app.ui.adapter.CloudCoinBuyAdapter;
import app.ui.adapter.PayTypeAdapter;
import app.ui.adapter.VipPrivilegeAdapter;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Membership and time-pack ordering screen. It registers itself with PayUtils to receive payment
 * success, failure and cancel results.
 */
public class OpenVipActivity extends MActivity implements PayCallback {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    /**
     * The label and container of the membership tab; selectTab turns the label black when this tab
     * is active and grey otherwise.
     */
    @BindView(R.id.tv_order_vip)
    public TextView tv_order_vip;
    @BindView(R.id.rl_order_vip)
    public RelativeLayout rl_order_vip;
    /**
     * The label and container of the time-pack tab, recoloured the opposite way to the membership
     * tab.
     */
    @BindView(R.id.tv_order_time)
    public TextView tv_order_time;
    @BindView(R.id.rl_order_time)
    public RelativeLayout rl_order_time;
    /**
     * The order button; onClick builds and posts a payment order from the chosen plan and the
     * chosen payment method.
     */
    @BindView(R.id.tv_order_now)
    public TextView tv_order_now;
    /**
     * Opens the cloud-coin recharge screen, as pCoinNameView does when it is the clicked view.
     */
    @BindView(R.id.tv_order_coinnow)
    public TextView tv_order_coinnow;

    //会员区域
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_nickname)
    public LastLineSpaceTextView tv_nickname;
    @BindView(R.id.tv_is_open)
    public LastLineSpaceTextView tv_is_open;

    //会员列表
    @BindView(R.id.rv_vip)
    public WrapRecyclerView rv_vip;
    /**
     * Underlines under the two tabs; selectTab shows one and makes the other INVISIBLE rather than
     * GONE, so the tab row keeps its layout.
     */
    @BindView(R.id.view_order_vip)
    public View view_order_vip;
    @BindView(R.id.view_order_time)
    public View view_order_time;
    //支付方式列表
    @BindView(R.id.rv_pay)
    public WrapRecyclerView rv_pay;

    //会员特权
    @BindView(R.id.rv_equities)
    public WrapRecyclerView rv_equities;
    /**
     * A recharge hint that loadCloudGameInfo shows when the cloud-coin balance is 0 or less and
     * hides when it is positive.
     */
    @BindView(R.id.ll_cloudcoin)
    public LinearLayout ll_cloudcoin;
    /**
     * Balance texts filled by loadCloudGameInfo through the cloud_coin and play_coin format
     * strings.
     */
    @BindView(R.id.tv_cloud_coin1)
    public TextView tv_cloud_coin1;
    @BindView(R.id.tv_play_coin)
    public TextView tv_play_coin;

    /**
     * Protocol text with a clickable link span; initData hides it in builds where
     * AppConfig.isYunJiwan() is false.
     */
    @BindView(R.id.tv_open_vip_protocol)
    public CssTextView tv_open_vip_protocol;
    @BindView(R.id.tv_open_vip_give)
    public CssTextView tv_open_vip_give;
    @BindView(R.id.tv_open_record)
    public TextView tv_open_record;

    //会员列表适配器
    public MemberBuyListAdapter vipAdapter;

    //会员特权适配器
    public VipPrivilegeAdapter equityAdapter;

    //订购类型 1代表会员订购，2代表时长包订购
    public int currentType = 1;
    /**
     * Created in initData only when isOpenMember is true, and stays null otherwise;
     * getSelectedCloudCoinEntity dereferences it.
     */
    public CloudCoinBuyAdapter cloudCoinAdapter;
    /**
     * Its list is replaced by loadCloudGameInfo depending on the balance, so the methods offered
     * can change after the screen opens.
     */
    public PayTypeAdapter payTypeAdapter;
    /**
     * Intent extra; the value "VideoPlayActivity" makes success() post a recharge event. It is
     * null when the screen is started through startWithSelect or startWithType.
     */
    public String fromWhere;
    public int currentSelect = 0;
    /**
     * Picks the flow in initData, selectTab, onClick and success(): true means cloud-coin plans,
     * false means member plans bought through WeChat or Alipay.
     */
    public boolean isOpenMember = true;
    public List<MemberCloudCoinBuyEntity> cloudCoinList;
    /**
     * Last balances reported by checkUser; both stay 0 until that request succeeds.
     */
    public int playCoin = 0;
    public int cloudCoin = 0;

    /**
     * getColor(int) on a Context needs API 23, hence the annotation. The adapters are created
     * before loadCloudGameInfo and selectTab run, because their callbacks and listeners write into
     * payTypeAdapter and the plan adapter.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        if (!AppConfig.isYunJiwan()) {
            tv_open_vip_protocol.setVisibility(View.GONE);
        }

        //页面类型 默认是1；1代表会员订购，2代表时长包订购
        currentType = getIntent().getIntExtra("currentType", 1);
        // currentType decides the tab and the menberBuy type and defaults to 1; fromWhere may be
        // null.
        fromWhere = getIntent().getStringExtra("fromWhere");
        //当前选中项 默认是0
        currentSelect = getIntent().getIntExtra("currentSelect", 0);
        //标题title
        titlebar.titleView.setText(getString(R.string.order_vip));
        //结果未使用，isOpenMember 保持默认值
        getIntent().getBooleanExtra("isOpenMember", false);
        //接收支付结果 回调
        PayUtils.getInstance().setPayCallback(this);

        // These views reach onClick; pCoinNameView is not in this list.
        setOnClickListener(tv_open_record, rl_order_vip, rl_order_time, tv_order_now, tv_order_coinnow,
                tv_open_vip_protocol);

        // Only the bracketed protocol title becomes a black link handled by
        // OpenVipProtocolListener, while a click on the whole view opens the protocol page from
        // onClick.
        String linkWord1 = "《会员服务协议》";
        tv_open_vip_protocol.setClickSpan(linkWord1,
                new OpenVipProtocolListener(this), false, getColor(R.color.black));

        //会员列表
        rv_vip.addItemDecoration(new GridSpacingItemDecoration(20, false));
        // Three plan columns; scrolling is disabled so the list does not scroll inside the page.
        rv_vip.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        rv_vip.disableScroll();

        //支付方式
        rv_pay.setLayoutManager(new WLinearLayoutManager(getContext()));
        rv_pay.disableScroll();

        //会员特权
        rv_equities.addItemDecoration(new GridSpacingItemDecoration(20, false));
        // Privileges use four columns with the same 20 spacing and no scrolling.
        rv_equities.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        rv_equities.disableScroll();

        //创建支付方式适配器，并绑定在支付控件上
        payTypeAdapter = new PayTypeAdapter(getContext());
        // The listener holds this activity so a choice made in the list can update it.
        payTypeAdapter.listener = new VipPayChoiceListener(this);
        rv_pay.setAdapter(payTypeAdapter);
        //设置默认支付方式
        payTypeAdapter.setData(ItemListFactory.getInstance().getWxAliPayTypes(getContext()));


        //创建充值列表adapter，创建并绑定到充值控件上
        if (isOpenMember) {
            // Cloud-coin flow: plans come from loadRechargeMenu and choices go to
            // VipActivityListener.
            cloudCoinAdapter = new CloudCoinBuyAdapter(getContext());
            cloudCoinAdapter.listener = new VipActivityListener(this);
            rv_vip.setAdapter(cloudCoinAdapter);

        } else {
            // Plan flow: plans come from menberBuy and choices go to OpenVipListener2.
            vipAdapter = new MemberBuyListAdapter(getContext());
            vipAdapter.listener = new OpenVipListener2(this);
            rv_vip.setAdapter(vipAdapter);
        }

        //设置会员特权适配器，并绑定到会员特权控件上
        equityAdapter = new VipPrivilegeAdapter(getContext());
        rv_equities.setAdapter(equityAdapter);
        // The privilege grid is a fixed local list and needs no request.
        equityAdapter.setData(ItemListFactory.getInstance().getVipPrivileges(getContext()));
        //会员相关设置
        loadUserInfo();
        // The balance request exists only in the cloud-coin flow.
        if (isOpenMember) {
            loadCloudGameInfo();
        }
        // Applies the tab look and requests that tab's plans; currentType was already set from the
        // intent, and selectTab reads it.
        selectTab(currentType);
        // Looks up the tv_namepcoin view inside the payment list; onClick compares the clicked
        // view with it.
        pCoinNameView = rv_pay.findViewById(R.id.tv_namepcoin);
    }

    public TextView pCoinNameView;


    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because Android needs
     * it to start an activity from such a context.
     */
    public static void startWithSelect(Context context, int currentSelect) {
        Intent intent = new Intent(context, OpenVipActivity.class);
        intent.putExtra("currentSelect", currentSelect);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Puts both the flow flag and the starting tab into the intent, adding the new-task flag for
     * non-Activity contexts.
     */
    public static void startWithType(Context context, boolean isOpenMember, int currentType) {
        Intent intent = new Intent(context, OpenVipActivity.class).putExtra("isOpenMember", isOpenMember)
                .putExtra("currentType", currentType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Puts fromWhere into the intent so success() can tell whether to notify the video player.
     */
    public static void startFrom(Context context, boolean isOpenMember, String fromWhere) {
        Intent intent = new Intent(context, OpenVipActivity.class).putExtra("isOpenMember", isOpenMember)
                .putExtra("fromWhere", fromWhere);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @SingleClick
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        if (view == tv_open_record) {
            //开通记录
            startActivity(OpenRecordActivity.class);
        } else if (view == rl_order_vip) {
            // currentType is set before selectTab because selectTab uses the field, not its
            // argument, for the menberBuy type.
            currentType = 1;
            selectTab(1);
        } else if (view == rl_order_time) {
            currentType = 2;
            selectTab(2);
        } else if (view == tv_order_now) {
            // The payment method is checked first, so a missing method is reported even when no
            // plan is chosen.
            PayTypeEntity selectedPayTypeEntity = getSelectedPayTypeEntity();
            if (selectedPayTypeEntity == null) {
                //没有选中任何支付方式
                toast("请选择支付方式");
                return;
            }
            if (!isOpenMember) {
                //会员套餐
                List<MemberBuyEntity> selectedData = vipAdapter.getData();
                MemberBuyEntity selectedVipEntity = null;
                if (selectedData != null && selectedData.size() != 0) {
                    // The first item flagged as chosen wins and the later ones are ignored.
                    for (int i = 0; i < selectedData.size(); i++) {
                        if (selectedData.get(i).isChoice()) {
                            selectedVipEntity = selectedData.get(i);
                            break;
                        }
                    }
                }
                if (selectedVipEntity == null) {
                    toast("请选择会员订购或者时长包订购的套餐");
                    return;
                }
                int payType = selectedPayTypeEntity.getPayType();
                int buyId = selectedVipEntity.getId();
                // With currentType 1 the plan title sits between the membership prefix and suffix;
                // with any other value it follows the time-pack prefix and a hyphen.
                String subject = (1 == currentType ? "会员" + selectedVipEntity.getTitle() + "订购"
                        : "时长包订购-" + selectedVipEntity.getTitle());
                double totalAmount = selectedVipEntity.getTotal();
                String TAG = (Thread.currentThread().getStackTrace()[2].getMethodName()) + "()_";

                IRequestApi post;
                // WxPay selects the WeChat order API and every other payType selects Alipay; both
                // carry channel, plan id, total and subject.
                if (Constant.WxPay == payType) {
                    post = new WechatPayApi().setPlatform(AppConfig.getChannelValue()).setBuy_id(buyId).setTotal_amount(totalAmount).setSubject(subject);
                } else {
                    post = new AliPayApi().setPlatform(AppConfig.getChannelValue()).setBuy_id(buyId).setTotal_amount(totalAmount).setSubject(subject);
                }
                // OpenVipPayListener gets payType to start the matching payment SDK with the order
                // response.
                EasyHttp.post(this).api(post).request(new HttpCallback<>(new OpenVipPayListener(this, TAG, payType)));
            } else {
                //云币
                MemberCloudCoinBuyEntity selectedVipEntity = getSelectedCloudCoinEntity();
                if (selectedVipEntity == null) {
                    toast("请选择会员订购或者时长包订购的套餐");
                    return;
                }
                int payType = selectedPayTypeEntity.getPayType();
                int buyId = selectedVipEntity.getId();
                new WechatPayApi().setPlatform(AppConfig.getChannelValue()).setBuy_id(buyId);
                IRequestApi post;
                // WeChat orders get type 1, Alipay orders get type 0 with a fixed amount of 29 and
                // a fixed subject, and any other payType goes to the cloud-coin purchase API with
                // only channel and plan id.
                if (payType == Constant.WxPay) {
                    post = new WechatPayApi().setType(1).setPlatform(AppConfig.getChannelValue()).setBuy_id(buyId);
                } else if (payType == Constant.AliPay) {
                    post = new AliPayApi().setType(0).setPlatform(AppConfig.getChannelValue()).setBuy_id(buyId).setTotal_amount(29).setSubject("会员包月订购");
                } else {
                    post = new cloudCoinBuyMemberPayApi().setPlatform(AppConfig.getChannelValue()).setBuy_id(buyId);
                }
                String TAG = (Thread.currentThread().getStackTrace()[2].getMethodName()) + "()_";
                // OpenVipPayListener2 takes payType before TAG, the reverse of OpenVipPayListener.
                EasyHttp.post(this).api(post).request(new HttpCallback<>(new OpenVipPayListener2(this, payType, TAG)));
            }

        } else if (view == tv_order_coinnow || view == pCoinNameView) {
            startActivity(OpenCloudPayActivity.class);
        } else if (view == tv_open_vip_protocol) {
            //会员协议
            BrowserViewActivity.launch(getContext(), Constant.VipProtocol, "会员服务协议", "");
        }
    }


    /**
     * type sets the title, the underlines and the label colours, while the plan request reads
     * currentType. Example: currentType 2 and selectTab(2) show the time-pack title, a grey
     * membership label and request type=2.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void selectTab(int type) {

        if (1 == type) {
            titlebar.titleView.setText(getString(R.string.order_vip));
            view_order_vip.setVisibility(View.VISIBLE);
            tv_order_vip.setTextColor(getColor(R.color.black));
            view_order_time.setVisibility(View.INVISIBLE);
            tv_order_time.setTextColor(getColor(R.color.C8A8787));
        } else {
            titlebar.titleView.setText(getString(R.string.order_time));
            view_order_vip.setVisibility(View.INVISIBLE);
            tv_order_vip.setTextColor(getColor(R.color.C8A8787));
            view_order_time.setVisibility(View.VISIBLE);
            tv_order_time.setTextColor(getColor(R.color.black));
        }

        // The plan flow requests menberBuy with the type as a query value; the cloud-coin flow
        // loads one recharge menu whatever the tab.
        if (!isOpenMember) {
            //加载会员套餐
            int menu = currentType;
            String TAG = (Thread.currentThread().getStackTrace()[2].getMethodName()) + "()_";
            GetRequest getRequest = EasyHttp.get(this).api("api_android/User/menberBuy?type=" + menu);
            getRequest.request(new HttpCallback<>(new MemberBuyListener(this, TAG, menu)));
        } else {
            loadRechargeMenu();
        }
    }

    /**
     * The title-bar title and right-button clicks are overridden and do nothing.
     */
    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }


    /**
     * 加载用户信息资料信息
     */
    public final void loadUserInfo() {
        String TAG = (Thread.currentThread().getStackTrace()[2].getMethodName()) + "()_";
        // Fetches the profile; with code 0 it stores the result in Constant.userInfo and fills the
        // avatar, nickname and expiry text.
        EasyHttp.get(this)
                .api("api_android/User/getUserInfo")
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAG + methodName + ": api_android/User/getUserInfo", lineNumber, data.toString());
                            JSONObject object = JSON.parseObject(data.toString());
                            // getInteger returns an Integer, so a missing code key fails on
                            // unboxing and lands in the catch block's toast.
                            if (object.getInteger("code") == 0) {
                                JSONObject json = object.getJSONObject("data");
                                UserInfo userInfo = JSON.toJavaObject(json, UserInfo.class);
                                // The shared value is assigned before the null check, so a
                                // response with no data clears Constant.userInfo.
                                Constant.userInfo = userInfo;
                                if (userInfo == null) {
                                    return;
                                }
                                long cloud_coin = userInfo.getCloud_coin();
                                ImageLoaderHelper.Companion.getInstance().loadFit(iv_header,
                                        userInfo.getFigureurl(),
                                        getDrawable(R.drawable.ic_default_header));
                                String nickname = userInfo.getNickname();
                                tv_nickname.setText(nickname);
                                long member = userInfo.getMember();
                                // member 0 means no membership. Any other value is taken as Unix
                                // seconds and multiplied by 1000 as a long for Date, then
                                // formatted as year-month-day in the device time zone.
                                if (0 == member) {
                                    tv_is_open.setText(getString(R.string.not_open));
                                } else {
                                    float density = ScreenUtils.density;
                                    Date date = new Date(1000 * member);
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    tv_is_open.setText("将于" + simpleDateFormat.format(date) + "到期");
                                }
                            } else {
                                // Any non-zero code shows the server's msg text.
                                String msg = object.getString("msg");
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            // Any parse or view error shows a generic data-error toast instead of
                            // crashing the callback.
                            toast("获取用户信息数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Any transport failure shows the network-unavailable toast.
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    public final void loadCloudGameInfo() {
        HeartbeatBean heartbeatBean = new HeartbeatBean();
        heartbeatBean.setGame_type(1);
        // game_type 1 is put into the shared EasyConfig params while the checkUser request is
        // built; the same map is cleared once request() returns.
        HashMap<String, Object> map = new HashMap<>();
        map.put("game_type", 1);
        EasyConfig.getInstance().setParams(map);

        String TAG = (Thread.currentThread().getStackTrace()[2].getMethodName()) + "()_";
        EasyHttp.post(this)
                .api("yjwRecharge/CloudGame/checkUser")
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, TAG + methodName + ": yjwRecharge/CloudGame/checkUser", lineNumber, data.toString());
                            JSONObject object = JSON.parseObject(data.toString());
                            // A non-zero code leaves the balances and the payment list unchanged.
                            if (object.getInteger("code") == 0) {
                                JSONObject json = object.getJSONObject("data");

                                // Each value is unboxed to int, so a missing key or a missing data
                                // object throws and is caught below.
                                int play_coin = json.getInteger("play_coin");
                                int cloud_coin = json.getInteger("cloud_coin");
                                int give = json.getInteger("give");
                                int member = json.getInteger("member");
                                String member_time = json.getString("member_time");
                                playCoin = play_coin;
                                cloudCoin = cloud_coin;
                                tv_cloud_coin1.setText(getString(R.string.cloud_coin, String.valueOf(cloud_coin)));
                                tv_play_coin.setText(getString(R.string.play_coin, String.valueOf(play_coin)));
                                // A positive cloud-coin balance hides the recharge hint and offers
                                // the payment list that includes cloud coin; 0 or less shows the
                                // hint and offers only WeChat and Alipay.
                                if (cloud_coin > 0) {
                                    ll_cloudcoin.setVisibility(View.GONE);
                                    payTypeAdapter.setData(ItemListFactory.getInstance().getPayTypesWithCloudcoin(getContext()));
                                } else {
                                    ll_cloudcoin.setVisibility(View.VISIBLE);
                                    payTypeAdapter.setData(ItemListFactory.getInstance().getWxAliPayTypes(getContext()));
                                }
                            }
                        } catch (Exception e) {
                            toast("获取用户信息数据2异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
        EasyConfig.getInstance().getParams().clear();
    }

    /**
     * Returns the first chosen cloud-coin plan, or null when the list is null, empty or has no
     * chosen item; it needs cloudCoinAdapter, so it works only in the cloud-coin flow.
     */
    public final MemberCloudCoinBuyEntity getSelectedCloudCoinEntity() {
        //select
        List<MemberCloudCoinBuyEntity> selectedData = cloudCoinAdapter.getData();
        if ((selectedData == null || selectedData.size() == 0)) {
            return null;
        }
        MemberCloudCoinBuyEntity entity = null;
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).isChoice()) {
                entity = selectedData.get(i);
                break;
            }
        }
        return entity;
    }

    /**
     * Returns the first chosen payment method, or null when the list is null, empty or has no
     * chosen item; onClick refuses to order on null.
     */
    public final PayTypeEntity getSelectedPayTypeEntity() {
        //select
        List<PayTypeEntity> selectedData = payTypeAdapter.getData();
        if ((selectedData == null || selectedData.size() == 0)) {
            return null;
        }
        PayTypeEntity entity = null;
        for (int i = 0; i < selectedData.size(); i++) {
            if (selectedData.get(i).isChoice()) {
                entity = selectedData.get(i);
                break;
            }
        }
        return entity;
    }

    /*
    ------支付结果回调------------------------------------------------------------------------------
     */
    @Override
    public void success(int payType) {
        // PayUtils calls this after a payment succeeds. Only WxPay gets the WeChat text, and every
        // other payType gets the Alipay text.
        Logger.d("支付方式: " + payType);
        String payTypeStr;

        if (payType == Constant.WxPay) {
            payTypeStr = "微信支付成功";
        } else {
            payTypeStr = "支付宝支付成功";
        }
        toast(payTypeStr);

        // Refreshes whatever the current flow shows: the profile in the plan flow, the balances
        // and payment list in the cloud-coin flow.
        if (!isOpenMember) {
            loadUserInfo();
        } else {
            loadCloudGameInfo();
        }

        // Only a screen opened from the video player posts the Recharge event through
        // EventBusUtils.
        if (!TextUtils.isEmpty(fromWhere) && "VideoPlayActivity".equals(fromWhere)) {
            //通知播放页充值成功
            EventMessage message = new EventMessage.Builder<Object>().setCode(Constant.Recharge).create();
            EventBusUtils.post(message);
        }
    }

    @Override
    public void failed(int payType, int errorCode, String errorMsg) {
        // The server or SDK errorMsg is appended straight after the method-specific failure text.
        Logger.d("支付失败: " + payType);
        String payTypeStr;
        if (payType == Constant.WxPay) {
            payTypeStr = "微信支付失败";
        } else {
            payTypeStr = "支付宝支付失败";
        }
        toast(payTypeStr + errorMsg);
    }

    @Override
    public void cancel(int payType) {
        // A cancelled payment only logs and toasts; nothing is reloaded.
        Logger.d("支付取消: " + payType);
        String payTypeStr;
        if (payType == Constant.WxPay) {
            payTypeStr = "微信支付取消";
        } else {
            payTypeStr = "支付宝支付取消";
        }
        toast(payTypeStr);
    }


    /**
     * Loads the cloud-coin plan menu; OpenVipListener gets this activity so it can fill
     * cloudCoinAdapter with the response.
     */
    public final void loadRechargeMenu() {
        String TAG = (Thread.currentThread().getStackTrace()[2].getMethodName()) + "()_";
        GetRequest getRequest = EasyHttp.get(this).api("/yjwRecharge/Index/getReMenu");

        getRequest.request(new HttpCallback<>(new OpenVipListener(this, TAG)));
    }
}
