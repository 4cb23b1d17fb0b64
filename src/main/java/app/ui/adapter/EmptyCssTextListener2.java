/*
 * Shared stateless span-click listener: INSTANCE can be attached to any CssTextView, and
 * onSpanClick ignores the clicked text and changes no state.
 */
package app.ui.adapter;

import com.zenlavel.yunjiwan.widget.CssTextView;

// 对于空监听器，创建一个单例
public final class EmptyCssTextListener2 implements CssTextView.SpanClickListener {
    public static final EmptyCssTextListener2 INSTANCE = new EmptyCssTextListener2();

    @Override
    public final void onSpanClick(String text) {
        int state = CommentAdapter.SubCommentAdapter.SubCommentHolder.TYPE;
    }
}
