/*
 * Lists games a membership can be applied to, showing a cover loaded through CoilHelper, the name,
 * and a tick only on entities whose choice flag is set. As with the plan list, it only reads that
 * flag and passes the tapped row's position to the listener, so selection is managed by the
 * caller.
 */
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
import com.zenlavel.yunjiwan.entity.BigMemberEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;

/**
 * 大会员可选的游戏（封面、名称），选中的一项打勾
 */
public class BigMemberSearchAdapter extends MAdapter<BigMemberEntity> {

    public interface OnGameClickListener {
        void onGameClick(int position);
    }

    public OnGameClickListener listener;

    public BigMemberSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The product id, not a game id, serves as the item id.
        return getItem(position).getProduct_id();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameHolder();
    }

    public final class GameHolder extends BaseViewHolder {
        public final ImageView imageView = findViewById(R.id.iv_image);
        public final TextView nameView = findViewById(R.id.tv_name);
        public final ImageView choiceView = findViewById(R.id.iv_choice);

        GameHolder() {
            super(R.layout.item_big_member_game);
        }

        @Override
        public void onBindView(int position) {
            BigMemberEntity game = getItem(position);
            nameView.setText(game.getGame_name());
            CoilHelper.Companion.get().loadImage(imageView, game.getList_img());
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the tick. The
            // VISIBLE branch resets recycled holders.
            choiceView.setVisibility(game.isChoice() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is the one captured at bind time; a null listener makes taps do
                    // nothing.
                    listener.onGameClick(position);
                }
            });
        }
    }
}
