/*
 * Builds the game-library pager. Tab labels come from the cached category list. Pages are the PC
 * category fragment, followed by the finger and H5 fragments only when their AppConfig flags allow
 * them. The pager and the tab layout are then linked through ViewPager1Delegate, and both start at
 * index 0.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.FragmentPagerAdapter;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.CommonCategoryEntity;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName HGameLibFragment
 * @Description 游戏库
 */
public class HGameLibFragment extends TitleBarFragment<MActivity> {
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h_game_lib;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        List<CommonCategoryEntity> commonCategoryEntityList = CommonDataHelper.getInstance().getGameLibCategoryEntity();

        List<TitleBarFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ClassifyPcFragment());
        // The optional pages are appended in a fixed order, so the positions of the later
        // fragments shift when a flag is off.
        if (AppConfig.isShowAppStore()) {
            fragmentList.add(new ClassifyFingerFragment());
        }
        if (AppConfig.isShowH5Game()) {
            fragmentList.add(new ClassifyH5Fragment());
        }


        // The number of tabs follows the category list, not fragmentList.
        for (int i = 0; i < commonCategoryEntityList.size(); i++) {
            String str = commonCategoryEntityList.get(i).getName();
            // The item layout is inflated without a parent, and only its inner text view is added
            // to the tab layout.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tl_child, null);
            View childView = view.findViewById(R.id.tv_tab_name);
            ((TextView) childView).setText(str);
            tab_layout_inside.addView(childView);
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            pagerAdapter.addFragment(fragmentList.get(i));
        }

        // Lazy mode is set on the adapter before it is attached to the pager.
        pagerAdapter.setLazyMode(true);
        view_pager.setAdapter(pagerAdapter);
        new ViewPager1Delegate(view_pager, tab_layout_inside, false);

        // The tab selector and the pager are both set to the first index so that they begin in
        // step.
        tab_layout_inside.selector.selectIndex = 0;
        view_pager.setCurrentItem(0);
    }

}
