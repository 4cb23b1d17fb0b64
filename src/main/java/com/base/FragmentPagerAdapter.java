/*
 * Adapter that serves fragments and titles from two parallel lists and keeps the ViewPager's
 * offscreen page limit in step with lazyMode. The ViewPager is captured on the adapter's first
 * startUpdate, so a limit requested before then is applied at that point. Every add, refresh and
 * mode change recomputes it.
 */
package com.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：只有当前页 onResume（Fragment 的 initData 在第一次显示时执行）；
 * 懒加载模式下只预加载相邻一页，否则所有页都留在内存里。
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    public final List<F> fragments = new ArrayList<>();
    public final List<CharSequence> titles = new ArrayList<>();
    public ViewPager viewPager;
    public boolean lazyMode = true;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(FragmentManager manager) {
        // Only the visible page's fragment reaches the resumed state; neighbouring fragments go no
        // further than started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(F fragment) {
        // Adds a null title so titles stays index-aligned with fragments.
        addFragment(fragment, null);
    }

    public void addFragment(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        applyLazyMode();
    }

    /**
     * 数据变了：刷新页面
     */
    public void refresh() {
        notifyDataSetChanged();
        applyLazyMode();
    }

    public void setLazyMode(boolean lazy) {
        lazyMode = lazy;
        applyLazyMode();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            viewPager = (ViewPager) container;
            applyLazyMode();
        }
    }

    private void applyLazyMode() {
        if (viewPager != null) {
            // Lazy mode keeps one page on each side. Otherwise the limit equals the page count,
            // e.g. 4 pages give 4, and an empty adapter still gives 1 because the limit never
            // drops below 1.
            viewPager.setOffscreenPageLimit(lazyMode ? 1 : Math.max(1, getCount()));
        }
    }
}
