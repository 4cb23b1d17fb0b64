/*
 * Lists notice types, one row each, with its title, latest content, time and an unread badge. Each
 * row's count drives both the badge text and whether the badge shows. A tap reports the adapter
 * itself, the row's notice type and its index to the optional listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MessageEntity;

/**
 * 消息通知: one row per notice type with its latest notice, time and unread badge.
 */
public class MessageAdapter extends MAdapter<MessageEntity> {

    public MessageListener listener;

    public MessageAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Ids are row indexes, so they follow list order, not the notice.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /** A tap on a row: the notice type and the row. */
    public interface MessageListener {
        void onItemClick(MessageAdapter adapter, String type, int position);
    }

    public final class ViewHolder extends BaseViewHolder {
        public final TextView title = findViewById(R.id.tv_title);
        public final TextView content = findViewById(R.id.tv_content);
        public final TextView time = findViewById(R.id.tv_time);
        public final TextView badge = findViewById(R.id.tv_num);

        ViewHolder() {
            super(R.layout.item_message);
        }

        @Override
        public void onBindView(int position) {
            MessageEntity item = getItem(position);
            title.setText(item.getTitle());
            content.setText(item.getContent());
            time.setText(item.getAddtime());
            // The count is written even when it is zero, and the next line then hides it: a count
            // of 3 shows a "3" badge, and 0 shows no badge.
            badge.setText(String.valueOf(item.getNum()));
            badge.setVisibility(item.getNum() > 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position passed is the one captured at bind time.
                    listener.onItemClick(MessageAdapter.this, item.getType(), position);
                }
            });
        }
    }
}
