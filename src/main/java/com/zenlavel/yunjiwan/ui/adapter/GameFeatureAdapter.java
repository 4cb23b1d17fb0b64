/*
 * Reuses the recommendation card adapter unchanged: each item is a game group, and the card shows
 * the group's first game.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 精选：每项是一组游戏，卡片显示这组的第一个（与推荐 GameRecomAdapter 相同的卡片）
 */
public class GameFeatureAdapter extends GameRecomAdapter {

    public GameFeatureAdapter(@NonNull Context context) {
        super(context);
    }
}
