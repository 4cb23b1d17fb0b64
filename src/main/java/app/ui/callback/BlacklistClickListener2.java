/*
 * Click handler that calls requestList with 1 on the blacklist activity reached through the
 * callback's outer field.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.BlacklistActivity;

public final class BlacklistClickListener2 implements View.OnClickListener {
    public final BlacklistActivity.ListCallback host2;

    public BlacklistClickListener2(BlacklistActivity.ListCallback aVar) {
        this.host2 = aVar;
    }

    public final void onClick(View view) {
        this.host2.outer.requestList(1);
    }
}
