/*
 * Stand-in for Tencent IM's conversation (see V2TIMManager): one user's conversation with a user
 * or a group, its messages and unread count.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;
    List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith(V2TIMManager.GROUP_PREFIX) ? V2TIM_GROUP : V2TIM_C2C;
    }

    /** The other user of a one-to-one conversation, else null. */
    public String getUserID() {
        return getType() == V2TIM_C2C ? conversationID.substring(V2TIMManager.C2C_PREFIX.length()) : null;
    }

    public String getGroupID() {
        return getType() == V2TIM_GROUP ? conversationID.substring(V2TIMManager.GROUP_PREFIX.length()) : null;
    }

    /** The other user's nickname as last seen, else the id. */
    public String getShowName() {
        String id = getType() == V2TIM_C2C ? getUserID() : getGroupID();
        String name = V2TIMManager.getInstance().names.get(id);
        return name == null ? id : name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The @ mentions of the logged-in user in a group conversation (none in one-to-one ones). */
    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }
}
