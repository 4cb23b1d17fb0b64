/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.TextView;

/** The title bar of the chat and conversation layouts. */
public interface ITitleBarLayout {

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setLeftIcon(int resId);

    void setRightIcon(int resId);

    TextView getMiddleTitle();

    void setTitle(String title, POSITION position);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);
}
