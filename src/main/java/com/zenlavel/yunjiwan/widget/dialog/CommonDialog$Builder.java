/*
 * Builder for a centered dialog with a title, an optional message block and a footer line. The
 * self-typed parameter B makes the setters return the subclass type when the builder is extended.
 * The constructor inflates the layout, sets the iOS-style animation, centers the window and
 * registers the message and footer views for clicks. setMessage shows or hides the message block
 * depending on whether text is present. onClick applies the same shared fast-click check as the
 * other dialog builders, and takes no further action once a click passes it.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.widget.view.SmartTextView;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.helper.Timber;

import java.lang.annotation.Annotation;

import com.zenlavel.yunjiwan.aop.SingleClick;
import l.j.a.a.StringHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

//公用dialog
public class CommonDialog$Builder<B extends CommonDialog$Builder<?>> extends BaseDialog.Builder<B> {
    /**
     * Lazily filled cache of onClick's SingleClick annotation, shared by all instances because it
     * is static.
     */
    public static Annotation onClickAnnotation;
    /**
     * Built once in the static block and used by every onClick call to create the join point that
     * carries the clicked view.
     */
    public static final JoinPoint.StaticPart onClickStaticPart;
    public final ViewGroup container;
    public final SmartTextView titleView;
    public final TextView messageView;
    /**
     * Wrapper around the message; setMessage toggles its visibility instead of the text view's.
     */
    public final View messageLayout;
    public final TextView footerView;
    public boolean autoDismiss = true;

    static {
        Factory factory;
        onClickStaticPart = (factory = new Factory("CommonDialog.java", CommonDialog$Builder.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.widget.dialog.CommonDialog$Builder", "android.view.View",
                "view", "", "void"), 53);
    }

    public CommonDialog$Builder(Context context) {
        super(context);
        this.setContentView(2131427638);
        this.setAnimStyle(AnimAction.ANIM_IOS);
        // 17 is the value of Gravity.CENTER, so the window is centered.
        this.setGravity(17);
        this.container = (ViewGroup)this.findViewById(2131231230);
        SmartTextView textView = (SmartTextView)this.findViewById(2131231919);
        this.titleView = textView;
        textView = (SmartTextView)this.findViewById(2131231723);
        this.messageView = (TextView)this.findViewById(2131231917);
        this.messageLayout = this.findViewById(2131231979);
        this.footerView = (TextView)this.findViewById(2131231918);
        // Only the message and footer views are registered, so only they reach onClick.
        this.setOnClickListener(new View[]{this.messageView, this.footerView});
    }

    /**
     * Resolves the string resource and delegates to setMessage, so the same visibility rule
     * applies.
     */
    public B setMessageRes(int id) {
        this.setMessage(this.getString(id));
        return (B) this;
    }

    public B setMessage(CharSequence text) {
        this.messageView.setText(text);
        View layout = CommonDialog$Builder.this.messageLayout;
        // A null text or one with zero length hides the whole layout with GONE, so it takes no
        // space; setMessage(null) collapses it, and any non-empty text shows it again.
        if(text != null && !"".equals(text.toString())) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        return (B) this;
    }

    /**
     * Sets the footer text only; unlike setMessage it changes no visibility.
     */
    public B setFooterRes(int id) {
        String text = this.getString(id);
        this.footerView.setText(text);
        return (B) this;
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
                annotation = CommonDialog$Builder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            Signature signature = (org.aspectj.lang.reflect.MethodSignature) point.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // The tag combines the class, the method and the clicked view's toString; two clicks
            // count as repeats only if their tags match exactly.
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
                // A passing click only records its time and tag; this onClick runs no other action
                // for the message or footer views.
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
            }
        } catch (Throwable undeclared$) {
            // Rethrows reflection or runtime failures as they are, without wrapping them.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
