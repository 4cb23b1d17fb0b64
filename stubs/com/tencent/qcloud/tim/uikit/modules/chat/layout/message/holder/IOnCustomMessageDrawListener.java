/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Draws the content of a custom message's row. */
public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo);
}
