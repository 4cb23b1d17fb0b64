/*
 * Provides one shared span-click handler for CssTextView text links through the static INSTANCE,
 * so callers need not create their own.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.RegisterActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class CssTextLinkListener implements CssTextView.SpanClickListener {
    public static final CssTextLinkListener INSTANCE = new CssTextLinkListener();

    @Override
    public final void onSpanClick(String s) {
        int zero = RegisterActivity.ZERO;
    }
}
