package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

/**
 * Single shared instance. onSpanClick reads the holder flag and does nothing else.
 */
public final class NoopCssListener2 implements CssTextView.SpanClickListener {
	public static final NoopCssListener2 INSTANCE = new NoopCssListener2();

	@Override
	public final void onSpanClick(String str) {
		int value = AnchorMessageAdapter.MessageHolder.DEFAULT_TYPE;
	}
}
