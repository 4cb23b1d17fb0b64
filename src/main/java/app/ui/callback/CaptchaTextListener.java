/*
 * Span-click callback for a CssTextView; it holds no state, so the one shared INSTANCE serves
 * every caller.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.InputCaptchaActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

public final class CaptchaTextListener implements CssTextView.SpanClickListener {

    public static final CaptchaTextListener INSTANCE = new CaptchaTextListener();

    @Override
    public final void onSpanClick(String str) {
        int i = InputCaptchaActivity.DEFAULT_CODE;
    }
}
