/*
 * Click handler tied to a GangUpHolder: any click asks the holder's owning GangUpFragment to run
 * loadTypes(), ignoring which view was clicked.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment.GangUpHolder;

public final class GangUpActionClickListener implements View.OnClickListener {
    public final GangUpHolder holder;

    public GangUpActionClickListener(GangUpHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GangUpFragment fragment = this.holder.owner;
        fragment.loadTypes();
    }
}
