/*
 * On every click, follows the adapter's this$0 reference to its GangUpTypeFragment and makes it
 * load page 1.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.GangUpTypeFragment;

public final class GangUpTypeClickListener2 implements View.OnClickListener {
    public final GangUpTypeFragment.TypeAdapter owner;

    public GangUpTypeClickListener2(GangUpTypeFragment.TypeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GangUpTypeFragment fragment = this.owner.this$0;
        int page = GangUpTypeFragment.currentPage;
        fragment.loadData(1);
    }
}
