/*
 * Builds a popup with one delete button for a post, which sends a delete request for that post
 * when pressed. A caller sets menuCallback to a PostMenuData holding the adapter holder, the post
 * and its list position. onClick first passes the shared fast-click check. It then follows the
 * holder to its adapter's menu listener and from there to the PostsMineActivity, and posts the
 * post id to the delete endpoint. The activity and position are handed to DeletePostCallback for
 * the response. The popup closes after every accepted click on the button.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.BasePopupWindow;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.entity.CircleEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.ui.activity.PostsMineActivity;
import com.zenlavel.yunjiwan.ui.activity.PostsMineActivity.MenuListener;
import com.zenlavel.yunjiwan.ui.adapter.PostsAdapter;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Objects;

import com.zenlavel.yunjiwan.aop.SingleClick;
import l.c0.a.l.a.DeletePostCallback;
import l.c0.a.l.b.PostMenuData;
import l.j.a.a.StringHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

//删除帖子popup
public final class DelPopupWindow {

    /** The popup's builder: content, clicks and showing. */
    public static final class Builder extends BasePopupWindow.Builder<Builder> {
    public static Annotation onClickAnnotation;
    public static final JoinPoint.StaticPart onClickStaticPart;
    /**
     * The only clickable view; onClick compares the clicked view against it by reference.
     */
    public final TextView deleteButton;
    /**
     * Must be set before the button is pressed for a request to be sent; its holder, post and
     * position fields drive the request.
     */
    public PostMenuData menuCallback;

    static {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DelPopupWindow.java", Builder.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.widget.dialog.DelPopupWindow$Builder", "android.view.View",
                "view", "", "void"), 37);
    }

    public Builder(Context context) {
        super(context);
        this.setContentView(2131427587);
        this.deleteButton = (TextView)this.findViewById(2131231736);
        this.setOutsideTouchable(true);
        this.setOnClickListener(new View[]{this.deleteButton});
    }

    @Override
    @SingleClick
    public void onClick(View rootView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, rootView);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            JoinPoint point = (ProceedingJoinPoint) joinPoint;
            // Static cache filled by reflection on the first click and reused by every instance.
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
            long currentTimeMillis = System.currentTimeMillis();
            //拦截快速重复点击
            if(currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                TextView button = Builder.this.deleteButton;
                // Only the delete button triggers work; any other view just updates the throttle
                // state.
                if(rootView == button) {
                    PostMenuData menuCallback = this.menuCallback;
                    // With no menuCallback the popup only closes and no request is sent.
                    if(menuCallback != null) {
                        PostsAdapter.Holder holder = menuCallback.holder;
                        CircleEntity post = menuCallback.post;
                        int position = menuCallback.position;
                        // this$0$ is the adapter that owns the holder, and its listener is the
                        // route back to the screen; a null listener skips the request.
                        PostsAdapter.OnMenuListener listener = holder.this$0$.listener;
                        if(listener != null) {
                            // The listener must be a PostsMineActivity.MenuListener. The cast
                            // throws ClassCastException otherwise, and the catch below rethrows
                            // it.
                            PostsMineActivity activity = ((MenuListener) listener).this$0;
                            // String concatenation turns the numeric id into text, e.g. 42 becomes
                            // "42", which is sent as the id.
                            String postId = "" + post.getId();
                            int index = PostsMineActivity.DEFAULT_MODE;
                            // Throws NullPointerException before any request is made if the
                            // listener holds no activity.
                            Objects.requireNonNull(activity);
                            HashMap map = new HashMap<>();
                            map.put("id", postId);
                            // Posts a JSON body with the single key "id". The response goes to
                            // DeletePostCallback, which is given the activity and the list
                            // position of the deleted post.
                            EasyHttp.post(activity).api(YdnApi.delPost).json(map)
                                    .request(new HttpCallback<>(new DeletePostCallback(activity, position)));
                        }
                    }

                    // Dismisses even when no request was sent.
                    this.dismiss();
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lets checked exceptions leave onClick unwrapped by casting them to the inferred unchecked
     * type T.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
}
