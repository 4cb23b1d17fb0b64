/*
 * Stand-in for the live UI kit's chat list (not served): a plain list of "sender：content" lines;
 * a request for the mic (type 15) gets an 同意 button that calls the agree listener.
 */
package com.tencent.qcloud.tim.tuikit.live.component.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatLayout extends LinearLayout {

    public static final int TYPE_LINK_MIC = 15;

    private AgreeListener agreeListener;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A tap on a line's agree button. */
    public interface AgreeListener {
        void onItemClick();
    }

    public void setAgreeListener(AgreeListener listener) {
        agreeListener = listener;
    }

    public void addMessageToList(ChatEntity entity) {
        TextView line = new TextView(getContext());
        line.setText(entity.getSenderName() + "：" + entity.getContent());
        addView(line);
        if (entity.getType() == TYPE_LINK_MIC) {
            TextView agree = new TextView(getContext());
            agree.setText("同意");
            agree.setOnClickListener(v -> {
                if (agreeListener != null) {
                    agreeListener.onItemClick();
                }
            });
            addView(agree);
        }
    }
}
