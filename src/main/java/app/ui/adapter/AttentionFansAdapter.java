/*
 * Renders a list of AttentionFansEntity rows, each with an avatar, a nickname and a follow button
 * whose text and style depend on the item's follow state. onCreateViewHolder builds an
 * AttentionFansViewHolder for every view type, and the holder fills its views from the item in
 * onBindView. Clicks are handed to AttentionAvatarClickListener and AttentionButtonClickListener
 * objects that are created on every bind and carry the holder, the item's user id and, for the
 * button, the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.AttentionFansEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import app.imageloader.ImageLoaderHelper;

public class AttentionFansAdapter extends MAdapter<AttentionFansEntity> {


    /**
     * Public callbacks that stay null until a caller assigns them; nothing in this adapter assigns
     * them.
     */
    public AttentionListener attentionListener;
    public ItemClickListener itemClickListener;

    public AttentionFansAdapter(@NonNull Context context, boolean isPerson) {
        super(context);
    }

    @NonNull
    public BaseViewHolder newViewHolder() {
        return new AttentionFansViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets the same holder class, because getItemViewType above only defers to
        // the base adapter.
        return newViewHolder();
    }

    public interface AttentionListener {
        /**
         * Receives the row position and an int type chosen by whoever calls it.
         */
        void onAttentionClick(int position, int type);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public final class AttentionFansViewHolder extends BaseViewHolder {
        public ImageView avatarView;
        public LastLineSpaceTextView nicknameView;
        public TextView attentionView;

        AttentionFansViewHolder() {
            super(R.layout.item_attention_fans);

            avatarView = findViewById(R.id.iv_header);
            nicknameView = findViewById(R.id.tv_name);
            attentionView = findViewById(R.id.tv_attention);

            LinearLayout llItem = findViewById(R.id.ll_item);

        }

        @Override
        public void onBindView(int position) {
            AttentionFansEntity item = getItem(position);
            // A null item ends the bind early, so the views keep whatever an earlier bind set on
            // this recycled holder.
            if(item == null){
                return;
            }
            String figureurl = item.getFigureurl();
            ImageLoaderHelper.Companion.getInstance().loadFit(avatarView, figureurl, getDrawable(R.drawable.ic_default_header));
            String nickname = item.getNickname();
            nicknameView.setText(nickname);
            boolean attention = item.isAttention();
            String isGZ = item.getIsGZ();
            if (attention){
                // isGZ must be empty or an integer string, because Integer.parseInt throws
                // NumberFormatException on anything else. Both branches use the same grey
                // background and text color and differ only in text: "2" selects attention_follow,
                // while "0" or an empty value selects attention_already.
                if (!TextUtils.isEmpty(isGZ) && Integer.parseInt(isGZ) > 0){
                    attentionView.setBackground(getDrawable(R.drawable.bg_in_d0cfcf_radius_3));
                    attentionView.setTextColor(getColor(R.color.C909090));
                    attentionView.setText(getString(R.string.attention_follow));
                } else {
                    attentionView.setBackground(getDrawable(R.drawable.bg_in_d0cfcf_radius_3));
                    attentionView.setTextColor(getColor(R.color.C909090));
                    attentionView.setText(getString(R.string.attention_already));
                }
            } else {
                // Not-followed rows get white text on the highlighted background, so each branch
                // sets all three properties and a recycled row never keeps the grey style.
                attentionView.setText(getString(R.string.attention_go));
                attentionView.setTextColor(getColor(R.color.white));
                attentionView.setBackground(getDrawable(R.drawable.bg_in_ff5200_radius_3));
            }
            int user_id = item.getUser_id();
            // The listeners are rebuilt on each bind so that they carry this item's user id and
            // position rather than those of the row this holder showed before.
            avatarView.setOnClickListener(new AttentionAvatarClickListener(this, user_id));
            attentionView.setOnClickListener(new AttentionButtonClickListener(this, position, user_id));
        }
    }



}
