/*
 * Collects a name and an identity value and submits them for verification. initData shows a
 * VerifiedDialog as soon as the screen initializes and registers the submit button. onClick
 * debounces through the SingleClickAspect state it shares with other screens, checks the name
 * field and then the identity field, and posts both as JSON together with the member's id.
 * VerifiedSubmitListener, wrapped in an HttpCallback, handles the response.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.widget.RippleView;
import com.zenlavel.yunjiwan.widget.dialog.VerifiedDialog;

import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.zenlavel.yunjiwan.aop.SingleClick;
import lib.common.core.ui.activity.VerifiedDialogListener;
import lib.common.core.ui.activity.VerifiedSubmitListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class VerifiedActivity extends MActivity {
    /**
     * Holds onClick's SingleClick annotation, looked up by reflection on the first click and then
     * reused.
     */
    public static Annotation clickAnnotation;
    public static final JoinPoint.StaticPart joinPointStaticPart;
    @BindView(R.id.et_identity)
    public AppCompatEditText et_identity;
    @BindView(R.id.et_name)
    public AppCompatEditText et_name;
    @BindView(R.id.rv_submit)
    public RippleView rv_submit;

    // Join point of onClick used by the woven @SingleClick advice
    static {
        Factory factory = new Factory("VerifiedActivity.java", VerifiedActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.VerifiedActivity",
                        "android.view.View", "view", "", "void"), 69);
    }

    /**
     * The extra flag is added only when the context is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VerifiedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427420;
    }

    @Override
    public void initData() {
        VerifiedDialog.Builder builder = new VerifiedDialog.Builder(getContext());
        // The dialog is built and shown on every initData, before the user touches the form.
        builder.listener = new VerifiedDialogListener(this);
        builder.show();
        // rv_submit is the only view registered, so onClick reacts to no other view.
        setOnClickListener(new View[]{rv_submit});
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            SingleClick singleClick = (SingleClick) clickAnnotation;
            if (singleClick == null) {
                singleClick = VerifiedActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = singleClick;
            }
            // Inlined advice: ignore a repeated click on the same method within the annotated interval
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            // The tag is the class name, ".onClick(", the view's toString and ")", so it differs
            // from UninstallManagerActivity's tag even though both share one aspect instance.
            StringBuilder sb = new StringBuilder(methodSignature.getDeclaringType().getName() + "." + methodSignature.getName());
            sb.append("(");
            Object[] args = proceedingJoinPoint.getArgs();
            int i = 0;
            while (i < args.length) {
                Object obj = args[i];
                if (i == 0) {
                    sb.append(obj);
                } else {
                    sb.append(", ");
                    sb.append(obj);
                }
                i++;
            }
            sb.append(")");
            String sb2 = sb.toString();
            long currentTimeMillis = System.currentTimeMillis();
            // With value() 500, a second click 300 ms after an accepted one with the same tag is
            // dropped, while one 600 ms after goes through.
            if (currentTimeMillis - aspectOf.mLastTime < singleClick.value() && sb2.equals(aspectOf.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()), sb2);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                aspectOf.mLastTime = currentTimeMillis;
                aspectOf.mLastTag = sb2;
                if (view == this.rv_submit) {
                    Editable text = this.et_name.getText();
                    // The name is checked first; when it is empty the identity field is not
                    // checked at all.
                    if (text == null || TextUtils.isEmpty(text)) {
                        toast("\u8bf7\u8f93\u5165\u60a8\u7684\u771f\u5b9e\u59d3\u540d");
                        return;
                    }
                    Editable text2 = this.et_identity.getText();
                    if (text2 == null || TextUtils.isEmpty(text2)) {
                        toast("\u8bf7\u8f93\u5165\u4e2d\u56fd\u5927\u9646\u8eab\u4efd\u8bc1\u53f7");
                    } else {
                        MemberEntity memberEntity = Constant.memberEntity;
                        // With no member set, a valid form sends nothing and shows no message.
                        if (memberEntity != null) {
                            long id = memberEntity.getId();
                            HashMap hashMap = new HashMap();
                            // The member id gets a fixed suffix, so id 42 is sent as
                            // "42-demoplay".
                            hashMap.put("user_id", id + "-demoplay");
                            hashMap.put("card", this.et_identity.getText().toString());
                            hashMap.put("true_name", this.et_name.getText().toString());
                            // The host comes from AppConfig.getVerifyHostUrl() and the path from
                            // YdnApi.setSmrz; the body is a JSON object with the three keys above.
                            EasyHttp.post(this).server(AppConfig.getVerifyHostUrl()).api(YdnApi.setSmrz).json(hashMap).request(new HttpCallback<>(new VerifiedSubmitListener(this)));
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable as it is, so checked reflection exceptions leave
            // onClick undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
