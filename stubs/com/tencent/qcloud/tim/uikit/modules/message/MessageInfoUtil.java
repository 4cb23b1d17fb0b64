/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

/** Builds messages to send. */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** A custom message carrying the app's data (UTF-8). */
    public static MessageInfo buildCustomMessage(String data) {
        return new MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }
}
