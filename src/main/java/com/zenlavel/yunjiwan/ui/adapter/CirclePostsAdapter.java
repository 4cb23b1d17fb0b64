/*
 * Binds comment entities to rows showing a circular avatar through CoilHelper, the nickname, the
 * time text and the content. Taps report the row's adapter position, read at click time, to the
 * listener set on the public field.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CirclePostsEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;

/**
 * The comments under a post: avatar, name, time and text. A tap on a comment goes to the listener.
 */
public final class CirclePostsAdapter extends MAdapter<CirclePostsEntity> {

    /**
     * While null, tapping a comment has no effect.
     */
    public OnCommentClickListener listener;

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    public CirclePostsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        // The comment entity's id serves as the item id.
        return getItem(position).getId();
    }

    public final class Holder extends BaseViewHolder {
        public final ImageView iv_head = findViewById(R.id.iv_head);
        public final TextView tv_user_name = findViewById(R.id.tv_user_name);
        public final TextView tv_time_addr = findViewById(R.id.tv_time_addr);
        public final TextView tv_introduction = findViewById(R.id.tv_introduction);

        Holder() {
            super(R.layout.item_circle_comment);
        }

        @Override
        public void onBindView(int position) {
            CirclePostsEntity comment = getItem(position);
            CoilHelper.Companion.get().loadImageCircle(iv_head, comment.getFigureurl());
            tv_user_name.setText(comment.getNickname());
            tv_time_addr.setText(comment.getTimeStr());
            tv_introduction.setText(comment.getContent());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getBindingAdapterPosition reflects inserts or removals made since binding.
                    // It returns RecyclerView.NO_POSITION (-1) when the holder no longer maps to
                    // an item, and that value reaches the listener unchanged.
                    listener.onCommentClick(getBindingAdapterPosition());
                }
            });
        }
    }
}
