/*
 * Stand-in for Tencent IM (com.tencent.imsdk.v2), which is not served: a small in-process IM.
 * It keeps every user's conversations in memory, stores each message in the conversations of its
 * sender and receiver, counts the receiver's unread messages, lists conversations newest first and
 * hands new messages and changed conversations to the listeners of the user who is logged in.
 * The logged-in IM user is the app's logged-in user (Constant.userInfo), so two accounts used one
 * after the other in one process talk to each other.
 *
 * Conversations are keyed "c2c_<userID>" (one-to-one) or "group_<groupID>" (groups); deliver()
 * files a message into one owner's conversation, so group messages and signalling can be added by
 * delivering to each member's "group_" conversation.
 */
package com.tencent.imsdk.v2;

import com.zenlavel.yunjiwan.base.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {

    public static final String C2C_PREFIX = "c2c_";
    public static final String GROUP_PREFIX = "group_";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();

    /** owner userID -> conversationID -> conversation */
    final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    /** userID -> nickname as last seen */
    final Map<String, String> names = new HashMap<>();
    private long seq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    /** The logged-in user's id, or null when nobody is logged in. */
    public String getLoginUser() {
        return Constant.userInfo == null ? null : String.valueOf(Constant.userInfo.getId());
    }

    /** Remembers a user's nickname (shown as the title of conversations with him). */
    public synchronized void rememberName(String userID, String nickname) {
        names.put(userID, nickname);
    }

    synchronized long nextSeq() {
        return ++seq;
    }

    /** The owner's conversation with that id, created when missing. */
    synchronized V2TIMConversation conversation(String owner, String conversationID) {
        Map<String, V2TIMConversation> own = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        V2TIMConversation conversation = own.get(conversationID);
        if (conversation == null) {
            conversation = new V2TIMConversation(conversationID);
            own.put(conversationID, conversation);
        }
        return conversation;
    }

    /** The owner's conversations, the latest message first. */
    synchronized List<V2TIMConversation> conversations(String owner) {
        List<V2TIMConversation> list = new ArrayList<>(conversations.getOrDefault(owner, new HashMap<>()).values());
        list.removeIf(c -> c.getLastMessage() == null);
        list.sort((a, b) -> Long.compare(b.getLastMessage().getSeq(), a.getLastMessage().getSeq()));
        return list;
    }

    /**
     * Files the message into the owner's conversation: unread for the owner when someone else sent
     * it; the logged-in owner's listeners hear of it.
     */
    void deliver(String owner, String conversationID, V2TIMMessage message) {
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = conversation(owner, conversationID);
            conversation.messages.add(message);
            if (!owner.equals(message.getSender())) {
                conversation.unreadCount++;
            }
        }
        if (owner.equals(getLoginUser())) {
            if (!owner.equals(message.getSender())) {
                for (V2TIMAdvancedMsgListener listener : new ArrayList<>(MESSAGES.listeners)) {
                    listener.onRecvNewMessage(message);
                }
            }
            CONVERSATIONS.changed(conversation);
        }
    }
}
