/*
 * Renders live-room messages, choosing each row's look from the message type: chat text, gift,
 * link-mic request or link-mic invitation. MessageHolder reads the entity's names, avatar url,
 * content and type, styles one shared layout, and tints names with click spans. For request and
 * invitation rows it shows agree and ignore buttons whose listeners capture the entity. The avatar
 * is loaded after the type switch for every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MessageEntity;

import app.imageutil.BaseAdapter;
import app.imageutil.SimpleImageLoader;
import app.tools.log.builder.LogBuilder;

public class AnchorMessageAdapter extends MAdapter<MessageEntity> {
    public MessageListener listener;

    public interface MessageListener {
        /**
         * A tap on agree or ignore: upMic for an invitation to the mic (the invited user answers),
         * else a request for the mic (a manager answers).
         */
        void onUpMicReply(MessageEntity entity, boolean agree, boolean upMic);
    }

    public AnchorMessageAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same MessageHolder, so a single layout serves all message kinds
        // and the bind step restyles it.
        return createHolder();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new MessageHolder();
    }

    public class MessageHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final AnchorMessageAdapter adapter = AnchorMessageAdapter.this;
        /**
         * These initializers run after super(R.layout.item_anchor_msg), so the lookups find views
         * in that inflated row.
         */
        public CssTextView contentView = ((CssTextView) this.itemView.findViewById(R.id.sendcontext));
        public TextView ignoreButton = ((TextView) this.itemView.findViewById(R.id.tv_ignore));
        public LinearLayout itemLayout = ((LinearLayout) this.itemView.findViewById(R.id.ll_item));
        public TextView agreeButton = ((TextView) this.itemView.findViewById(R.id.tv_agree));
        public ImageView avatarView = ((ImageView) this.itemView.findViewById(R.id.iv_anchor_head));
        public ImageView giftView = ((ImageView) this.itemView.findViewById(R.id.iv_gift));

        private MessageHolder() {
            super(R.layout.item_anchor_msg);
        }

        /**
         * The suppression covers the direct Context.getDrawable and Resources.getDrawable calls
         * below, which lint would otherwise flag in favour of compat loaders.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindView(int position) {
            // For any msgType other than 1, 2, 3, 4 or 11, no branch runs. The background, text
            // and buttons then stay as the recycled holder last had them, and only the avatar is
            // refreshed.
            MessageEntity item = AnchorMessageAdapter.this.getItem(position);
            String sendName = item.getSendName();
            String receiveName = item.getReceiveName();
            String headerUrl = item.getHeaderUrl();
            String content = item.getContent();
            int msgType = item.getMsgType();
            // 1/11: chat text, 2: gift, 4: link-mic request, 3: link-mic invitation
            if (1 == msgType || 11 == msgType) {
                this.itemLayout.setBackground(AnchorMessageAdapter.this.getContext().getDrawable(R.drawable.live_chat_message_bg));
                this.giftView.setVisibility(View.GONE);
                this.agreeButton.setVisibility(View.GONE);
                this.ignoreButton.setVisibility(View.GONE);
                // The name and content are joined with a full-width colon, e.g. sendName "A" and
                // content "hello" give "A：hello".
                this.contentView.setText(sendName + "：" + content);
                this.contentView.setTextColor(AnchorMessageAdapter.this.getColor(R.color.white));
                // The span text includes the colon, so in the example only "A：" is tinted CFFD967
                // while the message body stays white.
                this.contentView.setClickSpan(LogBuilder.concat(sendName, "："), NoopCssListener.INSTANCE, false, AnchorMessageAdapter.this.getContext().getResources().getColor(R.color.CFFD967));
            } else if (2 == msgType) {
                // This is read only in the gift branch, since only gift rows show giftView.
                String giftUrl = item.getGiftUrl();
                this.itemLayout.setBackground(AnchorMessageAdapter.this.getContext().getDrawable(R.drawable.live_chat_message_bg));
                this.giftView.setVisibility(View.VISIBLE);
                this.agreeButton.setVisibility(View.GONE);
                this.ignoreButton.setVisibility(View.GONE);
                this.contentView.setTextColor(AnchorMessageAdapter.this.getColor(R.color.white));
                // ic_default_header is passed as the placeholder drawable for the gift image.
                SimpleImageLoader.getInstance().load(this.giftView, giftUrl, AnchorMessageAdapter.this.getContext().getResources().getDrawable(R.drawable.ic_default_header));
                // send_gift is formatted with the sender as the first argument and the receiver as
                // the second.
                this.contentView.setText(AnchorMessageAdapter.this.getContext().getString(R.string.send_gift, new Object[]{sendName, receiveName}));
                // Each name gets its tinted span only when it is non-empty, and sender and
                // receiver use different listeners.
                if (!TextUtils.isEmpty(sendName)) {
                    this.contentView.setClickSpan(sendName, ReplyTextClickListener.INSTANCE, false, AnchorMessageAdapter.this.getContext().getResources().getColor(R.color.CFFD967));
                }
                if (!TextUtils.isEmpty(receiveName)) {
                    this.contentView.setClickSpan(receiveName, EmptyCssTextListener.INSTANCE, false, AnchorMessageAdapter.this.getContext().getResources().getColor(R.color.CFFD967));
                }
            } else if (4 == msgType) {
                // A link-mic request gets the light background with black text and both answer
                // buttons, unlike the chat and gift style.
                this.itemLayout.setBackground(AnchorMessageAdapter.this.getContext().getDrawable(R.drawable.live_chat_message_bg_ffffff));
                this.agreeButton.setVisibility(View.VISIBLE);
                this.ignoreButton.setVisibility(View.VISIBLE);
                this.giftView.setVisibility(View.GONE);
                this.contentView.setText(AnchorMessageAdapter.this.getContext().getString(R.string.apply_link_mic, sendName));
                this.contentView.setTextColor(AnchorMessageAdapter.this.getColor(R.color.black));
                if (!TextUtils.isEmpty(sendName)) {
                    this.contentView.setClickSpan(sendName, FollowTextClickListener.INSTANCE, false, AnchorMessageAdapter.this.getContext().getResources().getColor(R.color.CFFD967));
                }
                // Both listeners capture the entity itself rather than the position, so a tap
                // answers the message that was bound to this row.
                this.ignoreButton.setOnClickListener(new ChatMessageClickListener(this, item));
                this.agreeButton.setOnClickListener(new MessageClickListener(this, item));
            } else if (3 == msgType) {
                this.itemLayout.setBackground(AnchorMessageAdapter.this.getContext().getDrawable(R.drawable.live_chat_message_bg_ffffff));
                this.agreeButton.setVisibility(View.VISIBLE);
                this.ignoreButton.setVisibility(View.VISIBLE);
                this.giftView.setVisibility(View.GONE);
                this.contentView.setTextColor(AnchorMessageAdapter.this.getColor(R.color.black));
                // The second format argument is a fixed word rather than receiveName, so the
                // invitation always names the reader as the invitee.
                this.contentView.setText(AnchorMessageAdapter.this.getContext().getString(R.string.invite_link_mic, new Object[]{sendName, "你"}));
                if (!TextUtils.isEmpty(sendName)) {
                    this.contentView.setClickSpan(sendName, HashTagClickListener.INSTANCE, false, AnchorMessageAdapter.this.getContext().getResources().getColor(R.color.CFFD967));
                }
                if (!TextUtils.isEmpty("你")) {
                    this.contentView.setClickSpan("你", NoopCssListener2.INSTANCE, false, AnchorMessageAdapter.this.getContext().getResources().getColor(R.color.CFFD967));
                }
                // Invitation rows use different listener classes from request rows, which lets
                // each answer go down its own path.
                this.ignoreButton.setOnClickListener(new ChatMessageSendListener(this, item));
                this.agreeButton.setOnClickListener(new MessageClickListener2(this, item));
            }
            // This runs after the type switch for every message, falling back to ic_default_header
            // when headerUrl is null or empty.
            if (headerUrl == null || TextUtils.isEmpty(headerUrl)) {
                this.avatarView.setImageDrawable(AnchorMessageAdapter.this.getContext().getDrawable(R.drawable.ic_default_header));
            } else {
                SimpleImageLoader.getInstance().load(this.avatarView, headerUrl, AnchorMessageAdapter.this.getContext().getResources().getDrawable(R.drawable.ic_default_header));
            }
        }
    }
}
