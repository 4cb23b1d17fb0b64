/*
 * Click listener for a blacklist ViewHolder: a tap on the bound view makes the holder's activity
 * call requestList(1).
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.BlacklistActivity;
import com.zenlavel.yunjiwan.ui.activity.BlacklistActivity.ViewHolder;

public final class BlacklistClickListener implements View.OnClickListener {
    public final ViewHolder holder;

    public BlacklistClickListener(BlacklistActivity.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        holder.activity.requestList(1);
    }
}
