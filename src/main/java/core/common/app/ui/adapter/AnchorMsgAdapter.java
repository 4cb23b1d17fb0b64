/*
 * Binds each room message to one row layout, choosing the text, colours and visible parts from its
 * type. Mic requests and invitations get a white bubble, black text and agree and ignore buttons.
 * Gifts get an icon, and any other type is a chat line. Button taps go back through listener; the
 * adapter never changes the list itself.
 */
package core.common.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MsgEntity;
import com.zenlavel.yunjiwan.widget.CssTextView;

import app.imageutil.SimpleImageLoader;

/**
 * A voice room's message list: chat lines (type 0), requests for the mic (1) and invitations to it
 * (3) with agree and ignore, and gifts (4). The sender's name shows in its colour.
 */
public class AnchorMsgAdapter extends MAdapter<MsgEntity> {

    /**
     * Left null, the agree and ignore buttons still show but do nothing.
     */
    public OnMicActionListener listener;

    /** Agree (isAgree) or ignore on a request (type 1) or an invitation (type 3). */
    public interface OnMicActionListener {
        void onMicAction(MsgEntity entity, boolean isAgree, int type);
    }

    public AnchorMsgAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgHolder();
    }

    /**
     * The field lookups run right after the super call that gets the layout id, so they rely on
     * that constructor having set up the item view.
     */
    public final class MsgHolder extends BaseViewHolder {
        public final LinearLayout itemLayout = findViewById(R.id.ll_item);
        public final ImageView avatarView = findViewById(R.id.iv_anchor_head);
        public final CssTextView contentView = findViewById(R.id.sendcontext);
        public final ImageView giftView = findViewById(R.id.iv_gift);
        public final TextView agreeButton = findViewById(R.id.tv_agree);
        public final TextView ignoreButton = findViewById(R.id.tv_ignore);

        MsgHolder() {
            super(R.layout.item_anchor_msg);
        }

        @Override
        public void onBindView(int position) {
            MsgEntity item = getItem(position);
            // True for the two kinds that need an answer; it sets the bubble, the text colour and
            // the buttons.
            boolean mic = item.type == MsgEntity.TYPE_APPLY || item.type == MsgEntity.TYPE_INVITE;
            // A null sender becomes empty text, so the strings never show "null" and the name
            // colouring below is skipped.
            String sendName = item.sendName == null ? "" : item.sendName;
            String text;
            if (item.type == MsgEntity.TYPE_APPLY) {
                text = getString(R.string.apply_link_mic, sendName);
            } else if (item.type == MsgEntity.TYPE_INVITE) {
                text = getString(R.string.invite_link_mic, sendName, item.receiveName);
            } else if (item.type == MsgEntity.TYPE_GIFT) {
                text = getString(R.string.send_gift, sendName, item.receiveName);
            } else {
                // Chat line: sender "A" and content "hi" give "A：hi", with a full-width colon.
                text = sendName + "：" + item.content;
            }
            // Background, colour and visibility are set on every bind because holders are reused
            // and would keep the last row's look.
            itemLayout.setBackground(getDrawable(mic ? R.drawable.live_chat_message_bg_ffffff : R.drawable.live_chat_message_bg));
            contentView.setText(text);
            contentView.setTextColor(getColor(mic ? R.color.black : R.color.white));
            if (!TextUtils.isEmpty(sendName)) {
                // The sender's name takes its own sendColor, or the fallback colour when sendColor
                // is 0, so 0 never works as a real colour.
                contentView.setSpanColor(sendName, item.sendColor != 0 ? item.sendColor : getColor(R.color.CFFD967));
            }
            giftView.setVisibility(item.type == MsgEntity.TYPE_GIFT ? View.VISIBLE : View.GONE);
            if (item.type == MsgEntity.TYPE_GIFT) {
                // Only gift rows load an icon; the default header drawable is the placeholder.
                SimpleImageLoader.getInstance().load(giftView, item.giftUrl, getDrawable(R.drawable.ic_default_header));
            }
            agreeButton.setVisibility(mic ? View.VISIBLE : View.GONE);
            ignoreButton.setVisibility(mic ? View.VISIBLE : View.GONE);
            // The lambdas capture this bind's item, so a reused holder answers for the message it
            // now shows.
            agreeButton.setOnClickListener(v -> answer(item, true));
            ignoreButton.setOnClickListener(v -> answer(item, false));
            // An empty avatar url sets the default header directly and skips the loader.
            if (TextUtils.isEmpty(item.headerUrl)) {
                avatarView.setImageDrawable(getDrawable(R.drawable.ic_default_header));
            } else {
                SimpleImageLoader.getInstance().load(avatarView, item.headerUrl, getDrawable(R.drawable.ic_default_header));
            }
        }

        private void answer(MsgEntity item, boolean agree) {
            if (listener != null) {
                listener.onMicAction(item, agree, item.type);
            }
        }
    }
}
