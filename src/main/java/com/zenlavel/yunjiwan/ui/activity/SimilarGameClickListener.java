/*
 * Opens the cloud-game detail page for a tapped similar game. It passes the current activity's
 * gameType, so the new page is launched with the same game type as this one.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.zenlavel.yunjiwan.entity.CloudGameDetailEntity;
import com.zenlavel.yunjiwan.ui.adapter.CloudGameRecommendAdapter;

/** 点一款相似游戏：打开它的云游戏详情（同一种游戏）。 */
public final class SimilarGameClickListener implements CloudGameRecommendAdapter.OnGameClickListener {
    public final CloudGameDetailActivity activity;

    public SimilarGameClickListener(CloudGameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(CloudGameDetailEntity game, int position) {
        // Only the game id is taken from the tapped entity; the type comes from the activity.
        CloudGameDetailActivity.launch(activity, game.getGame_id(), activity.gameType);
    }
}
