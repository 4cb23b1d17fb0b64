/*
 * Span click listener that ignores each click, shared through the single INSTANCE.
 */
package app.ui.dialog;

import com.zenlavel.yunjiwan.widget.CssTextView;

public final class NoOpCssListener implements CssTextView.SpanClickListener {
    public static final NoOpCssListener INSTANCE = new NoOpCssListener();

    @Override
    public final void onSpanClick(String url) {
    }
}
