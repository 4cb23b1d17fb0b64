/*
 * Singleton span listener. A click only reads AnchorMessageAdapter.MessageHolder.DEFAULT_TYPE into
 * a local and changes nothing.
 */
package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

public final class FollowTextClickListener implements CssTextView.SpanClickListener {

    public static final FollowTextClickListener INSTANCE = new FollowTextClickListener();

    @Override
    public final void onSpanClick(String text) {
        int type = AnchorMessageAdapter.MessageHolder.DEFAULT_TYPE;
    }
}
