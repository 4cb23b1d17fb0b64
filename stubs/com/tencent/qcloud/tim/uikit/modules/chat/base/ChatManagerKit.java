/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** Loads a chat's messages from the IM. */
public class ChatManagerKit {

    private final ChatInfo chatInfo;

    public ChatManagerKit(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    /** The IM conversation id of the chat. */
    public String conversationID() {
        return (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP ? V2TIMManager.GROUP_PREFIX : V2TIMManager.C2C_PREFIX) + chatInfo.getId();
    }

    /** All messages of the chat, oldest first, as MessageInfo (the list reaches onSuccess). */
    public void loadChatMessages(IUIKitCallBack callBack) {
        V2TIMManager.getMessageManager().getHistoryMessageList(conversationID(), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> infos = new ArrayList<>();
                for (V2TIMMessage message : messages) {
                    infos.add(new MessageInfo(message));
                }
                callBack.onSuccess(infos);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("ChatManagerKit", code, desc);
            }
        });
    }

    /** The messages up to an @ mention: here all of them (every message stays loaded). */
    public void getAtInfoChatMessages(long atInfoMsgSeq, V2TIMMessage lastMessage, IUIKitCallBack callBack) {
        loadChatMessages(callBack);
    }
}
