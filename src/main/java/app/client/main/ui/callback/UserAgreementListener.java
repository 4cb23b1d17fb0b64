/*
 * Any click on the span opens the in-app browser at Constant.Protocol with the title "用户协议" and an
 * empty last argument.
 */
package app.client.main.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * 登录页《用户协议》的点击：打开用户协议的网页（应用内浏览器）
 */
public class UserAgreementListener implements CssTextView.SpanClickListener {

    public final LoginActivity activity;

    public UserAgreementListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick(String info) {
        BrowserViewActivity.launch(activity.getContext(), Constant.Protocol, "用户协议", "");
    }
}
