/*
 * Single shared SpanClickListener, reached through INSTANCE, for CssTextView text whose span
 * clicks should do nothing.
 */
package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

public final class EmptyCssTextListener implements CssTextView.SpanClickListener {
  public static final EmptyCssTextListener INSTANCE = new EmptyCssTextListener();

  @Override
  public final void onSpanClick(String url) {
    // Clicks are ignored
  }
}
