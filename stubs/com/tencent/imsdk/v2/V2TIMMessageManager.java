/*
 * Stand-in for Tencent IM's message manager (see V2TIMManager): creates, sends and lists messages
 * of the in-process IM.
 */
package com.tencent.imsdk.v2;

import com.zenlavel.yunjiwan.base.Constant;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    /**
     * Sends a message from the logged-in user to a user (one-to-one): it lands in the sender's
     * conversation with the receiver and, unread, in the receiver's conversation with the sender.
     */
    public void sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String sender = im.getLoginUser();
        if (sender == null) {
            callback.onError(6014, "未登录");
            return;
        }
        if (receiver == null || receiver.isEmpty() || receiver.equals(sender)) {
            callback.onError(6017, "接收者无效");
            return;
        }
        message.sender = sender;
        message.nickName = Constant.userInfo.getNickname();
        message.userID = receiver;
        message.seq = im.nextSeq();
        im.rememberName(sender, message.nickName);
        im.deliver(sender, V2TIMManager.C2C_PREFIX + receiver, message);
        im.deliver(receiver, V2TIMManager.C2C_PREFIX + sender, message);
        callback.onSuccess(message);
    }

    /** The messages of one of the logged-in user's conversations, oldest first. */
    public void getHistoryMessageList(String conversationID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String owner = im.getLoginUser();
        if (owner == null) {
            callback.onError(6014, "未登录");
            return;
        }
        List<V2TIMMessage> list;
        synchronized (im) {
            list = new ArrayList<>(im.conversation(owner, conversationID).messages);
        }
        callback.onSuccess(list);
    }

    /** Marks the logged-in user's conversation read. */
    public void markAsRead(String conversationID) {
        V2TIMManager im = V2TIMManager.getInstance();
        String owner = im.getLoginUser();
        if (owner == null) {
            return;
        }
        V2TIMConversation conversation = im.conversation(owner, conversationID);
        if (conversation.unreadCount != 0) {
            conversation.unreadCount = 0;
            V2TIMManager.getConversationManager().changed(conversation);
        }
    }
}
