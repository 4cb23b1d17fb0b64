/*
 * When a linked span in the splash screen's text is clicked, it opens the in-app browser on
 * Constant.Protocol with a fixed title. The clicked text is ignored, so every span opens the same
 * page.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class ProtocolLinkCallback implements CssTextView.SpanClickListener {

    public final SplashActivity activity;

    public ProtocolLinkCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(String text) {
        BrowserViewActivity.launch(activity.getContext(), Constant.Protocol, "用户协议", "");
    }

}
