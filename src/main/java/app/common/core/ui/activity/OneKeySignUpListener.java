/*
 * Reports the sign-up outcome by showing the server's text.
 */
package app.common.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.RentOrderDetailActivity;

/**
 * 一键报名的结果：提示服务器的话（成功，或为什么不行）。
 */
public class OneKeySignUpListener implements OnHttpListener<Object> {

    public final RentOrderDetailActivity activity;

    public OneKeySignUpListener(RentOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        // The msg is shown for any code, so success and refusal look the same here.
        activity.toast(JSON.parseObject(result.toString()).getString("msg"));
    }

    @Override
    public void onFail(Exception e) {
        // A network failure shows the raw exception message.
        activity.toast(e.getMessage());
    }
}
