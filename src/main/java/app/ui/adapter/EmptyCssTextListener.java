package app.ui.adapter;

import com.zenlavel.base.widget.CssTextView;

/**
 * Holds no state, so the one shared INSTANCE serves every view.
 */
public final class EmptyCssTextListener implements CssTextView.OnLinkClickListener {
  public static final EmptyCssTextListener INSTANCE = new EmptyCssTextListener();

  @Override
  public final void onLinkClick(String url) {
    // Clicks are ignored
  }
}
