/*
 * Builds a cancelable, scale-animated prompt with cancel and confirm texts that never closes
 * itself. Each tap is forwarded to listener together with the current BaseDialog, and closing is
 * left to the listener. Taps pass the same inline single-click guard, keyed on a
 * class.method(args) tag and on the last accepted time and tag kept on the shared
 * SingleClickAspect.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.helper.Timber;

import java.lang.annotation.Annotation;

import com.zenlavel.yunjiwan.aop.SingleClick;
import l.j.a.a.StringHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

//金币不足提示dialog
public final class CoinShortDialog {

    //金币不足提示dialog
    public static final class Builder extends BaseDialog.Builder<Builder> {
        public static Annotation onClickAnnotation;
        public static final JoinPoint.StaticPart onClickStaticPart;
        public final TextView cancelButton;
        /**
         * Set by the caller. While it is null, both buttons do nothing beyond being recorded by
         * the guard.
         */
        public CoinShortListener listener;
        public final TextView confirmButton;

        static {
            Factory factory;
            onClickStaticPart = (factory = new Factory("CoinShortDialog.java", Builder.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.widget.dialog.CoinShortDialog$Builder", "android.view.View",
                    "view", "", "void"), 45);
        }

        public Builder(Context context) {
            super(context);
            this.setContentView(2131427583);
            this.setAnimStyle(AnimAction.ANIM_SCALE);
            this.setGravity(17);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            this.cancelButton = (TextView)this.findViewById(2131231711);
            this.confirmButton = (TextView)this.findViewById(2131231896);
            // The two texts are the only click targets; onClick matches them by reference.
            this.setOnClickListener(new View[]{this.cancelButton, this.confirmButton});
        }

        @Override
        @SingleClick
        public void onClick(View rootView) {
            try {
                // Each tap gets a new join point with this builder as both this and target and the
                // clicked view as its sole argument; the tag is built from that argument.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, rootView);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                JoinPoint point = (ProceedingJoinPoint) joinPoint;
                Annotation annotation = onClickAnnotation;
                if(annotation == null) {
                    annotation = Builder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    onClickAnnotation = annotation;
                }
                SingleClick singleClick = (SingleClick) annotation;
                Signature signature = (org.aspectj.lang.reflect.MethodSignature) point.getSignature();
                String className = signature.getDeclaringType().getName();
                String methodName = signature.getName();
                StringBuilder builder = new StringBuilder(StringHelper.concat(className, ".", methodName));
                builder.append("(");
                Object[] args = point.getArgs();
                for(int i = 0; i < args.length; i++) {
                    Object arg = args[i];
                    if(i == 0) {
                        builder.append(arg);
                    } else {
                        builder.append(", ");
                        builder.append(arg);
                    }
                }
                String tag = builder.append(")").toString();
                // With value 1000 and an accepted confirm tap at time t, another confirm tap
                // before t+1000 is dropped with a log line and a toast. A tap at t+1000 or later
                // passes.
                long currentTimeMillis = System.currentTimeMillis();
                //拦截快速重复点击
                if(currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                    Timber.tag("SingleClick");
                    Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                            tag);
                    ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
                } else {
                    // Stored before the button checks, so every accepted tap resets the window,
                    // whichever view it hit.
                    aspect.mLastTime = currentTimeMillis;
                    aspect.mLastTag = tag;
                    TextView button = Builder.this.cancelButton;
                    if(rootView == button) {
                        if(this.listener != null) {
                            // getDialog can hand the listener null, so onCancel and onConfirm must
                            // cope with that.
                            this.listener.onCancel(this.getDialog());
                        }
                    } else {
                        button = Builder.this.confirmButton;
                        if(rootView == button) {
                            if(this.listener != null) {
                                // The dialog stays open unless onConfirm closes it.
                                this.listener.onConfirm(this.getDialog());
                            }
                        }
                    }
                }
            } catch (Throwable undeclared$) {
                // Any Throwable, checked or not, is rethrown unchanged.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Throws its argument through an unchecked cast; the RuntimeException return type only
         * lets callers write throw rethrow$(...).
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
