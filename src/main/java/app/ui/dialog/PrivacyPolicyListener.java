/*
 * Opens the privacy policy page in BrowserViewActivity for any span click in the permission
 * dialog's text.
 */
package app.ui.dialog;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class PrivacyPolicyListener
        implements CssTextView.SpanClickListener {
    public final PermissionDialog host;

    public PrivacyPolicyListener(PermissionDialog host) {
        this.host = host;
    }

    @Override
    public final void onSpanClick(String url) {
        // The clicked url is ignored; the page comes from Constant.Privacy.
        BrowserViewActivity.launch(host.getContext(), Constant.Privacy, "隐私政策", "");
    }
}
