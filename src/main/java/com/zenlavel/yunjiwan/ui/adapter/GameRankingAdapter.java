/*
 * Binds ranking rows of games, showing a rank number, a rounded icon, the name and the type, and
 * takes each row's game from the adapter's items. A tap on the row hands that game to the optional
 * click listener; while no listener is set, taps do nothing.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;

import app.imageloader.ImageLoaderHelper;

/**
 * 热门游戏排行：名次、图标、名称和分类
 */
public class GameRankingAdapter extends MAdapter<GameCenterEntity> {

    public ClickListener clickListener;

    public GameRankingAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /** 点击一个游戏 */
    public interface ClickListener {
        void onGameClick(GameCenterEntity game);
    }

    public final class ViewHolder extends BaseViewHolder {
        /**
         * These initializers run right after the super call in the constructor, so the layout has
         * already been handed to the base holder when they look up the views.
         */
        public final TextView rankView = findViewById(R.id.tv_rank);
        public final ImageView imageView = findViewById(R.id.iv_image);
        public final TextView nameView = findViewById(R.id.tv_name);
        public final TextView typeView = findViewById(R.id.tv_name_sub);

        public ViewHolder() {
            super(R.layout.item_game_rank);
        }

        @Override
        public void onBindView(int position) {
            GameCenterEntity game = getItem(position);
            // The rank is one-based from the row index: row 0 shows "1" and row 9 shows "10".
            rankView.setText(String.valueOf(position + 1));
            nameView.setText(game.getGame_name());
            typeView.setText(game.getGame_type());
            ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, game.getUrl_addr(), 8f, 0f);
            // The lambda keeps the game read at this bind, so a tap reports this row's game as of
            // its last bind.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onGameClick(game);
                }
            });
        }
    }
}
