/*
 * Single shared instance that fills CssTextView's span-click slot while discarding every clicked
 * span's text.
 */
package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

public final class EmptyCssTextListener3 implements CssTextView.SpanClickListener {
    public static final EmptyCssTextListener3 INSTANCE = new EmptyCssTextListener3();

    @Override
    public final void onSpanClick(String text) {
        // Span clicks are not handled here.
    }
}
