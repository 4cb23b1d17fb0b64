/*
 * Offers a choice between going on to account destruction and cancelling. initData sends both
 * ripple buttons to the activity's click handler. onClick, guarded by a single-click check, opens
 * DestroyVerifyCodeActivity for the destroy button or finishes the screen for cancel.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.widget.RippleView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import com.zenlavel.yunjiwan.aop.SingleClick;

public class DestroyAccountActivity extends MActivity {
    /**
     * Cached SingleClick annotation of onClick, looked up by reflection on the first click and
     * reused after that.
     */
    public static Annotation onClickAnnotation;
    /**
     * Join point description for onClick, built once in the static block and used to create the
     * join point on each click.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("DestroyAccountActivity.java", DestroyAccountActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.DestroyAccountActivity", "android.view.View",
                "view", "", "void"), 45);
    }

    @BindView(2131231475)
    public RippleView rv_destroy;
    @BindView(2131231468)
    public RippleView rv_cancel;

    @Override
    public int getLayoutId() {
        return 2131427375;
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void initData() {
        // Both buttons route to onClick below.
        setOnClickListener(rv_destroy, rv_cancel);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Applies the SingleClick aspect inline. A tag built from class, method and arguments is
        // compared with the last tag stored on the aspect instance. A repeat within
        // singleClick.value() milliseconds is logged, toasted and dropped.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = DestroyAccountActivity.onClickAnnotation;
            if (annotation == null) {
                annotation = DestroyAccountActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                DestroyAccountActivity.onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // 以 类名.方法名(参数) 作为这次点击的标记
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            Object[] args = proceedingJoinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // Arguments are joined with a comma and space; with the single View argument the
                // tag is the full class name, ".onClick(", the view's toString and ")".
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // A click is dropped only when both hold: the same tag, and less than value() ms since
            // the last recorded click. The time and tag live on the aspect instance returned by
            // aspectOf, so every method guarded by it compares against the same record.
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                // Recorded before the action runs, so the next click is measured from this one.
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                if (v == rv_destroy) {
                    Context context = getContext();
                    Intent intent = new Intent(context, DestroyVerifyCodeActivity.class);
                    // getContext may not be an Activity, and starting an activity from such a
                    // context needs FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else if (v == rv_cancel) {
                    finish();
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable from the reflection or the click action propagates unchanged through
            // the generic rethrow.
            throw rethrow(throwable);
        }
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
