/*
 * Builds a cancelable, scale-animated tips dialog that a single dismiss image closes. onClick
 * carries the single-click guard inline. It turns the call into a class.method(args) tag, checks
 * the tag and the current time against the last accepted click stored on the shared
 * SingleClickAspect, and acts only on clicks that are not repeats. Because that last time and tag
 * sit on the aspect, any other handler guarded through it affects this one too.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import java.lang.annotation.Annotation;

import com.zenlavel.yunjiwan.aop.SingleClick;
import l.j.a.a.StringHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

//盲盒说明dialog
public final class BlindBoxTipsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Filled by reflection on the first click and reused on every later click.
         */
        public static Annotation onClickAnnotation;
        /**
         * Built once in the static block; each click wraps it in a fresh join point.
         */
        public static final JoinPoint.StaticPart onClickStaticPart;
        public final ImageView dismissButton;

        static {
            Factory factory;
            onClickStaticPart = (factory = new Factory("BlindBoxTipsDialog.java", Builder.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.widget.dialog.BlindBoxTipsDialog$Builder",
                    "android.view.View", "view", "", "void"), 48);
        }

        public Builder(Context context) {
            super(context);
            this.setContentView(2131427579);
            this.setAnimStyle(AnimAction.ANIM_SCALE);
            this.setGravity(17);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            this.setBackgroundDimAmount(0.3F);
            this.dismissButton = (ImageView)this.findViewById(2131231088);
            LastLineSpaceTextView tipsTextView = (LastLineSpaceTextView)this.findViewById(2131231706);
            // Only the dismiss image is registered, so onClick never receives another view from
            // this dialog.
            this.setOnClickListener(new View[]{this.dismissButton});
        }

        @Override
        @SingleClick
        public void onClick(View rootView) {
            try {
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
                // The tag is class.method(args): for example, the builder's class name, then
                // .onClick(, then the clicked view's toString, then ). Two taps on the same view
                // therefore give equal tags.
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
                // A tap is dropped only if fewer than value() ms have passed since the last
                // accepted tap and the tag matches. With value 1000, taps at 0 and 400 ms on the
                // same view drop the second, while a tap on another view at 400 ms passes.
                long currentTimeMillis = System.currentTimeMillis();
                //拦截快速重复点击
                if(currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                    Timber.tag("SingleClick");
                    Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                            tag);
                    ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
                } else {
                    // Only accepted taps move the stored time, so rejected taps never stretch the
                    // window.
                    aspect.mLastTime = currentTimeMillis;
                    aspect.mLastTag = tag;
                    ImageView button = Builder.this.dismissButton;
                    if(rootView == button) {
                        this.dismiss();
                    }
                }
            } catch (Throwable undeclared$) {
                // Any Throwable, checked ones included, leaves unchanged through rethrow$.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * The unchecked cast throws the Throwable as it is. The method never returns; its return
         * type only lets callers write throw rethrow$(...).
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
