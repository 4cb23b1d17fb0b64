/*
 * Puts menu_id 2 into its own arguments when it is built, so GameSubFragment lists the games of
 * that category.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;

/**
 * 游戏库的“手游”页：手游分类（CommonDataHelper 的游戏库分类 2）的游戏，分页，可下拉刷新
 */
public class ClassifyFingerFragment extends GameSubFragment {

    public ClassifyFingerFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("menu_id", 2);
        setArguments(bundle);
    }
}
