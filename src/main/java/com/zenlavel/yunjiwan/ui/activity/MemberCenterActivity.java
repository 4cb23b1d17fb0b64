/*
 * Loads two plan grids, lets exactly one plan be chosen across them, and pays for it. initData
 * registers the page with the PayUtils singleton and loads both grids. choose marks the tapped row
 * and clears every row in the other grid, and getChosenPlan reads that flag back when the button
 * is tapped. PaymentDialog reports the order number through onOrder. The registered pay callback,
 * success, later posts that number to the server for confirmation. Only a confirmed order (code 0)
 * opens PaySuccessActivity, posts the event and closes the page.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.bannerview.BannerViewPager;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.client.core.widget.dialog.PaymentDialog;
import app.imageloader.ItemListFactory;
import app.ui.adapter.CloudCoinBuyAdapter2;
import app.ui.adapter.VipPrivilegeAdapter;

/**
 * 会员中心：会员套餐（rv_item1）和时长包（rv_item2）里选一个，经 PaymentDialog 下单支付；
 * 支付成功并经服务器确认后打开支付成功页，并把 callbackCode（不是 -1 时）作为事件发给来源页面。
 */
public class MemberCenterActivity extends MActivity implements PayCallback, PaymentDialog.OnOrderListener {

    /** 会员套餐的订单种类（PaymentDialog 的 type） */
    public static final int ORDER_TYPE = 105;

