/*
 * Opens the privacy policy in BrowserViewActivity when a span in the splash text is clicked. The
 * clicked text is ignored, so every span opens the same page.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class SplashPrivacyListener implements CssTextView.SpanClickListener {

    public final SplashActivity activity;

    public SplashPrivacyListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(String text) {
        BrowserViewActivity.launch(activity.getContext(), Constant.Privacy, "隐私政策", "");
    }
}
