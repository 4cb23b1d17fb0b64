/*
 * Screen for editing one rental computer listing. It is started with an optional rentId, requests
 * the listing's goods data on setup, and lets the user enter a title and up to three prices before
 * posting them back. initData reads rentId, labels the title bar and main button by whether an id
 * was given, wires both, and sends getRentGoods to LoadRentGoodsListener. onClick first runs the
 * same-view quick-click filter, then validates the fields, writes the entered prices into
 * rentGoods' spec list by position and sends saveRentGoods to SaveRentGoodsListener. The right
 * title action opens RentCancelDialog only when rentId is non-empty.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.RentGoodsEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.widget.dialog.RentCancelDialog;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import com.app.common.ui.activity.LoadRentGoodsListener;
import app.main.core.activity.RentCancelConfirmListener;
import com.app.common.ui.activity.SaveRentGoodsListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * desc   : 编辑出租电脑界面
 */
public class RentComputerActivity extends MActivity  {

    // cached @SingleClick annotation of onClick
    public static Annotation onClickAnnotation;
    // join point of the @SingleClick advice woven into onClick
    public static final JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Listing id from the launching intent; when it is null or empty, the labels and the id sent
     * to the server both take their no-id form.
     */
    public String rentId;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.tv_button)
    public TextView tv_button;

    @BindView(R.id.et_content)
    public AppCompatEditText et_content;

    @BindView(R.id.et_hours)
    public AppCompatEditText et_hours;

    @BindView(R.id.et_days)
    public AppCompatEditText et_days;

    @BindView(R.id.et_month)
    public AppCompatEditText et_month;

    /**
     * Goods data whose spec list onClick edits in place and serialises; it has to be non-null by
     * the time the button is pressed, as onClick reads its spec list directly.
     */
    public RentGoodsEntity rentGoods;

    static {
        Factory factory = new Factory("RentComputerActivity.java", RentComputerActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.RentComputerActivity", "android.view.View",
                        "view", "", "void"), 102);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, such as the application context,
     * because Android will not start an activity from one without it; a null rentId is treated
     * like an empty one in initData.
     */
    public static void start(Context context,String rentId) {
        Intent intent = new Intent(context, RentComputerActivity.class);
        intent.putExtra("rentId",rentId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_computer;
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either
        // gives the no-id labels with blank right title text.
        rentId = getIntent().getStringExtra("rentId");
        if (TextUtils.isEmpty(rentId)){
            titlebar.rightView.setText("");
            tv_button.setText("立即发布");
        }else{
            titlebar.rightView.setText("取消出租");
            tv_button.setText("保存");
        }

        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Without an id there is nothing to cancel, and the right view shows no text, so a
                // tap on it does nothing.
                if (TextUtils.isEmpty(rentId))return;
                RentCancelDialog.Builder builder = new RentCancelDialog.Builder(getContext());
                builder.setBackgroundDimAmount(0.3f);
                builder.listener = new RentCancelConfirmListener(RentComputerActivity.this);
                builder.show();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });


        setOnClickListener(tv_button);

        HashMap<String, String> map = new HashMap<>();
        // An empty id is sent instead of leaving the key out, so the body always carries both id
        // and a fixed type of "0".
        if (!TextUtils.isEmpty(rentId))map.put("id",rentId);
        else map.put("id","");
        map.put("type","0");

        EasyHttp.post(RentComputerActivity.this)
                .api(YdnApi.getRentGoods)
                .json(map)
                .request(new HttpCallback<>(new LoadRentGoodsListener(this)));



    }


    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // ignores a repeated click on the same view within SingleClick.value() milliseconds
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // aspectOf returns the one shared aspect instance, so mLastTime and mLastTag are also
            // read and written by the list screen's onClick.
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // The reflective lookup runs once and its result is cached in the static field;
            // getDeclaredMethod can throw the checked NoSuchMethodException, which is why the body
            // sits in a try that rethrows through sneakyThrow.
            if (annotation == null) {
                annotation = RentComputerActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // The tag is the declaring class, the method name and the view's toString() in
            // parentheses, so taps on different views give different tags and never block each
            // other.
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            Object[] args = proceedingJoinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // A click is dropped only when both hold: for a value() of 1000, a second tap on the
            // same view 400 ms after the last accepted one gets the toast and returns, while one
            // 1200 ms later passes.
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag);
                ToastUtils.show("点的太快啦");
                return;
            }
            // Set only for accepted clicks, so the window counts from the last click that went
            // through, not from rejected taps.
            aspect.mLastTime = currentTimeMillis;
            aspect.mLastTag = tag;

            if (v == tv_button){
                Editable title =et_content.getText();
                // A blank title stops the save with a prompt before any price is looked at.
                if (title == null || TextUtils.isEmpty(title)){
                    toast("写标题吸引更多人看哦");
                    return;
                }

                Editable hours = et_hours.getText();
                Editable days = et_days.getText();
                Editable month = et_month.getText();

                // Passing needs just one of the three price fields filled.
                if ((hours == null || TextUtils.isEmpty(hours)) && (days == null || TextUtils.isEmpty(days)) && (month == null || TextUtils.isEmpty(month))){
                    toast("至少输入一个起租时长的出租价格");
                    return;
                }

                // Prices map to spec entries by position: hours to index 0, days to index 1, month
                // to index 2.
                List<RentGoodsEntity.SpecListDTO> specList = rentGoods.getSpecList();

                // An empty field leaves that entry's current price as it is, and the size check
                // skips a field that has no entry; with two specs, for example, the month value is
                // ignored. Prices are stored as the typed text, without numeric parsing.
                if (hours != null && !TextUtils.isEmpty(hours) && specList != null && specList.size() >= 1){
                    specList.get(0).setPrice(hours.toString());
                }

                if (days != null && !TextUtils.isEmpty(days) && specList != null && specList.size() >= 2){
                    specList.get(1).setPrice(days.toString());
                }

                if (month != null && !TextUtils.isEmpty(month) && specList != null && specList.size() >= 3){
                    specList.get(2).setPrice(month.toString());
                }

                String titleStr = title.toString();


                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(rentId))map.put("id",rentId);
                else map.put("id","");
                map.put("title",titleStr);
                // The edited list goes through fastjson with pretty formatting on and is sent as a
                // string value inside the JSON body, not as a nested array.
                String json = JSON.toJSONString(rentGoods.getSpecList(), true);
                map.put("specList",json);

                EasyHttp.post(RentComputerActivity.this)
                        .api(YdnApi.saveRentGoods)
                        .json(map)
                        .request(new HttpCallback<>(new SaveRentGoodsListener(this)));
            }
        } catch (Throwable throwable) {
            // Any throwable from the body, including the reflective lookup's checked exception,
            // leaves onClick unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