    @BindView(R.id.banner)
    public BannerViewPager banner;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.ll_rights)
    public LinearLayout ll_rights;
    @BindView(R.id.rv_item1)
    public WrapRecyclerView rv_item1;
    @BindView(R.id.rv_item2)
    public WrapRecyclerView rv_item2;
    @BindView(R.id.rv_item3)
    public WrapRecyclerView rv_item3;
    @BindView(R.id.tv_tips)
    public LastLineSpaceTextView tv_tips;
    @BindView(R.id.tv_privacy)
    public CssTextView tv_privacy;
    @BindView(R.id.tv_button)
    public TextView tv_button;
    @BindView(R.id.tv_privilege)
    public LastLineSpaceTextView tv_privilege;

    /**
     * Adapters of the plan grid and the time-pack grid. The choice flag on their rows marks the
     * single selected plan across both.
     */
    public CloudCoinBuyAdapter2 vipAdapter;
    public CloudCoinBuyAdapter2 timeAdapter;
    /**
     * Index in the type-1 plan list to preselect when it loads; 0 when the intent has no extra.
     */
    public int currentSelect;
    public int callbackCode;
    /**
     * Last order number reported by PaymentDialog through onOrder. It is sent back to the server
     * in success.
     */
    public String orderNo;

    /**
     * currentSelect：默认选中的会员套餐；callbackCode：支付成功后发出的事件码，-1 不发
     */
    public static void start(Context context, int currentSelect, int callbackCode) {
        Intent intent = new Intent(context, MemberCenterActivity.class);
        intent.putExtra("currentSelect", currentSelect);
        intent.putExtra("callbackCode", callbackCode);
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initData() {
        currentSelect = getIntent().getIntExtra("currentSelect", 0);
        // A missing extra gives -1, which means no event is posted after payment.
        callbackCode = getIntent().getIntExtra("callbackCode", -1);
        // The payment callback is held by the PayUtils singleton, so success, failed and cancel
        // reach this page.
        PayUtils.getInstance().setPayCallback(this);
        tv_privacy.setSpanColor("《会员服务协议》", ContextCompat.getColor(getContext(), R.color.CFF5200));
        setOnClickListener(tv_button);

        vipAdapter = new CloudCoinBuyAdapter2(getContext());
        timeAdapter = new CloudCoinBuyAdapter2(getContext());
        // Each listener passes its own adapter first. A tap in one grid therefore selects there
        // and clears the other grid.
        vipAdapter.listener = position -> choose(vipAdapter, timeAdapter, position);
        timeAdapter.listener = position -> choose(timeAdapter, vipAdapter, position);
        rv_item1.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        rv_item1.setAdapter(vipAdapter);
        rv_item2.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        rv_item2.setAdapter(timeAdapter);
        VipPrivilegeAdapter privilegeAdapter = new VipPrivilegeAdapter(getContext());
        rv_item3.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        rv_item3.setAdapter(privilegeAdapter);
        // The privilege grid is filled from a local list, with no request.
        privilegeAdapter.setData(ItemListFactory.getInstance().getVipPrivileges(getContext()));
        // The two requests are independent and may finish in either order. Only the type-1 answer
        // applies the preselection.
        loadPlans(1, vipAdapter);
        loadPlans(2, timeAdapter);
    }

    /**
     * 会员套餐（type 1）或时长包（type 2）
     */
    public final void loadPlans(int type, CloudCoinBuyAdapter2 adapter) {
        // The type goes into the query string, so types 1 and 2 call the same path for different
        // lists.
        EasyHttp.get(this).api("api_android/User/menberBuy?type=" + type)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            JSONObject object = JSON.parseObject(result.toString());
                            if (object.getIntValue("code") != 0) {
                                toast(object.getString("msg"));
                                return;
                            }
                            List<MemberBuyEntity> plans = JSON.parseArray(object.getString("data"), MemberBuyEntity.class);
                            adapter.setData(plans);
                            // The preselection runs only when the index exists. With currentSelect
                            // 3 and three plans, nothing is chosen and the user must pick.
                            if (type == 1 && plans != null && currentSelect < plans.size()) {
                                choose(vipAdapter, timeAdapter, currentSelect);
                            }
                        } catch (Exception e) {
                            // Any exception thrown above, such as a parse error or one from
                            // setData or choose, ends here with a fixed message and a printed
                            // trace.
                            toast("获取购买套餐数据异常");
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

    /**
     * 两个列表里只选中一项
     */
    @SuppressWarnings("unchecked")
    public final void choose(CloudCoinBuyAdapter2 adapter, CloudCoinBuyAdapter2 other, int position) {
        // This adapter's list must be loaded and position must be inside it, or the get calls
        // below throw.
        List<MemberBuyEntity> plans = adapter.getData();
        List<MemberBuyEntity> others = other.getData();
        // The other grid may not have answered yet, so its list can still be null.
        if (others != null) {
            for (MemberBuyEntity plan : others) {
                plan.setChoice(false);
            }
            other.notifyDataSetChanged();
        }
        // Every row is set, not only the tapped one, which clears an earlier choice in the same
        // grid. For example, tapping position 1 of three rows leaves the flags false, true, false.
        for (int i = 0; i < plans.size(); i++) {
            plans.get(i).setChoice(i == position);
        }
        adapter.notifyDataSetChanged();
        MemberBuyEntity plan = plans.get(position);
        // The tips line shows the chosen plan as its title and description.
        tv_tips.setText(plan.getTitle() + "：" + plan.getDescribe());
    }

    /**
     * Looks in the plan grid before the time-pack grid and returns the first row whose choice flag
     * is set. Returns null when nothing is chosen or neither list has loaded.
     */
    @SuppressWarnings("unchecked")
    public final MemberBuyEntity getChosenPlan() {
        for (CloudCoinBuyAdapter2 adapter : new CloudCoinBuyAdapter2[]{vipAdapter, timeAdapter}) {
            List<MemberBuyEntity> plans = adapter.getData();
            if (plans != null) {
                for (MemberBuyEntity plan : plans) {
                    if (plan.isChoice()) {
                        return plan;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view == tv_button) {
            MemberBuyEntity plan = getChosenPlan();
            if (plan == null) {
                toast("请选择会员订购或者时长包订购的套餐");
                return;
            }
            // The dialog gets the plan id wrapped in a JSON object, order type 105, and the price
            // as the string form of getTotal.
            Map<String, Object> params = new HashMap<>();
            params.put("buy_id", plan.getId());
            PaymentDialog dialog = new PaymentDialog(getContext(), JSON.toJSONString(params), ORDER_TYPE, plan.getTotal() + "", false);
            // Making this page the dialog's listener is how onOrder receives the order number.
            dialog.listener = this;
            dialog.show();
        }
    }

    @Override
    public void onOrder(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 支付 SDK 说已支付：再请服务器确认订单
     */
    @Override
    public void success(int payType) {
        Logger.d("支付方式: " + payType);
        Map<String, Object> params = new HashMap<>();
        // orderNo is the value onOrder last stored.
        params.put("orderno", orderNo);
        EasyHttp.post(this).api(YdnApi.payCallback).json(params)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject object = JSON.parseObject(result.toString());
                        // A nonzero code means the server has not confirmed the order. The page
                        // then stays open and shows the message.
                        if (object.getIntValue("code") != 0) {
                            toast(object.getString("msg"));
                            return;
                        }
                        toast("支付成功");
                        // The event is posted before PaySuccessActivity opens and this page
                        // finishes. It carries only callbackCode.
                        if (callbackCode != -1) {
                            EventBusUtils.post(new EventMessage.Builder<Object>().setCode(callbackCode).create());
                        }
                        PaySuccessActivity.start(getContext(), true);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    @Override
    public void failed(int payType, int errCode, String errMsg) {
        // The payment error code and message are not shown; the user sees only a generic failure.
        toast("支付失败");
    }

    @Override
    public void cancel(int payType) {
        // A cancel is only logged; the page stays as it was, with no toast.
        Logger.d("支付取消: " + payType);
    }
}
