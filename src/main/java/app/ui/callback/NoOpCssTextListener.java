/*
 * Handles span clicks by ignoring the URL; having no state, its single shared INSTANCE can be
 * reused.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * 不做任何处理的文字点击回调
 */
public final class NoOpCssTextListener implements CssTextView.SpanClickListener {

    public final static NoOpCssTextListener INSTANCE = new NoOpCssTextListener();

    @Override
    public void onSpanClick(String url) {
    }
}
