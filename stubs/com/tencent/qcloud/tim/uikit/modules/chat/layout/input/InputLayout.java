/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/** The text box and its send button; sending hands the message to the message handler. */
public class InputLayout extends LinearLayout {

    public final EditText input;
    public final Button send;
    public MessageHandler mMessageHandler;
    public onStartActivityListener startActivityListener;

    public InputLayout(Context context) {
        super(context);
        input = new EditText(context);
        input.setHint("输入消息");
        send = new Button(context);
        send.setText("发送");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && mMessageHandler != null) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                input.setText("");
            }
        });
    }

    /** Sends what the input layout built. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /** Screens that group chats open (group live, @ member picker). */
    public interface onStartActivityListener {
        boolean handleStartGroupLiveActivity();

        void onStartGroupMemberSelectActivity();
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        startActivityListener = listener;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }
}
