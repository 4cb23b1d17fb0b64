/*
 * Turns the introduction arrow back when the introduction dialog closes.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.base.BaseDialog;

/** 介绍收起时箭头转回朝下。 */
public final class IntroductionDismissListener implements BaseDialog.OnDismissListener {
    public final CloudGameDetailActivity activity;

    public IntroductionDismissListener(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        // 0 degrees undoes the 180-degree turn applied when the introduction opens.
        activity.iv_right_down.setRotation(0);
    }
}
