/*
 * Stand-in for Tencent IM's conversation manager (see V2TIMManager): the logged-in user's
 * conversations of the in-process IM and their listeners.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {

    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversation: "c2c_<id>" or "group_<id>"; a bare id means a user. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String owner = im.getLoginUser();
        if (owner == null) {
            callback.onError(6014, "未登录");
            return;
        }
        boolean prefixed = conversationID.startsWith(V2TIMManager.C2C_PREFIX) || conversationID.startsWith(V2TIMManager.GROUP_PREFIX);
        callback.onSuccess(im.conversation(owner, prefixed ? conversationID : V2TIMManager.C2C_PREFIX + conversationID));
    }

    /** The logged-in user's conversations that hold messages, the latest first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String owner = im.getLoginUser();
        if (owner == null) {
            callback.onError(6014, "未登录");
            return;
        }
        callback.onSuccess(im.conversations(owner));
    }

    void changed(V2TIMConversation conversation) {
        for (V2TIMConversationListener listener : new ArrayList<>(listeners)) {
            listener.onConversationChanged(Collections.singletonList(conversation));
        }
    }
}
