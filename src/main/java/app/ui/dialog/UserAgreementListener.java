/*
 * Opens the user agreement page in BrowserViewActivity for any span click in the permission
 * dialog's text.
 */
package app.ui.dialog;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class UserAgreementListener
        implements CssTextView.SpanClickListener {
    public final PermissionDialog host;

    public UserAgreementListener(PermissionDialog host) {
        this.host = host;
    }

    @Override
    public final void onSpanClick(String url) {
        // The clicked url is ignored; the page comes from Constant.Protocol.
        BrowserViewActivity.launch(host.getContext(), Constant.Protocol, "用户协议", "");
    }
}
