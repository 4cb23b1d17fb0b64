package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CircleEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.yunjiwan.ui.activity.CircleDetailActivity;

import java.util.List;

import app.imageloader.ImageLoaderHelper;

/**
 * Posts of a game circle or of "my posts": author, time, title, text, first image and counters.
 * Tapping a post opens its detail; the more button shows only when a menu listener is set.
 */
public final class PostsAdapter extends MAdapter<CircleEntity> {

    /** Opens the post's menu (my posts: delete); null hides the more button. */
    public OnMenuListener listener;

    public interface OnMenuListener {
        void onMenuClick(Holder holder, CircleEntity post, int position, View anchor);
    }

    public PostsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    public final class Holder extends BaseViewHolder {
        /** The adapter of this row; the menu popup reaches the listener through it. */
        public final PostsAdapter this$0$ = PostsAdapter.this;
        public final ImageView iv_head = findViewById(R.id.iv_head);
        public final TextView tv_user_name = findViewById(R.id.tv_user_name);
        public final TextView tv_time_addr = findViewById(R.id.tv_time_addr);
        public final TextView tv_title = findViewById(R.id.tv_title);
        public final TextView tv_introduction = findViewById(R.id.tv_introduction);
        public final ImageView iv_image = findViewById(R.id.iv_image);
        public final TextView tv_like_num = findViewById(R.id.tv_like_num);
        public final TextView tv_msg_num = findViewById(R.id.tv_msg_num);
        public final ImageView iv_more = findViewById(R.id.iv_more);

        Holder() {
            super(R.layout.item_posts);
        }

        @Override
        public void onBindView(int position) {
            CircleEntity post = getItem(position);
            CoilHelper.Companion.get().loadImageCircle(iv_head, post.getFigureurl());
            tv_user_name.setText(post.getNickname());
            tv_time_addr.setText(post.getTimeStr());
            tv_title.setText(post.getTitle());
            tv_introduction.setText(post.getContent());
            List<String> files = post.getFiles_path();
            if (files == null || files.isEmpty()) {
                iv_image.setVisibility(View.GONE);
            } else {
                iv_image.setVisibility(View.VISIBLE);
                // a video shows its first frame
                ImageLoaderHelper.Companion.getInstance().loadWithFetchers(iv_image, files.get(0), getContext(), 5f);
            }
            tv_like_num.setText(String.valueOf(post.getLike_num()));
            tv_msg_num.setText(String.valueOf(post.getComment_num()));
            iv_more.setVisibility(listener == null ? View.GONE : View.VISIBLE);
            // positions move when rows are removed: read the current one at click time
            iv_more.setOnClickListener(v -> listener.onMenuClick(this, getItem(getBindingAdapterPosition()),
                    getBindingAdapterPosition(), v));
            itemView.setOnClickListener(v -> CircleDetailActivity.launch(getContext(),
                    String.valueOf(getItem(getBindingAdapterPosition()).getId())));
        }
    }
}
