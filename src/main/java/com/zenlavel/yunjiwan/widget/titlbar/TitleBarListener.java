package com.zenlavel.yunjiwan.widget.titlbar;

import android.view.View;

/**
 * 标题栏点击监听：左侧、中间标题、右侧。未重写的回调不做任何事。
 */
public interface TitleBarListener {

    /**
     * 左项被点击
     */
    default void onLeftClick(View view) {
    }

    /**
     * 标题被点击
     */
    default void onTitleClick(View view) {
    }

    /**
     * 右项被点击
     */
    default void onRightClick(View view) {
    }
}
