/*
 * Stand-in for Tencent IM's UI kit (com.tencent.qcloud.tim.uikit), which is not served: plain views
 * over the in-process IM of com.tencent.imsdk.v2 (see V2TIMManager), with the members the app calls.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** Rows: the initial of the title as avatar, title, the last message and the unread badge. */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {

    public final List<ConversationInfo> data = new ArrayList<>();
    ConversationListLayout.OnItemClickListener onItemClickListener;
    ConversationListLayout.OnItemLongClickListener onItemLongClickListener;
    private int avatarRadius;

    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        notifyDataSetChanged();
    }

    public void setData(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ConversationInfo info = data.get(position);
        String title = info.getTitle() == null ? "" : info.getTitle();
        // The avatar is only the title's first character on a plain coloured shape. The UI kit
        // shows the conversation's face image there instead.
        holder.avatar.setText(title.isEmpty() ? "" : title.substring(0, 1));
        ((GradientDrawable) holder.avatar.getBackground()).setCornerRadius(avatarRadius);
        holder.title.setText(title);
        V2TIMMessage last = info.getLastMessage();
        // Every last message that is not text shows the same fixed gift label, whatever its kind.
        // The UI kit describes each kind, such as image or voice, in its own words.
        holder.message.setText(last == null ? "" : last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? last.getTextElem().getText() : "[礼物]");
        holder.unread.setText(String.valueOf(info.getUnRead()));
        holder.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, info);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.OnItemLongClick(v, position, info);
            }
            return true;
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView avatar;
        public final TextView title;
        public final TextView message;
        public final TextView unread;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int size = (int) (44 * context.getResources().getDisplayMetrics().density);
            avatar = new TextView(context);
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFF3F8CFF);
            avatar.setBackground(shape);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            message = new TextView(context);
            texts.addView(title);
            texts.addView(message);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(0xFFFF3B30);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(unread);
        }
    }
}
