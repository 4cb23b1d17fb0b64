package com.zenlavel.yunjiwan.widget.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Links a ViewPager and a {@link DslTabLayout}: turning a page selects its tab, and tapping a
 * tab turns to its page. forceSmoothScroll true or false always or never animates the turn;
 * null animates it only to a neighbouring page.
 */
public class ViewPager1Delegate extends ViewPager.SimpleOnPageChangeListener
        implements DslTabLayout.OnTabSelectListener {
    public final ViewPager viewPager;
    public final DslTabLayout tabLayout;
    public final Boolean forceSmoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.forceSmoothScroll = forceSmoothScroll;
        viewPager.addOnPageChangeListener(this);
        tabLayout.onTabSelectListener = this;
        tabLayout.setCurrentItem(viewPager.getCurrentItem(), false);
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentItem(position, false);
    }

    @Override
    public void onTabSelected(int index) {
        boolean smooth = forceSmoothScroll != null ? forceSmoothScroll
                : Math.abs(viewPager.getCurrentItem() - index) <= 1;
        viewPager.setCurrentItem(index, smooth);
    }
}
