/*
 * Shows a room's gift ranks as two tabbed pages of GiftRankFragment, received first (valueType 1)
 * and sent second (valueType 2). start passes the room id as an intent extra, and initData reads
 * it, sizes the header image and builds matching tab labels and pages in the same order. The title
 * bar's left button and the back key both open ChatVoiceRoomActivity; only the back key also
 * finishes this screen.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MFragment;
import com.zenlavel.yunjiwan.entity.ImTypeEntity;
import com.zenlavel.yunjiwan.ui.fragment.GiftRankFragment;
import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import com.base.FragmentPagerAdapter;
import app.imageloader.AppUtils;
import com.zenlavel.yunjiwan.widget.tablayout.IndicatorConfig;
import com.zenlavel.yunjiwan.widget.tablayout.ViewPager1Delegate;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import java.util.ArrayList;
import java.util.List;

public class GiftRankActivity extends MActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;
    @BindView(R.id.iv_gift_bg)
    public ImageView iv_gift_bg;
    public String roomId;
    public FragmentPagerAdapter<MFragment> pagerAdapter;

    /** Opens the ranks from a room. */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, GiftRankActivity.class);
        intent.putExtra("roomId", roomId);
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_rank;
    }

    @Override
    public void initData() {
        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                startActivity(ChatVoiceRoomActivity.class);

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Null or empty when started without the extra; the room id parses below handle that case.
        roomId = getIntent().getStringExtra("roomId");


        RelativeLayout.LayoutParams giftLp = (RelativeLayout.LayoutParams) iv_gift_bg.getLayoutParams();
        // The header image is made as tall as the screen is wide, so its height follows the device
        // width.
        giftLp.height = AppUtils.getScreenWidth(this);
        iv_gift_bg.setLayoutParams(giftLp);

        pagerAdapter = new FragmentPagerAdapter<>(this);

        List<ImTypeEntity> list = new ArrayList<>();
        // Empty or missing roomId gives 0; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int receiveRoomId = TextUtils.isEmpty(roomId) ? 0 : Integer.parseInt(roomId);
        String receiveName = getString(R.string.gift_receive_rank);
        GiftRankFragment receiveFragment = new GiftRankFragment();
        Bundle receiveBundle = new Bundle();
        receiveBundle.putInt("valueType", 1);
        receiveFragment.setArguments(receiveBundle);
        list.add(new ImTypeEntity(receiveRoomId, receiveName, receiveFragment));
        int sendRoomId = TextUtils.isEmpty(roomId) ? 0 : Integer.parseInt(roomId);
        String sendName = getString(R.string.gift_send_rank);
        GiftRankFragment sendFragment = new GiftRankFragment();
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("valueType", 2);
        sendFragment.setArguments(sendBundle);
        list.add(new ImTypeEntity(sendRoomId, sendName, sendFragment));
        List<MFragment> fragmentList = new ArrayList<>();
        // Fragments are collected in list order, so page i pairs with tab i.
        for (int i = 0; i < list.size(); i++) {
            fragmentList.add(list.get(i).getFragment());
        }
        for (int i = 0; i < list.size(); i++) {
            String tabName = list.get(i).getName();
            // One label per entry, added in the same order as the pages, so tab positions line up
            // with pager positions.
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_gangup_type, null);
            TextView tv = tabView.findViewById(R.id.tv_add);
            tv.setText(tabName);
            tab_layout.addView(tv);
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            pagerAdapter.addFragment(fragmentList.get(i));
        }
        // Lazy mode is set before refresh() so it applies to the pages being set up.
        pagerAdapter.lazyMode = true;
        pagerAdapter.refresh();
        view_pager.setAdapter(pagerAdapter);
        // Links the pager and the tab layout so selecting one moves the other.
        new ViewPager1Delegate(view_pager, tab_layout, null);
        IndicatorConfig config = tab_layout.tabIndicator;
        config.indicatorWidth = 40;
        config.indicatorStyle = 0;
        config.indicatorOffset = -3;
        // Opens on the first page, the received ranking.
        view_pager.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the voice room screen and finishes this one; returning true keeps the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(ChatVoiceRoomActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
