/*
 * A FrameLayout whose status view fields are filled from outside; until mainLayout is set, isShow
 * reports false and hide does nothing. Visibility is the only state this class checks or changes.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 状态布局：盖在内容上方的空数据/网络错误提示。视图由 {@link ui.status.StatusHelper} 首次显示时
 * 加载 R.layout.widget_status_layout 并缓存在下面的字段里。
 */
public class StatusLayout extends FrameLayout {

    /** 状态视图的根布局，首次显示前为 null */
    public ViewGroup mainLayout;
    public LottieAnimationView lottieView;
    public TextView messageView;
    public TextView retryView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 状态视图是否正在显示
     */
    public boolean isShow() {
        // False before mainLayout exists and also when it is INVISIBLE or GONE.
        return mainLayout != null && mainLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏状态视图，露出内容
     */
    public void hide() {
        // INVISIBLE rather than GONE, so the status view keeps its space in the layout.
        if (mainLayout != null && mainLayout.getVisibility() == View.VISIBLE) {
            mainLayout.setVisibility(View.INVISIBLE);
        }
    }
}
