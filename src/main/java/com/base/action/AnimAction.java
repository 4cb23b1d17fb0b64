package com.base.action;

import com.zenlavel.yunjiwan.R;

/**
 * 弹窗动画样式
 */
public interface AnimAction {

    /** 按弹出位置选择默认动画 */
    int ANIM_DEFAULT = -1;
    /** 缩放 */
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    /** iOS 风格 */
    int ANIM_IOS = R.style.IOSAnimStyle;
    /** 从左侧滑入 */
    int ANIM_LEFT = R.style.LeftAnimStyle;
}
