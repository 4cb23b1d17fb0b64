/*
 * Lists comment notices with the commenter's avatar, name, comment text and time. Row ids come
 * from each notice's own id. A tap sends the adapter, the commenter's user id and the row index to
 * the optional listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MessageCommentEntity;

import app.imageloader.ImageLoaderHelper;

/**
 * 评论消息: avatar, name, comment and time of each comment notice.
 */
public class MessageCommentAdapter extends MAdapter<MessageCommentEntity> {

    public CommentListener listener;

    public MessageCommentAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The entity's id is used rather than the index, so an id stays with its notice when rows
        // move. Because this reads the item, the position must be in range.
        return getItem(position).getId();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /** A tap on a row: the commenting user's id and the row. */
    public interface CommentListener {
        void onItemClick(MessageCommentAdapter adapter, int userId, int position);
    }

    public final class ViewHolder extends BaseViewHolder {
        public final ImageView header = findViewById(R.id.iv_header);
        public final TextView name = findViewById(R.id.tv_name);
        public final TextView content = findViewById(R.id.tv_content);
        public final TextView time = findViewById(R.id.tv_time);

        ViewHolder() {
            super(R.layout.item_message_comment);
        }

        @Override
        public void onBindView(int position) {
            MessageCommentEntity item = getItem(position);
            // Loads the avatar from the notice's figure url and hands the loader the default head
            // drawable.
            ImageLoaderHelper.Companion.getInstance().loadFit(header, item.getFigureurl(), getDrawable(R.drawable.default_head));
            name.setText(item.getNickname());
            content.setText(item.getContent());
            time.setText(item.getAddtime());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // from_id is sent as the user id, and position is the index this row had when
                    // it was bound.
                    listener.onItemClick(MessageCommentAdapter.this, item.getFrom_id(), position);
                }
            });
        }
    }
}
