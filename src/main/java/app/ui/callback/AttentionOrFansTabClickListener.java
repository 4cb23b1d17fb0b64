/*
 * For every click, ignoring which view fired it, calls loadData(1) on the activity reached through
 * the stored tab holder, the same call the page listener makes.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.AttentionOrFansActivity;

/**
 * 我的关注/粉丝 - Tab选择
 */
public final class AttentionOrFansTabClickListener implements View.OnClickListener {

    public final AttentionOrFansActivity.AttentionOrFansTabHolder holder;

    public AttentionOrFansTabClickListener(AttentionOrFansActivity.AttentionOrFansTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.loadData(1);
    }

}
