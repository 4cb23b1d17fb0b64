/*
 * Shows a payment-success screen whose only action is a link to the order list. Callers open it
 * through start, passing whether the purchase was a VIP one, and initData reads that flag back to
 * hide the link for VIP purchases. onClick runs the SingleClickAspect throttle inline. It builds a
 * tag from the method signature and the clicked view, then compares the tag and the current time
 * with the last tag and time stored on the aspect instance. Only a click that passes opens
 * OrderActivity and closes this screen.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.Timber;

import java.lang.annotation.Annotation;

import com.zenlavel.yunjiwan.aop.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

public class PaySuccessActivity extends MActivity {

    public static Annotation onClickAnnotation;
    /**
     * Describes onClick as a method-execution join point. The static block builds it once, and
     * every click uses it to create its own join point.
     */
    public static final org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart;

    @BindView(R.id.tv_view_order)
    public TextView tv_view_order;
    /**
     * Copied from the "isVip" extra in initData; it is false when the extra is missing.
     */
    public boolean isVip;

    // onClick 的切入点信息
    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PaySuccessActivity.java", PaySuccessActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.PaySuccessActivity", "android.view.View", "view",
                        "", "void"), 48);
    }

    /**
     * A non-Activity context, such as the application context, has no task to start into, so the
     * intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, boolean isVip) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("isVip", isVip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData() {
        setOnClickListener(tv_view_order);
        isVip = (getIntent().getBooleanExtra("isVip", false));
        // For a VIP payment the order link is set to GONE, so it takes no space and receives no
        // clicks.
        if (isVip) {
            tv_view_order.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this activity as both caller and target, with the clicked
            // view as its only argument.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            org.aspectj.lang.JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // getDeclaredMethod throws NoSuchMethodException if onClick's signature changes.
                // The catch block below rethrows that exception unchanged.
                annotation = PaySuccessActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            org.aspectj.lang.Signature signature = (org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // The tag is the declaring class name, ".onClick(", the view's toString and ")". With
            // one argument the loop adds no comma. Two clicks on the same view object therefore
            // give equal tags.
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
            // 间隔时间内重复点击同一方法则拦截
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                // Blocked click. For example, with value() 1000 and a repeat on the same view 400
                // ms after an accepted click, 400 < 1000 and the tags match, so the click is only
                // logged and shown as a toast. mLastTime is not updated, so the window still
                // counts from the accepted click.
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                // The accepted click's time and tag are stored before it is handled. A repeat
                // within the window is then blocked even while this handler is still running.
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                if (v == tv_view_order) {
                    Context context = getContext();
                    Intent intent = new Intent(context, OrderActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    // Finishing after the start call removes the payment screen from the back
                    // stack, so Back from the order list does not return here.
                    finish();
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw only gives the catch block an ending statement.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original Throwable, checked or
        // not, leaves unchanged.
        throw (T) thrown;
    }
}
