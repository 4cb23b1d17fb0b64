package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * Single shared instance. onSpanClick reads the holder flag and does nothing else.
 */
public final class NoopCssListener implements CssTextView.SpanClickListener {
	public static final NoopCssListener INSTANCE = new NoopCssListener();

	@Override
	public final void onSpanClick(String str) {
		int value = AnchorMessageAdapter.MessageHolder.DEFAULT_TYPE;
	}
}
