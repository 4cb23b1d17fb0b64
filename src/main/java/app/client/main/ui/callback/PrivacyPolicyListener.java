package app.client.main.ui.callback;

import android.content.Intent;
import android.net.Uri;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * 登录页《隐私政策》的点击：打开隐私政策的网页
 */
public class PrivacyPolicyListener implements CssTextView.SpanClickListener {

    public final LoginActivity activity;

    public PrivacyPolicyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick(String info) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.Privacy)));
    }
}
