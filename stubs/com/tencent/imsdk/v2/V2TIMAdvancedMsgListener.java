/*
 * Stand-in for Tencent IM's message listener (see V2TIMManager): messages that reach the
 * logged-in user.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
