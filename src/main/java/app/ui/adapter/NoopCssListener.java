package app.ui.adapter;

import com.zenlavel.base.widget.CssTextView;

/**
 * Single shared instance. onText reads the holder flag and does nothing else.
 */
public final class NoopCssListener implements CssTextView.TextListener {
	public static final NoopCssListener INSTANCE = new NoopCssListener();

	@Override
	public final void onText(String str) {
		int value = AnchorMessageAdapter.MessageHolder.flag;
	}
}
