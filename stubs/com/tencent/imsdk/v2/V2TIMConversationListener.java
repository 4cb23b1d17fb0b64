/*
 * Stand-in for Tencent IM's conversation listener (see V2TIMManager): the logged-in user's
 * conversations that got a message or were read.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
