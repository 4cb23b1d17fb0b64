/*
 * Puts menu_id 1 into its own arguments when it is built, so GameSubFragment lists the games of
 * that category.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;

/**
 * 游戏库的“端游”页：端游分类（CommonDataHelper 的游戏库分类 1）的游戏，分页，可下拉刷新
 */
public class ClassifyPcFragment extends GameSubFragment {

    public ClassifyPcFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("menu_id", 1);
        setArguments(bundle);
    }
}
