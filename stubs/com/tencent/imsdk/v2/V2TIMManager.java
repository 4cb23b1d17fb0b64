/*
 * Stand-in for Tencent IM (com.tencent.imsdk.v2), which is not served: a small in-process IM.
 * It keeps every user's conversations in memory, stores each message in the conversations of its
 * sender and receiver, counts the receiver's unread messages, lists conversations newest first and
 * hands new messages and changed conversations to the listeners of the user who is logged in.
 * The logged-in IM user is the app's logged-in user (Constant.userInfo), so two accounts used one
 * after the other in one process talk to each other.
 *
 * Conversations are keyed "c2c_<userID>" (one-to-one) or "group_<groupID>" (groups); deliver()
 * files a message into one owner's conversation.
 *
 * Groups (voice rooms, see V2TIMGroupManager): create, join, quit, dismiss, send text or custom
 * messages to the other members. Room messages are live only (no conversation is kept for them,
 * as for an audio-video chat room); members hear them through their group and simple message
 * listeners.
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
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    /** owner userID -> conversationID -> conversation */
    final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    /** userID -> nickname as last seen */
    final Map<String, String> names = new HashMap<>();
    /** userID -> avatar as last set */
    final Map<String, String> faces = new HashMap<>();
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

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    /** Forgets every conversation and group (Backend.reset: the user and room ids start again). */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.conversations.clear();
        }
        GROUPS.reset();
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

    /** Sets the logged-in user's name and avatar, which the members of his groups see. */
    public synchronized void setSelfInfo(String nickName, String faceUrl) {
        String me = getLoginUser();
        if (me != null) {
            names.put(me, nickName);
            faces.put(me, faceUrl);
        }
    }

    synchronized V2TIMGroupMemberInfo memberInfo(String userID) {
        return new V2TIMGroupMemberInfo(userID, names.get(userID), faces.get(userID));
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        GROUPS.addListener(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        GROUPS.removeListener(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        GROUPS.addListener(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        GROUPS.removeListener(listener);
    }

    /**
     * Creates a group owned by the logged-in user, who is its only member. Creating again a group
     * one owns starts it afresh; another user's group id is refused.
     */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String me = getLoginUser();
        synchronized (GROUPS) {
            V2TIMGroupManager.Group group = GROUPS.groups.get(groupID);
            if (me == null) {
                callback.onError(V2TIMGroupManager.ERR_NOT_LOGGED_IN, "未登录");
                return;
            }
            if (group != null && !group.owner.equals(me)) {
                callback.onError(V2TIMGroupManager.ERR_GROUP_ID_IN_USE, "群组 ID 已被使用");
                return;
            }
            group = new V2TIMGroupManager.Group(groupID, me);
            group.members.add(me);
            GROUPS.groups.put(groupID, group);
        }
        callback.onSuccess(groupID);
    }

    /** The logged-in user joins the group; the other members hear of it. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String me = getLoginUser();
        V2TIMGroupManager.Group group;
        synchronized (GROUPS) {
            group = GROUPS.groups.get(groupID);
            if (me == null || group == null) {
                V2TIMGroupManager.fail(callback, me == null ? V2TIMGroupManager.ERR_NOT_LOGGED_IN : V2TIMGroupManager.ERR_GROUP_NOT_FOUND, me == null ? "未登录" : "群组不存在");
                return;
            }
            group.members.add(me);
        }
        List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
        entered.add(memberInfo(me));
        GROUPS.tellMembers(group, me, V2TIMGroupListener.class, l -> l.onMemberEnter(groupID, entered));
        callback.onSuccess();
    }

    /** The logged-in user leaves the group; the other members hear of it. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        String me = getLoginUser();
        V2TIMGroupManager.Group group;
        synchronized (GROUPS) {
            group = GROUPS.member(groupID, callback);
            if (group == null) {
                return;
            }
            group.members.remove(me);
        }
        V2TIMGroupMemberInfo left = memberInfo(me);
        GROUPS.tellMembers(group, me, V2TIMGroupListener.class, l -> l.onMemberLeave(groupID, left));
        callback.onSuccess();
    }

    /** The owner dismisses the group; the other members hear of it. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        String me = getLoginUser();
        V2TIMGroupManager.Group group;
        synchronized (GROUPS) {
            group = GROUPS.member(groupID, callback);
            if (group == null) {
                return;
            }
            if (!group.owner.equals(me)) {
                callback.onError(V2TIMGroupManager.ERR_NO_PERMISSION, "只有群主可以解散群组");
                return;
            }
            GROUPS.groups.remove(groupID);
        }
        V2TIMGroupMemberInfo owner = memberInfo(me);
        GROUPS.tellMembers(group, me, V2TIMGroupListener.class, l -> l.onGroupDismissed(groupID, owner));
        callback.onSuccess();
    }

    public V2TIMMessage sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGES.createTextMessage(text);
        return sendGroup(message, groupID, callback, (V2TIMSimpleMsgListener l, V2TIMGroupMemberInfo sender) ->
                l.onRecvGroupTextMessage(String.valueOf(message.seq), groupID, sender, text));
    }

    public V2TIMMessage sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGES.createCustomMessage(customData);
        return sendGroup(message, groupID, callback, (V2TIMSimpleMsgListener l, V2TIMGroupMemberInfo sender) ->
                l.onRecvGroupCustomMessage(String.valueOf(message.seq), groupID, sender, customData));
    }

    /** Hands a message of the logged-in user to the other members of his group. */
    private V2TIMMessage sendGroup(V2TIMMessage message, String groupID, V2TIMValueCallback<V2TIMMessage> callback,
                                   java.util.function.BiConsumer<V2TIMSimpleMsgListener, V2TIMGroupMemberInfo> event) {
        V2TIMGroupManager.Group group;
        synchronized (GROUPS) {
            group = GROUPS.member(groupID, callback);
        }
        if (group == null) {
            return message;
        }
        String me = getLoginUser();
        message.sender = me;
        message.nickName = names.get(me);
        message.groupID = groupID;
        message.seq = nextSeq();
        V2TIMGroupMemberInfo sender = memberInfo(me);
        GROUPS.tellMembers(group, me, V2TIMSimpleMsgListener.class, l -> event.accept(l, sender));
        callback.onSuccess(message);
        return message;
    }
}
