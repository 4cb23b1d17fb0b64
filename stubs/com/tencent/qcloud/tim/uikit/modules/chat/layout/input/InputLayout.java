/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.ChatGiftFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * The text box, its send button and, when the app sets a gift listener, a gift button that opens the
 * gift panel (the app's ChatGiftFragment) below them; sending hands the message to the message handler.
 */
public class InputLayout extends LinearLayout {

    public final EditText input;
    public final Button send;
    public final Button gift;
    public final FrameLayout giftPanel;
    public MessageHandler mMessageHandler;
    public onStartActivityListener startActivityListener;

    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("输入消息");
        gift = new Button(context);
        gift.setText("礼物");
        gift.setVisibility(GONE);
        send = new Button(context);
        send.setText("发送");
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(gift);
        row.addView(send);
        addView(row);
        giftPanel = new FrameLayout(context);
        giftPanel.setId(View.generateViewId());
        giftPanel.setVisibility(GONE);
        addView(giftPanel);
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

    /** Shows the gift button when open; it opens or closes the gift panel, which tells the listener. */
    public void setGiftClickListener(boolean open, ChatGiftFragment.GiftClickListener listener) {
        gift.setVisibility(open ? VISIBLE : GONE);
        gift.setOnClickListener(v -> {
            if (giftPanel.getVisibility() == VISIBLE) {
                giftPanel.setVisibility(GONE);
                return;
            }
            FragmentActivity activity = (FragmentActivity) getContext();
            ChatGiftFragment fragment = new ChatGiftFragment(activity);
            fragment.setGiftClickListener(listener);
            activity.getSupportFragmentManager().beginTransaction().replace(giftPanel.getId(), fragment).commitNow();
            giftPanel.setVisibility(VISIBLE);
        });
    }

    /** Hides the keyboard and the gift panel. */
    public void hideSoftInput() {
        giftPanel.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }
}
