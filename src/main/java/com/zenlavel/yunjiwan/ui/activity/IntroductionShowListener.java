/*
 * Turns the introduction arrow when the introduction dialog opens.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.base.BaseDialog;

/** 介绍展开时介绍栏的箭头朝上。 */
public final class IntroductionShowListener implements BaseDialog.OnShowListener {
    public final CloudGameDetailActivity activity;

    public IntroductionShowListener(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BaseDialog dialog) {
        // The 180-degree turn is undone by the dismiss listener, which sets it back to 0.
        activity.iv_right_down.setRotation(180);
    }
}
