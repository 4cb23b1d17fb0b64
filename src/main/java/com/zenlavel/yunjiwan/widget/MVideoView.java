/*
 * A VideoView whose measured size is taken from the parent's constraints rather than from the
 * video.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 游戏详情页顶部的视频播放器：系统 VideoView，按父布局给出的大小铺满。
 */
public class MVideoView extends VideoView {

    public MVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 takes the spec's size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so the video's aspect ratio never affects the size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
