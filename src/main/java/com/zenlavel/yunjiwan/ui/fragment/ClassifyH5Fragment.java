package com.zenlavel.yunjiwan.ui.fragment;

/**
 * 游戏库的“H5游戏”页：与 H5 页相同的 H5 游戏列表
 */
public class ClassifyH5Fragment extends H5Fragment {
}
