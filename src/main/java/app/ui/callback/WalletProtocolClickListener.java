/*
 * Span click handler for WalletActivity that opens the user agreement page in BrowserViewActivity.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.WalletActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * 钱包 - 用户协议跳转
 */
public final class WalletProtocolClickListener implements CssTextView.SpanClickListener {

    public final WalletActivity activity;

    public WalletProtocolClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick(String url) {
        // The clicked url is ignored; every span opens Constant.Protocol with the fixed title and
        // an empty final argument.
        BrowserViewActivity.launch(activity.getContext(), Constant.Protocol, "用户协议", "");
    }

}
