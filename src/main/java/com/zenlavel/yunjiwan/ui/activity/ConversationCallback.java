/*
 * Handles the IM SDK's conversation lookup for ChatActivity. On success it copies the @-mention
 * list into the activity's chatInfo, refreshes the banner through updateAtInfoLayout and makes the
 * banner clickable. A null conversation or an error is only logged.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zenlavel.base.https.Logger;

import app.ui.callback.AtInfoJumpListener;

import java.util.List;

public class ConversationCallback implements V2TIMValueCallback<V2TIMConversation> {

    public final ChatActivity chatActivity;

    public ConversationCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(V2TIMConversation v2TIMConversation) {
        if (v2TIMConversation == null) {
            Logger.d("getConversation failed");
            return;
        }
        final List<V2TIMGroupAtInfo> atInfoList = v2TIMConversation.getGroupAtInfoList();
        chatActivity.chatInfo.setAtInfoList(atInfoList);
        final V2TIMMessage lastMsg = v2TIMConversation.getLastMessage();
        // Must follow setAtInfoList, because the banner mode is computed from chatInfo's list.
        ChatActivity.updateAtInfoLayout(chatActivity);

        // The click listener gets this callback and the conversation's last message as it was at
        // lookup time.
        chatActivity.mChatLayout.getAtInfoLayout().setOnClickListener(new AtInfoJumpListener(this, lastMsg));
    }

    @Override
    public void onError(int code, String desc) {
        Logger.d("getConversation error:" + code + ", desc:" + desc);
    }
}
