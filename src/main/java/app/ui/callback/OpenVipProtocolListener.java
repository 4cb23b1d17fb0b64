/*
 * Opens the membership service agreement in the in-app browser when a link span on the open-VIP
 * screen is tapped.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * 会员服务协议监听器
 */
public final class OpenVipProtocolListener implements CssTextView.SpanClickListener {

    public final OpenVipActivity activity;

    public OpenVipProtocolListener(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(String url) {
        // The clicked url is ignored, so every span opens Constant.Protocol with the same title
        // and an empty last argument.
        BrowserViewActivity.launch(activity.getContext(),Constant.Protocol,"会员服务协议","");
    }
}
