/*
 * Shows a full-screen, swipeable preview of image URLs passed in the launching Intent. start packs
 * the list and a starting index into extras. initData needs the views found by initView; it reads
 * the extras back, feeds the list to a PhotoPreviewAdapter wrapped in a PreviewPagerAdapter, and
 * picks an indicator by image count. For ten or more images this activity listens to page changes
 * and keeps a current/total text up to date in onPageSelected. Tapping any image closes the
 * screen.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.CheckNet;
import com.zenlavel.yunjiwan.aop.DebugLog;
import com.zenlavel.yunjiwan.base.MActivity;

import app.imageutil.BaseAdapter;
import app.core.base.PreviewPagerAdapter;
import app.ui.callback.FinishClickListener;
import app.ui.adapter.PhotoPreviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 *    desc   : 图片大图预览
 */
public final class ImagePreviewActivity extends MActivity implements ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener {

    /** 图片地址 */
    private static final String INTENT_KEY_IN_IMAGE_DATA = "picture";
    /** 下标 */
    private static final String INTENT_KEY_IN_INDEX = "index";

    /** 适配器对象 */
    public PhotoPreviewAdapter adapter;

    /** 预览图 */
    public ViewPager viewPager;

    /** 返回 */
    public RelativeLayout backLayout;

    /** 指示器图 */
    public CircleIndicator indicator;

    /** 指示器文本 */
    public TextView indicatorText;

    @CheckNet
    @DebugLog
    public static void start(Context context, List<String> urlList, int index) {
        // A null or empty list starts nothing, so the preview never opens without at least one
        // URL.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Above 2500 URLs only the one at index is kept, so index must lie within the list. The
        // index extra is still sent, but initData stops at its single-image check: for example,
        // 3000 URLs at index 5 open one image with no indicator.
        if (urlList.size() > 2500) {
            // 图片数量超过2500张时只传当前这一张
            urlList = Collections.singletonList(urlList.get(index));
        }
        // Lists that are not an ArrayList, such as the singleton above, are copied so the extra is
        // an ArrayList, the form initData reads back with getStringArrayListExtra.
        if (urlList instanceof ArrayList) {
            intent.putExtra(INTENT_KEY_IN_IMAGE_DATA, (ArrayList<String>) urlList);
        } else {
            intent.putExtra(INTENT_KEY_IN_IMAGE_DATA, new ArrayList<>(urlList));
        }
        intent.putExtra(INTENT_KEY_IN_INDEX, index);
        // Starting an activity from a non-Activity context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_image_preview_pager);
        backLayout = findViewById(R.id.rl_back);
        indicator = findViewById(R.id.ci_image_preview_indicator);
        indicatorText = findViewById(R.id.tv_image_preview_indicator);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(new FinishClickListener(this));
        // A missing or empty list closes the screen at once, matching the guard in start.
        List<String> list = getIntent().getStringArrayListExtra(INTENT_KEY_IN_IMAGE_DATA);
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }

        adapter = new PhotoPreviewAdapter(this);
        adapter.setData(list);
        adapter.setOnItemClickListener(this);
        viewPager.setAdapter(new PreviewPagerAdapter(adapter));

        // With one image no indicator is shown and the index extra is ignored, since the pager is
        // already on its only page.
        if (list.size() == 1) {
            // 不展示指示器（一张图片的时候）
            return;
        }

        // Two to nine images get the dot indicator bound to the pager. Ten or more get the text
        // indicator, which depends on this activity's page listener to update.
        if (list.size() < 10){
            // 设置圆角指示器
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            // 显示位置指示器（十张及以上图片）
            indicatorText.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(this);
        }

        int index = getIntent().getIntExtra(INTENT_KEY_IN_INDEX, 0);
        // An index past the end is ignored and the pager stays on the first page.
        if (index < list.size()) {
            // After moving to the start page, onPageSelected is called directly so the text shows
            // the position at once; for example, index 3 of 12 images gives 4/12.
            viewPager.setCurrentItem(index);
            // 主动调用切换事件
            onPageSelected(index);
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // 隐藏状态栏和导航栏
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The isFinishing guard keeps repeated taps from calling finish again while the activity
        // is already closing.
        if (isFinishing()) {
            return;
        }
        // 点击后退出
        finish();
    }

    /**
     * {@link ViewPager.OnPageChangeListener}
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 不需要实现
    }

    /**
     * The text is the 1-based position over the adapter's item count, so position 0 of 15 shows
     * 1/15. It is also called for two to nine images, where the text view stays hidden behind the
     * dots.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // 设置位置和数量指示器
        indicatorText.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 不需要实现
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager once it is destroyed, so the pager keeps no
        // listener pointing at it.
        viewPager.removeOnPageChangeListener(this);
    }
}
