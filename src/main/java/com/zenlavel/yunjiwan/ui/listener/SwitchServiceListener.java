/*
 * Makes the server picked in the switch dialog the fragment's target by storing its cluster id in
 * fragment.clusterId, then closes the dialog and names the server in a toast.
 */
package com.zenlavel.yunjiwan.ui.listener;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.entity.SwitchServiceEntity;
import com.zenlavel.yunjiwan.ui.fragment.HComputerFragment;
import com.zenlavel.yunjiwan.widget.dialog.SwitchServiceBuilder;

/** 选定的服务器成为要连接的集群（clusterId），下次连接云电脑时直接连它。 */
public final class SwitchServiceListener implements SwitchServiceBuilder.OnSwitchListener {
    public final HComputerFragment fragment;

    public SwitchServiceListener(HComputerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitch(BaseDialog dialog, SwitchServiceEntity service) {
        // A null dialog is allowed and only skips the dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the id is stored here; no connection is made until the user connects.
        fragment.clusterId = service.getClusterId();
        fragment.toast("已切换到" + service.getName());
    }
}
