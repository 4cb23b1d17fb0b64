/*
 * Builds a popup with two text buttons that report a filter choice to a listener and then close.
 * The constructor inflates the layout, finds both buttons and registers the builder as their click
 * handler. onClick first runs a fast-click check that drops a repeated click on the same view
 * inside the SingleClick window. It then maps the clicked view to the key "comment" or "newPost".
 * The check's last time and tag live on the SingleClickAspect singleton, so they are shared with
 * the other builders that use it.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.BasePopupWindow;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.helper.Timber;

import java.lang.annotation.Annotation;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.common.ui.activity.FunnelSelectListener;
import l.j.a.a.StringHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

//全部筛选
public final class CircleFunnelPopupWindow {

    /** The popup's builder: content, clicks and showing. */
    public static final class Builder extends BasePopupWindow.Builder<Builder> {
    /**
     * Cached SingleClick annotation of onClick. It is looked up by reflection on the first click
     * and reused after that, and stays null until then.
     */
    public static Annotation onClickAnnotation;
    /**
     * Static description of onClick's execution, built once in the static block and passed to
     * Factory.makeJP on every click.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;

    public final TextView commentButton;
    /**
     * Receives the chosen key. It may be left null, in which case a click only closes the popup.
     */
    public FunnelSelectListener listener;
    public final TextView newPostButton;

    static {
        Factory factory;
        onClickStaticPart = (factory = new Factory("CircleFunnelPopupWindow.java", Builder.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.widget.dialog.CircleFunnelPopupWindow$Builder",
                "android.view.View", "view", "", "void"), 45);
    }

    @SuppressLint("MissingInflatedId")
    public Builder(Context context) {
        super(context);
        this.setContentView(2131427580);
        this.commentButton = (TextView)this.findViewById(2131231878);
        this.newPostButton = (TextView)this.findViewById(2131231863);
        // Both buttons route to this builder's onClick; a view not listed here never reaches it.
        this.setOnClickListener(new View[]{this.newPostButton, this.commentButton});
    }

    @Override
    @SingleClick
    public void onClick(View rootView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, rootView);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            JoinPoint point = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // getDeclaredMethod can throw NoSuchMethodException; the catch below rethrows it
            // unchanged.
            if(annotation == null) {
                annotation = Builder.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Signature signature = (org.aspectj.lang.reflect.MethodSignature) point.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // The tag is the declaring class, the method name and each argument's toString, so
            // each view gets its own tag and clicks on different buttons never throttle each
            // other.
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
            long currentTimeMillis = System.currentTimeMillis();
            //拦截快速重复点击
            if(currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                // Only accepted clicks update the shared time and tag.
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                if(rootView == this.commentButton) {
                    if(this.listener != null) {
                        this.listener.onSelected("comment");
                    }

                    // Closes the popup whether or not a listener is set.
                    this.dismiss();
                } else if(rootView == this.newPostButton) {
                    if(this.listener != null) {
                        this.listener.onSelected("newPost");
                    }

                    this.dismiss();
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping it: T is inferred as
     * RuntimeException at the call site. The RuntimeException return type lets callers write throw
     * rethrow$(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
}
