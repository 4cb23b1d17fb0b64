/*
 * Runs the paid membership screen. start() opens it, and initData sets up the agreement text, the
 * title bar and the buy button, and makes this activity the PayUtils callback. Each onResume posts
 * a bossMember request, which is handled by a BossMemberListener built with this activity. The
 * button opens a PaymentDialog for the current price. A success() report then calls
 * confirmPayment, which posts orderNo to the payCallback API. price and orderNo are read here but
 * never assigned in this file.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayCallback;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.util.HashMap;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.common.ui.activity.BossMemberListener;
import app.core.common.ui.activity.PayDialogListener;
import app.core.common.ui.activity.PayResultListener;
import app.client.core.widget.dialog.PaymentDialog;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

public class BossCenterActivity extends MActivity implements 	PayCallback {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_sub_info)
    public TextView tv_sub_info;
    @BindView(R.id.tv_days)
    public CssTextView tv_days;
    @BindView(R.id.tv_title)
    public LastLineSpaceTextView tv_title;
    @BindView(R.id.tv_detail)
    public LastLineSpaceTextView tv_detail;
    @BindView(R.id.tv_price)
    public CssTextView tv_price;
    @BindView(R.id.tv_yprice)
    public CssTextView tv_yprice;
    @BindView(R.id.tv_privacy)
    public CssTextView tv_privacy;
    @BindView(R.id.tv_button)
    public TextView tv_button;
    @BindView(R.id.tv_privilege)
    public LastLineSpaceTextView tv_privilege;

    /**
     * Passed to PaymentDialog as text through string concatenation, so 29.9 becomes "29.9" and
     * 30.0 becomes "30.0".
     */
    public double price;
    /**
     * Copied from the intent in initData; it decides both the title text and whether a right click
     * opens MemberCenterActivity.
     */
    public boolean showRightTitle;

    /**
     * Sent under the JSON key "orderno" by confirmPayment.
     */
    public String orderNo;

    /**
     * When the context is not an Activity (for example an application context),
     * FLAG_ACTIVITY_NEW_TASK is added, because Android will not start an activity from such a
     * context without a new task.
     */
    public static void start(Context context,boolean showRightTitle) {
        Intent intent = new Intent(context, BossCenterActivity.class);
        intent.putExtra("isShowRightTitle",showRightTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_boss_center;
    }


    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void initData() {
        // Falls back to false when the caller did not put the extra.
        showRightTitle = getIntent().getBooleanExtra("isShowRightTitle", false);
        tv_privacy.setText("开通前请阅读《会员用户协议》");
        // Colors the agreement name inside the text set on the line above, so the substring has to
        // appear in that text.
        tv_privacy.setSpanColor("《会员用户协议》", ContextCompat.getColor(getContext(), R.color.white));

        if(showRightTitle){
            titlebar.titleView.setText("会员中心");
        }

        // Title bar events go to this anonymous listener, not to the empty onRightClick and
        // onTitleClick overrides further down.
        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                if(showRightTitle){
                    MemberCenterActivity.start(getContext(), 0, -1);
                }
            }
        });
        // Registers this activity on the shared PayUtils instance, so success, cancel and failed
        // reports arrive here.
        PayUtils.getInstance().setPayCallback(this);
        // Sends taps on the button to onClick below.
        setOnClickListener(tv_button);

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_button) {
            // price is turned into text right when the button is tapped, so the dialog gets
            // whatever value the field holds at that moment.
            PaymentDialog paymentDialog = new PaymentDialog(getContext(), "", 107, "" + price, false);
            paymentDialog.listener = new PayDialogListener(this);
            paymentDialog.show();
        }
    }

    /**
     * Runs on every return to the foreground, not only the first time, so the request is repeated
     * each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        EasyHttp.post(this)
                .api(YdnApi.bossMember)
                .request(new HttpCallback<>(new BossMemberListener(this)));
    }


    /**
     * Builds a one-entry JSON body from orderNo; the answer is handled by PayResultListener.
     */
    public final void confirmPayment() {
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("orderno", orderNo);
        EasyHttp.post(this)
                .api(YdnApi.payCallback)
                .json(jsonMap)
                .request(new HttpCallback<>(new PayResultListener(this)));
    }

    /**
     * payType is only logged; confirmPayment does not use it.
     */
    @Override
    public void success(int payType) {
        Logger.d("支付方式: " + payType);
        confirmPayment();
    }

    /**
     * A cancelled payment is logged and sends no request.
     */
    @Override
    public void cancel(int defaultPayType) {
        Logger.d("支付取消: " + defaultPayType);
    }

    /**
     * The user always sees the same fixed text; errorMsg and the two codes are not shown.
     */
    @Override
    public void failed(int defaultPayType, int agreePay, String errorMsg) {
        toast("支付失败");
    }

    /**
     * These hooks are left empty; the real title bar handling is the listener set in initData.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
