/*
 * Click handler that reloads the blacklist on the activity reached through the owner's
 * enclosing-instance field.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.BlacklistActivity;
import com.zenlavel.yunjiwan.ui.activity.BlacklistActivity.RetryCallback;

public final class BlacklistClickListener3 implements View.OnClickListener {

    public final RetryCallback owner;

    public BlacklistClickListener3 (RetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BlacklistActivity activity = owner.this$0;
        int i = BlacklistActivity.ZERO;
        // Passes 1 to requestList on every click, whatever was loaded before.
        activity.requestList(1);
    }
}
