/*
 * Shared stateless instance for CssTextView's span-click callback; onSpanClick ignores the text it
 * is given.
 */
package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

public final class EmptyCssLinkListener implements CssTextView.SpanClickListener {
    public static final EmptyCssLinkListener INSTANCE = new EmptyCssLinkListener();

    @Override
    public final void onSpanClick(String text) {
        // Span clicks are not handled here.
    }
}
