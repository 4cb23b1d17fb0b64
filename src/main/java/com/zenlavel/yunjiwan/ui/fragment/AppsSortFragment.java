package com.zenlavel.yunjiwan.ui.fragment;

/**
 * 应用页的「分类」页：和推荐页一样列出 AppsFragment 给的 menu_id 那一类的应用。
 */
public class AppsSortFragment extends AppsRecommendFragment {
}
