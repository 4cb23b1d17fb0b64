/*
 * Opens the PersonInfoOActivity profile screen for the tapped attention/fans item, passing its
 * itemId and the activity's context.
 */
package app.ui.callback;

import app.ui.adapter.AttentionFansAdapter;
import com.zenlavel.yunjiwan.ui.activity.AttentionOrFansActivity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;

public final class PersonInfoOpenListener implements AttentionFansAdapter.ItemClickListener {

    public final AttentionOrFansActivity activity;

    public PersonInfoOpenListener(AttentionOrFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int itemId) {
        PersonInfoOActivity.start(this.activity.getContext(), itemId);
    }

}
