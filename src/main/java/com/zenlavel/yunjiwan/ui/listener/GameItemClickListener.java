/*
 * Opens GameDetailActivity for a clicked game in a GameSubFragment's list, using the fragment's
 * context.
 */
package com.zenlavel.yunjiwan.ui.listener;

import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.GameCenterAdapter;
import com.zenlavel.yunjiwan.ui.fragment.GameSubFragment;

/**
 * 点击分类列表里的游戏：打开它的详情页
 */
public final class GameItemClickListener implements GameCenterAdapter.ClickListener {
    public final GameSubFragment fragment;

    public GameItemClickListener(GameSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GameCenterEntity game) {
        // Both ids come from the clicked entity and are passed as they are, with no check.
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
