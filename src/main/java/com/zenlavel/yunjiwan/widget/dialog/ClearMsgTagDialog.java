/*
 * Shows a cancelable confirmation dialog for clearing message marks. Cancel closes it. Confirm
 * closes it and sends a GET to the readAllTag endpoint for the MessageActivity held by callback.
 * Clicks pass the same inline single-click guard as the other dialogs, keyed on a
 * class.method(args) tag and on the last accepted time and tag kept on the shared
 * SingleClickAspect. callback has to be set before confirm is tapped; without it confirm does
 * nothing and the dialog stays open.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.ui.activity.MessageActivity;

import java.lang.annotation.Annotation;
import java.util.Objects;

import com.zenlavel.yunjiwan.aop.SingleClick;
import l.c0.a.l.a.ClearMsgCallback;
import l.c0.a.l.a.ReadAllTagCallback;
import l.j.a.a.StringHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

//清空消息标记提示dialog
public final class ClearMsgTagDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Filled by reflection on the first click, then reused.
         */
        public static Annotation onClickAnnotation;
        public static final JoinPoint.StaticPart onClickStaticPart;

        public final TextView cancelButton;
        /**
         * Set by the caller after construction; its activity is passed both to EasyHttp.get and to
         * ReadAllTagCallback.
         */
        public ClearMsgCallback callback;
        public final TextView confirmButton;

        static {
            Factory factory;
            onClickStaticPart = (factory = new Factory("ClearMsgTagDialog.java", Builder.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.widget.dialog.ClearMsgTagDialog$Builder",
                    "android.view.View", "view", "", "void"), 45);
        }

        public Builder(Context context) {
            super(context);
            this.setContentView(2131427582);
            this.setAnimStyle(AnimAction.ANIM_SCALE);
            this.setGravity(17);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            this.cancelButton = (TextView)this.findViewById(2131231711);
            this.confirmButton = (TextView)this.findViewById(2131231896);
            // Both texts route to onClick, which tells them apart by reference comparison.
            this.setOnClickListener(new View[]{this.cancelButton, this.confirmButton});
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
                // Tags include the clicked view, so with value 500 and an accepted cancel tap 300
                // ms earlier, a confirm tap still passes.
                long currentTimeMillis = System.currentTimeMillis();
                //拦截快速重复点击
                if(currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                    Timber.tag("SingleClick");
                    Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                            tag);
                    ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
                } else {
                    // The guard records the tap before the buttons are checked, so even a tap that
                    // ends up doing nothing restarts the window.
                    aspect.mLastTime = currentTimeMillis;
                    aspect.mLastTag = tag;
                    TextView button = Builder.this.cancelButton;
                    if(rootView == button) {
                        this.dismiss();
                    } else {
                        button = Builder.this.confirmButton;
                        if(rootView == button) {
                            // With no callback the confirm tap is swallowed: it is recorded by the
                            // guard but has no other effect.
                            ClearMsgCallback callback = this.callback;
                            if(callback != null) {
                                BaseDialog dialog = this.getDialog();
                                MessageActivity activity = callback.activity;
                                // A callback without an activity throws here, before the dialog is
                                // dismissed or any request is sent; the catch below rethrows it
                                // unchanged.
                                Objects.requireNonNull(activity);
                                // getDialog may return null; the request is still sent in that
                                // case.
                                if(dialog != null) {
                                    dialog.dismiss();
                                }
                                // The dialog is closed first, so the reply is handled entirely by
                                // ReadAllTagCallback and not by this builder.
                                EasyHttp.get(activity).api(YdnApi.readAllTag).request(new HttpCallback<>(new ReadAllTagCallback(activity)));
                            }
                        }
                    }
                }
            } catch (Throwable undeclared$) {
                // Checked and unchecked throwables alike propagate unchanged out of onClick.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Throws its argument through an unchecked cast and never returns.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
