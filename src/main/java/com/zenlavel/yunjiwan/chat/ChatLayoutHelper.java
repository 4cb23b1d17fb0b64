package com.zenlavel.yunjiwan.chat;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * Fits the chat layout to the app: the screen's colours on the message list, and gives the screen
 * the message list to draw custom (gift) messages.
 */
public class ChatLayoutHelper {

    public final Context context;
    public final LifecycleOwner owner;
    public ChatLayout chatLayout;

    public ChatLayoutHelper(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    public void customizeChatLayout(ChatLayout layout) {
        chatLayout = layout;
        layout.getMessageLayout().setBackgroundColor(context.getColor(com.zenlavel.yunjiwan.R.color.white));
    }

    public MessageLayout getMessageLayout() {
        return chatLayout.getMessageLayout();
    }
}
