/*
 * Keeps a GangUpTypeFragment for CrowdListAdapter's CrowdCallback; the class adds no method beyond
 * its constructor.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.ui.fragment.GangUpTypeFragment;

import app.ui.adapter.CrowdListAdapter;

public final class GangUpTypeItemListener implements CrowdListAdapter.CrowdCallback {
    public final GangUpTypeFragment fragment;

    public GangUpTypeItemListener(GangUpTypeFragment fragment) {
        this.fragment = fragment;
    }
}
