/*
 * Span click handler that opens the member service agreement at Constant.Protocol in
 * BrowserViewActivity. The clicked span text is ignored, so any span wired to this handler opens
 * the same page.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class MemberAgreementClickListener implements CssTextView.SpanClickListener {
    public final OpenCloudPayActivity activity;

    public MemberAgreementClickListener(OpenCloudPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(String spanText) {
        OpenCloudPayActivity activity = this.activity;
        String url = Constant.Protocol;
        String title = "会员服务协议";
        // Passed empty as the launch's noNeedPop argument.
        String noNeedPop = "";
        BrowserViewActivity.launch(activity.getContext(), url, title, noNeedPop);
    }
}
