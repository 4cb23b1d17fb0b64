/*
 * Hands the cloud game detail activity to the premium-play tips dialog as its listener; it has no
 * methods of its own.
 */
package app.core.main.ui.activity;

import app.core.main.widget.dialog.LightPlayTipsListener;

import com.zenlavel.yunjiwan.ui.activity.CloudGameDetailActivity;

/**
 * 把云游戏详情页交给高级畅玩提示框。
 */
public final class TipsDialogHolder implements LightPlayTipsListener {
    public final CloudGameDetailActivity activity;

    public TipsDialogHolder(CloudGameDetailActivity activity) {
        this.activity = activity;
    }
}
