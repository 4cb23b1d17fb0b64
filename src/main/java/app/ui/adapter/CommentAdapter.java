/*
 * Displays top-level comments, and each comment carries its own nested list of replies. Every
 * CommentHolder owns a SubCommentAdapter attached to its inner WrapRecyclerView, and each bind
 * hands that adapter the comment's getParent list, which SubCommentHolder rows then render. Click
 * listeners are rebuilt on every bind and carry the holder, the entity and its getIs_dianz state.
 * Likes reach the outer adapter's actionListener through CommentHolder.onLikeClick. Each holder
 * reads its item by position from its own adapter, so each adapter's data must match the rows it
 * shows.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ImageLoaderHelper;
import app.ui.callback.CommentReplyListener;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CommentEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import java.util.List;

public class CommentAdapter extends MAdapter {

    /**
     * Receives comment actions from onLikeClick. It may stay null, and then a like click has no
     * effect.
     */
    public CommentActionListener actionListener;

    public CommentAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type gets the same comment holder, because getItemViewType only defers to
        // MAdapter.
        return createCommentHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseViewHolder createCommentHolder() {
        return new CommentHolder();
    }

    /**
     * This is an inner class so it can reach the adapter's getItem, getString, getColor and
     * actionListener. Its constructor is private, so holders come only from createCommentHolder.
     */
    public final class CommentHolder extends BaseViewHolder {

        /**
         * ProfileTextClickListener and FansTextClickListener read this constant when their span is
         * clicked.
         */
        public static final int TYPE = 0;
        public LastLineSpaceTextView contentView;
        public LinearLayout giveLayout, gatherLayout, messageLayout;
        public TextView giveNumView, gatherNumView, messageNumView, timeView;
        public CssTextView attentionView, fansView;
        public WrapRecyclerView replyList;
        public ImageView avatarView;
        public LastLineSpaceTextView nameView;
        public SubCommentAdapter subCommentAdapter;
        public final CommentAdapter adapter = CommentAdapter.this;

        private CommentHolder() {
            super(R.layout.item_comment);
            // Each holder gets its own reply adapter, which keeps rows apart. The adapter outlives
            // recycling and is refilled with setData on every bind.
            subCommentAdapter = new SubCommentAdapter(CommentAdapter.this.getContext());
            avatarView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            attentionView = itemView.findViewById(R.id.tv_attention);
            fansView = itemView.findViewById(R.id.tv_fans);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            giveLayout = itemView.findViewById(R.id.ll_give);
            giveNumView = itemView.findViewById(R.id.tv_give_num);
            gatherLayout = itemView.findViewById(R.id.ll_gather);
            gatherNumView = itemView.findViewById(R.id.tv_gather_num);
            messageLayout = itemView.findViewById(R.id.ll_message);
            messageNumView = itemView.findViewById(R.id.tv_message_num);
            replyList = itemView.findViewById(R.id.recycleview);
            // The adapter is attached in the constructor, so the inner list already has it when
            // the first onBindView calls setData.
            replyList.setAdapter(subCommentAdapter);
        }

        @Override
        public void onBindView(int position) {
            CommentEntity item = (CommentEntity) CommentAdapter.this.getItem(position);
            // A null item returns before any view is touched, so a recycled row keeps what it last
            // showed.
            if (item == null) {
                return;
            }
            // The attention and fans counts are fixed at 0. The same "0" text is passed to
            // setClickSpan together with the profile or fans span listener and the CFF5200 color.
            attentionView.setText(CommentAdapter.this.getString(R.string.attention_num, 0));
            fansView.setText(CommentAdapter.this.getString(R.string.fans_num, 0));
            attentionView.setClickSpan("0", ProfileTextClickListener.INSTANCE, false, CommentAdapter.this.getColor(R.color.CFF5200));
            fansView.setClickSpan("0", FansTextClickListener.INSTANCE, false, CommentAdapter.this.getColor(R.color.CFF5200));
            String nickName = item.getNickname();
            nameView.setText(nickName);
            String content = item.getContent();
            contentView.setText(content);
            String photoUrl = item.getFigureurl();
            ImageLoaderHelper.Companion.getInstance().loadFit(avatarView, photoUrl, CommentAdapter.this.getDrawable(R.drawable.ic_default_header));
            String createTime = item.getAddtime();
            timeView.setText(createTime);
            String giveNum = item.getDianz();
            // TextUtils.isEmpty treats null and empty alike, so either case shows "0".
            giveNumView.setText(TextUtils.isEmpty(giveNum) ? "0" : giveNum);
            String gatherNum = item.getStep();
            gatherNumView.setText(TextUtils.isEmpty(gatherNum) ? "0" : gatherNum);
            int messageNum = item.getParent_count();
            // String concatenation turns the int into its text, so 3 becomes "3".
            messageNumView.setText(messageNum + "");
            List<CommentEntity.ParentBean> parent = item.getParent();
            // This replaces the reply list on every bind, so a recycled holder does not keep the
            // previous comment's replies.
            subCommentAdapter.setData(parent);
            LinearLayout giveLayout = this.giveLayout;
            final CommentEntity entity = item;
            // The same getIs_dianz state goes to both the like listener and the gather listener.
            final int state = entity.getIs_dianz();
            giveLayout.setOnClickListener(new LikeClickListener(this, state, entity));
            LinearLayout gatherLayout = this.gatherLayout;
            gatherLayout.setOnClickListener(new CommentClickListener(this, state, entity));
            LinearLayout messageLayout = this.messageLayout;
            // The qualified name selects the top-level click listener class in this package.
            // Inside CommentAdapter, the simple name CommentActionListener means the nested
            // interface declared below.
            messageLayout.setOnClickListener(new app.ui.adapter.CommentActionListener(this, entity));
        }

        // Reports a like (action 1) unless the comment is already liked (state 1)
        public void onLikeClick(int state, CommentEntity entity) {
            // For example, state 0 calls onCommentAction(entity, 1, false), while state 1 does
            // nothing.
            if (1 != state) {
                CommentActionListener listener = CommentAdapter.this.actionListener;
                if (listener != null) {
                    ((CommentReplyListener) listener).onCommentAction(entity, 1, false);
                }
            }
        }
    }

    /**
     * Callback for comment actions. onLikeClick is the only sender here, and it passes type 1 with
     * isParent false.
     */
    public interface CommentActionListener {
        void onCommentAction(Object item, int type, boolean isParent);
    }

    /**
     * This is an inner class, so each instance belongs to one CommentAdapter, and
     * getCommentAdapter returns that adapter.
     */
    public class SubCommentAdapter extends MAdapter {

        public SubCommentAdapter(@NonNull Context context) {
            super(context);
        }

        public CommentAdapter getCommentAdapter() {
            return CommentAdapter.this;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createSubCommentHolder();
        }

        @NonNull
        public BaseViewHolder createSubCommentHolder() {
            return new SubCommentHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Builds the manager from this adapter's getContext() rather than from the context
            // argument. The list is vertical and not reversed.
            return new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        }

        public final class SubCommentHolder extends BaseViewHolder {
            public static final int TYPE = 0;
            public CssTextView contentView;
            public LinearLayout giveLayout, gatherLayout, messageLayout;
            public TextView giveNumView, gatherNumView, timeView;

            public SubCommentAdapter getReplyAdapter() {
                return SubCommentAdapter.this;
            }

            private SubCommentHolder() {
                super(R.layout.item_comment_sub);
                contentView = itemView.findViewById(R.id.tv_content);
                giveLayout = itemView.findViewById(R.id.ll_give);
                giveNumView = itemView.findViewById(R.id.tv_give_num);
                gatherLayout = itemView.findViewById(R.id.ll_gather);
                gatherNumView = itemView.findViewById(R.id.tv_gather_num);
                messageLayout = itemView.findViewById(R.id.ll_message);
                timeView = itemView.findViewById(R.id.tv_time);
            }

            @Override
            public void onBindView(int position) {
                // Items in this adapter are CommentEntity.ParentBean replies, not CommentEntity,
                // and they come from the list that CommentHolder.onBindView sets.
                CommentEntity.ParentBean item = (CommentEntity.ParentBean) SubCommentAdapter.this.getItem(position);
                if (item == null) {
                    return;
                }
                String content = item.getContent();
                String name = item.getNickname();
                int toId = item.getTo_user();
                String toName = item.getTo_user_name();
                // A to_user of 0 gives "name：\tcontent". Any other value names the target: name A,
                // toName B and content hi give "A\t回复\tB：\thi".
                if (toId == 0) {
                    contentView.setText(name + "：\t" + content);
                    CssTextView.SpanClickListener listener = EmptyCssTextListener2.INSTANCE;
                    int color = SubCommentAdapter.this.getColor(R.color.C575757);
                    // setText has to run first, because each setClickSpan call is given a
                    // substring of the text that was just set.
                    contentView.setClickSpan(content, listener, false, color);
                } else {
                    contentView.setText(name + "\t回复\t" + toName + "：\t" + content);
                    CssTextView.SpanClickListener listener = EmptyCssTextListener3.INSTANCE;
                    int color = SubCommentAdapter.this.getColor(R.color.C575757);
                    contentView.setClickSpan(content, listener, false, color);
                    CssTextView.SpanClickListener listener2 = EmptyCssLinkListener.INSTANCE;
                    color = SubCommentAdapter.this.getColor(R.color.C575757);
                    // A second span covers the connector 回复 ("reply") in the same C575757 color.
                    contentView.setClickSpan("回复", listener2, false, color);
                }
                String createTime = item.getAddtime();
                timeView.setText(createTime);
                String giveNum = item.getDianz();
                giveNumView.setText(TextUtils.isEmpty(giveNum) ? "0" : giveNum);
                String gatherNum = item.getStep();
                gatherNumView.setText(TextUtils.isEmpty(gatherNum) ? "0" : gatherNum);
                LinearLayout giveLayout = this.giveLayout;
                final CommentEntity.ParentBean entity = item;
                // As in the parent row, one like state feeds both the give listener and the gather
                // listener.
                final int state = entity.getIs_dianz();
                giveLayout.setOnClickListener(new CommentReplyClickListener2(this, state, entity));
                LinearLayout gatherLayout = this.gatherLayout;
                gatherLayout.setOnClickListener(new CommentTypeClickListener(this, state, entity));

                LinearLayout messageLayout = this.messageLayout;
                messageLayout.setOnClickListener(new CommentReplyClickListener(this, entity));
            }
        }
    }
}
