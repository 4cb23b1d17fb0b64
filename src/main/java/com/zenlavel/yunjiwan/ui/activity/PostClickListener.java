package com.zenlavel.yunjiwan.ui.activity;

import com.zenlavel.yunjiwan.ui.adapter.CirclePostsAdapter;

/**
 * A tap on a comment of the post opens the comment box, as "say something" does.
 */
public final class PostClickListener implements CirclePostsAdapter.OnCommentClickListener {

    public final CircleDetailActivity activity;

    public PostClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(int position) {
        activity.onClick(activity.ll_say_something);
    }
}
