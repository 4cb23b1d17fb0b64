/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat, oldest first: the sender's name, then the text (or what the custom
 * draw listener puts in); your own messages on the right.
 */
public class MessageLayout extends RecyclerView {

    public final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener customDrawListener;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((RowHolder) holder).bind(position);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public interface OnItemClickListener {
        /** position: the message's index plus one. */
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(Math.max(0, messages.size() - 1));
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    /** The long-press menu of the message at index: copy its text. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        // Only a copy entry is offered, and only when the message has text. The UI kit's own
        // long-press menu also has entries such as delete and recall, and none of those appear
        // here.
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getText() != null) {
            menu.getMenu().add("复制").setOnMenuItemClickListener(item -> {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getText()));
                return true;
            });
        }
        menu.show();
    }

    private final class RowHolder extends ViewHolder implements ICustomMessageViewGroup {
        final TextView name;
        final FrameLayout content;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            content = new FrameLayout(context);
            row.addView(name);
            row.addView(content);
        }

        void bind(int position) {
            MessageInfo info = messages.get(position);
            ((LinearLayout) itemView).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            V2TIMMessage message = info.getTimMessage();
            name.setText(message.getNickName());
            // The row has no avatar, so the name text stands in for it and fires onUserIconClick.
            // In the UI kit, the avatar image fires that callback.
            name.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position + 1, info);
                }
            });
            content.removeAllViews();
            content.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position + 1, info);
                }
                return true;
            });
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && customDrawListener != null) {
                customDrawListener.onDraw(this, info);
            } else {
                // A non-custom message, or a custom one with no draw listener, gets only its text
                // or a fixed placeholder. Images, voice and other kinds get no view of their own
                // here, unlike the UI kit's per-kind rows.
                TextView text = new TextView(itemView.getContext());
                text.setText(info.getText() != null ? info.getText() : "[自定义消息]");
                content.addView(text);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }
    }
}
