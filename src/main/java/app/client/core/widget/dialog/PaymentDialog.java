/*
 * Builds a bottom-sheet payment dialog that shows the amount prefixed with "¥" and lets the user
 * pick one method, with payType as the single source of the choice. The coin row appears only when
 * showCloudCoin is true. The pay button posts type, params, pay_type and amount to API. On a zero
 * code the reply is handled in a fixed order: the order number goes to the listener, the dialog
 * closes, then payment starts for the method that was selected when the request was sent. Errors
 * only show a toast.
 */
package app.client.core.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import app.imageutil.BottomDialog;

/**
 * 支付弹窗：显示金额，选微信或支付宝（showCloudCoin 时还可以用云币余额），点支付后在服务器下单，
 * 订单号交给 listener，再由 PayUtils 去支付；结果回到 PayUtils 登记的 PayCallback。
 */
public final class PaymentDialog extends BottomDialog.Builder<PaymentDialog> {

    /** 下单：type 是订单种类（106 租电脑，107 老板会员，108 大会员…），params 是订单内容的 JSON */
    public static final String API = "api_android/Pay/createOrder";

    /** 下单成功后收到订单号 */
    public interface OnOrderListener {
        /**
         * Receives the "orderno" field of the reply's data, and only after the server code is 0.
         * It runs before the dialog closes and before any payment starts.
         */
        void onOrder(String orderNo);
    }

    /**
     * Optional and assigned after construction; when it is null the order number is not reported,
     * but payment still goes ahead.
     */
    public OnOrderListener listener;
    public final String params;
    public final int orderType;
    public final String amount;
    /**
     * Sent as pay_type and used to pick the payment branch; choose() rewrites it on every row tap.
     */
    public int payType = Constant.WxPay;

    public final View wxView;
    public final View aliView;
    public final View coinView;
    public final ImageView wxChoice;
    public final ImageView aliChoice;
    public final ImageView coinChoice;
    public final TextView payButton;
    public final View closeView;

    public PaymentDialog(Context context, String params, int orderType, String amount, boolean showCloudCoin) {
        super(context);
        this.params = params;
        this.orderType = orderType;
        this.amount = amount;
        setContentView(R.layout.dialog_payment);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        wxView = findViewById(R.id.rl_wx_pay);
        aliView = findViewById(R.id.rl_ali_pay);
        coinView = findViewById(R.id.rl_coin_pay);
        wxChoice = findViewById(R.id.iv_wx_choice);
        aliChoice = findViewById(R.id.iv_ali_choice);
        coinChoice = findViewById(R.id.iv_coin_choice);
        payButton = findViewById(R.id.tv_pay);
        closeView = findViewById(R.id.iv_close);
        TextView amountView = findViewById(R.id.tv_amount);
        amountView.setText("¥" + amount);
        // A GONE coin row cannot be tapped, so payType can become CloudcoinPay only when
        // showCloudCoin was true.
        coinView.setVisibility(showCloudCoin ? View.VISIBLE : View.GONE);
        // The dialog itself handles clicks on all five views; onClick tells them apart by
        // reference equality.
        setOnClickListener(this, wxView, aliView, coinView, payButton, closeView);
        // Sets the WeChat icon as highlighted so the icons match the default payType from the
        // start.
        choose(Constant.WxPay);
    }

    /**
     * Stores the type and highlights the icon whose constant equals it, greying the other two; a
     * value matching none of the three leaves all icons grey but is still stored and sent.
     */
    public void choose(int type) {
        payType = type;
        wxChoice.setImageResource(type == Constant.WxPay ? R.drawable.ic_choice_ff5200 : R.drawable.ic_choice_8a8787);
        aliChoice.setImageResource(type == Constant.AliPay ? R.drawable.ic_choice_ff5200 : R.drawable.ic_choice_8a8787);
        coinChoice.setImageResource(type == Constant.CloudcoinPay ? R.drawable.ic_choice_ff5200 : R.drawable.ic_choice_8a8787);
    }

    @Override
    public void onClick(View view) {
        if (view == wxView) {
            choose(Constant.WxPay);
        } else if (view == aliView) {
            choose(Constant.AliPay);
        } else if (view == coinView) {
            choose(Constant.CloudcoinPay);
        } else if (view == closeView) {
            dismiss();
        } else if (view == payButton) {
            placeOrder();
        }
    }

    /**
     * 下单，再按选的方式支付（云币支付时服务器已从余额扣款）
     */
    public void placeOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderType);
        map.put("params", params);
        map.put("pay_type", payType);
        map.put("amount", amount);
        // Copied into a final local so the branch after the reply uses the method that was sent,
        // even if the user taps another row while the request is pending.
        final int type = payType;
        // The hosting activity is cast to LifecycleOwner for the request; a host that is not one
        // throws ClassCastException here.
        EasyHttp.post((LifecycleOwner) getActivity()).api(API).json(map)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(result.toString());
                            JSONObject object = JSON.parseObject(result.toString());
                            // On a non-zero code the server's msg is shown and the dialog stays
                            // open, so the user can retry.
                            if (object.getIntValue("code") != 0) {
                                ToastUtils.show(object.getString("msg"));
                                return;
                            }
                            // A reply without data makes the getString calls below throw
                            // NullPointerException, which the catch turns into the load-error
                            // toast.
                            JSONObject data = object.getJSONObject("data");
                            if (listener != null) {
                                listener.onOrder(data.getString("orderno"));
                            }
                            // Because the dialog closes before the PayUtils call, an exception
                            // from that call is reported by toast after the dialog is already
                            // gone.
                            dismiss();
                            if (type == Constant.WxPay) {
                                // The seven WeChat fields are read from data by their reply keys
                                // and passed in this order.
                                PayUtils.getInstance().wechatPay(getActivity(), data.getString("timestamp"), data.getString("paySign"),
                                        data.getString("prepayid"), data.getString("partnerid"), data.getString("appid"),
                                        data.getString("noncestr"), data.getString("package"));
                            } else if (type == Constant.AliPay) {
                                PayUtils.getInstance().aliPay(getActivity(), data.getString("sign"));
                            } else {
                                // Any type other than WeChat or Alipay, in practice cloud coin, is
                                // reported straight to PayUtils as PAID with the server's msg,
                                // without calling a payment SDK.
                                PayUtils.getInstance().onPayResult(type, PayUtils.PAID, object.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show("支付数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // A network failure keeps the dialog open with the current choice.
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
}
