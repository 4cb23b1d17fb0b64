/*
 * Hosts a single GameSubFragment that lists games of every category under the all-games title. The
 * fragment is created in initData with menu_id 0 and placed into fl_content.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.os.Bundle;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameSubFragment;

/**
 * 全部游戏（游戏资讯页的“查看更多”）：游戏中心的全部游戏，分页，可下拉刷新
 */
public class AllGameActivity extends MActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_game;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_all_game);
        GameSubFragment fragment = new GameSubFragment();
        Bundle bundle = new Bundle();
        // menu_id 0: no category, every game
        bundle.putInt("menu_id", 0);
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_content, so the container holds only this
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
