/*
 * Any click on the span, whatever info it carries, opens the in-app browser at Constant.Privacy
 * with the title "隐私政策" and an empty last argument.
 */
package app.client.main.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * 登录页《隐私政策》的点击：打开隐私政策的网页（应用内浏览器）
 */
public class PrivacyPolicyListener implements CssTextView.SpanClickListener {

    public final LoginActivity activity;

    public PrivacyPolicyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick(String info) {
        BrowserViewActivity.launch(activity.getContext(), Constant.Privacy, "隐私政策", "");
    }
}
