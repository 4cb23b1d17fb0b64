/*
 * Lists game center entries as a rounded icon, a name and a type, and hands the tapped entity to
 * clickListener.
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
 * 游戏中心：图标、名称和分类一行一个
 */
public class GameCenterAdapter extends MAdapter<GameCenterEntity> {

    /**
     * Checked at tap time; null means taps are ignored.
     */
    public ClickListener clickListener;

    public GameCenterAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The entity's game_id serves as the item id.
        return getItem(position).getGame_id();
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
         * These initializers run after the super(...) call in the constructor, so the lookups use
         * the game center layout passed there.
         */
        public final ImageView imageView = findViewById(R.id.iv_image);
        public final TextView nameView = findViewById(R.id.tv_name);
        public final TextView typeView = findViewById(R.id.tv_name_sub);

        public ViewHolder() {
            super(R.layout.item_game_center);
        }

        @Override
        public void onBindView(int position) {
            GameCenterEntity game = getItem(position);
            nameView.setText(game.getGame_name());
            typeView.setText(game.getGame_type());
            // This is the same loadRectRounded call with 8f and 0f as the home cards, so both
            // lists load images the same way.
            ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, game.getUrl_addr(), 8f, 0f);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // No position is passed; the receiver gets only the bound entity.
                    clickListener.onGameClick(game);
                }
            });
        }
    }
}
