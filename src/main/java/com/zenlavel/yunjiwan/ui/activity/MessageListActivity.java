/*
 * Shows the message screen: a tab layout over a view pager with two pages, contacts and chat. Each
 * page is described by an ImTypeEntity that pairs a title with its fragment. Tab titles and
 * adapter pages come from that one list in the same order, so tab i matches page i. The screen
 * opens on the chat page, and the close button finishes the activity.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MFragment;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.ui.fragment.ChatFragment;
import com.zenlavel.yunjiwan.ui.fragment.ContactsFragment;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

import com.base.FragmentPagerAdapter;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 消息
 */
public class MessageListActivity extends MActivity {

    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;

    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;

    /**
     * Filled in the same order as the tabs, with lazy mode on.
     */
    public FragmentPagerAdapter<MFragment> fragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initData() {
        setOnClickListener(rl_close);

        fragmentAdapter = new FragmentPagerAdapter<>(this);
        List<ImTypeEntity> imTypeEntities = new ArrayList<>();
        //联系人
        String str = getString(R.string.contacts);
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle b00 = new Bundle();
        // Each fragment gets an empty arguments bundle before it is stored in its entity.
        contactsFragment.setArguments(b00);
        imTypeEntities.add(new ImTypeEntity(0,str,contactsFragment));
        //聊天
        String str1 = getString(R.string.chat);
        ChatFragment chatFragment = new ChatFragment();
        Bundle b11 = new Bundle();
        chatFragment.setArguments(b11);
        imTypeEntities.add(new ImTypeEntity(0,str1,chatFragment));
        //获取所有tab对应的fragment
        List<MFragment> fragmentsList = new ArrayList<>();
        // Taken from the entity list so the page order matches the tab title order built below.
        for (int i = 0;i<imTypeEntities.size();i++){
            fragmentsList.add(imTypeEntities.get(i).getFragment());
        }

        //设置tab
        for (int i = 0; i < imTypeEntities.size(); i++) {
            String tabTitle = imTypeEntities.get(i).getName();
            // Each tab is the tv_add TextView from an item_gangup_type layout inflated with no
            // parent, which is what the lint suppression covers.
            @SuppressLint("InflateParams") TextView itemTabView = (TextView) LayoutInflater.from(this.getActivity()).inflate(R.layout.item_gangup_type, null).findViewById(R.id.tv_add);
            itemTabView.setText(tabTitle);
            tab_layout.addView(itemTabView);
        }

        //设置adapter
        for (int i = 0; i < fragmentsList.size(); i++) {
            fragmentAdapter.addFragment(fragmentsList.get(i));
        }
        // Lazy mode is set before refresh(), and both happen before the adapter is attached to the
        // pager.
        fragmentAdapter.lazyMode = true;
        fragmentAdapter.refresh();

        view_pager.setAdapter(fragmentAdapter);

        // Created only after the adapter is set and the tabs are added, so the pager and the tab
        // layout both have their content when they are linked; the instance itself is not kept.
        new ViewPager1Delegate(view_pager, tab_layout, null);

        tab_layout.tabIndicator.indicatorWidth = 40;
        tab_layout.tabIndicator.indicatorStyle = 1;
        tab_layout.tabIndicator.indicatorOffset = -3;

        //设置选中第二个tab
        view_pager.setCurrentItem(1);

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Only the close button is registered, so any other view is ignored.
        if (v == rl_close) {
            finish();
        }
    }

}
