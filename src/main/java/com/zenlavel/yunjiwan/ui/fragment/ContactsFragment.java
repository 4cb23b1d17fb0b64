/*
 * Builds a two-page pager for the contacts screen, one page per follow direction, with a matching
 * row of text tabs. initData first collects ImTypeEntity records that each hold an index, a label
 * and a page fragment. It then walks that list three times: to gather the fragments, to add one
 * label view per record to the tab layout, and to add each fragment to the adapter. Because all
 * three walks use the same order, tab i always selects page i.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MFragment;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

import com.base.FragmentPagerAdapter;
import com.zenlavel.yunjiwan.widget.tablayout.IndicatorConfig;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends TitleBarFragment<MActivity> {
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;

    public FragmentPagerAdapter<MFragment> pagerAdapter;

    @Override
    public void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);

        List<ImTypeEntity> tabBeanList = new ArrayList<>();

        String format = getString(R.string.attention_me);
        AttentionMeFragment attentionMe = new AttentionMeFragment();
        // Each page gets an empty argument bundle, so it starts with no extra parameters.
        Bundle bundle1= new Bundle();
        attentionMe.setArguments(bundle1);
        tabBeanList.add(new ImTypeEntity(0,format,attentionMe));


        format = getString(R.string.attention_other);
        AttentionOtherFragment attentionOther = new AttentionOtherFragment();
        Bundle bundle0 = new Bundle();
        attentionOther.setArguments(bundle0);
        tabBeanList.add(new ImTypeEntity(1,format,attentionOther));


        List<MFragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < tabBeanList.size(); i++) {
            mFragmentList.add(tabBeanList.get(i).getFragment());
        }
        for (int i = 0; i < tabBeanList.size(); i++) {
            String format1 = tabBeanList.get(i).getName();
            // A fresh item_gangup_type view is inflated for each tab without a parent, and only
            // its tv_add text view is placed into the tab layout.
            TextView tv_add = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_gangup_type, null).findViewById(R.id.tv_add);
            tv_add.setText(format1);
            tab_layout.addView(tv_add);
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            pagerAdapter.addFragment(mFragmentList.get(i));
        }

        // Config
        FragmentPagerAdapter<MFragment> pagerAdapter2 = this.pagerAdapter;
        // lazyMode is set before refresh, and both happen before the adapter reaches the pager.
        pagerAdapter2.lazyMode = true;
        pagerAdapter2.refresh();
        view_pager.setAdapter(this.pagerAdapter);
        // binds the pager to the tab layout
        new ViewPager1Delegate(view_pager, tab_layout, null);
        // The indicator settings are written after the delegate links pager and tabs; the width
        // here is 40, against 35 on the game screen.
        IndicatorConfig indicator = tab_layout.tabIndicator;
        int f = 40;
        indicator.indicatorWidth = f;
        indicator.indicatorStyle = 0;
        indicator.indicatorOffset = -3;
        // Opening on index 0 shows the attention-me page, the first record added.
        view_pager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking runs only outside debug builds, with start on resume paired with
        // end on pause.
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }
}
