/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/** One message of a chat as the layouts show it. */
public class MessageInfo {

    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** The sender's user id (null before the message is sent). */
    public String getFromUser() {
        return timMessage.getSender();
    }

    /** The text of a text message, else null. */
    public String getText() {
        return timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? timMessage.getTextElem().getText() : null;
    }
}
