/*
 * Lists similar cloud games as cover, name and type, reusing the collect-row layout with its
 * collect icon hidden. Taps hand both the game entity and its bound position to the listener, so
 * the receiver needs no lookup.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CloudGameDetailEntity;

import app.imageloader.ImageLoaderHelper;

/** 云游戏详情的相似游戏：封面、名字和类型，点一行交给 listener。 */
public class CloudGameRecommendAdapter extends MAdapter<CloudGameDetailEntity> {

    public OnGameClickListener listener;

    public interface OnGameClickListener {
        void onGameClick(CloudGameDetailEntity game, int position);
    }

    public CloudGameRecommendAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // game_id is a string parsed to a long, so "1024" gives id 1024. A non-numeric or null id
        // throws NumberFormatException.
        return Long.parseLong(getItem(position).game_id);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameHolder();
    }

    public final class GameHolder extends BaseViewHolder {
        public final ImageView coverView;
        public final TextView nameView;
        public final TextView typeView;

        private GameHolder() {
            super(R.layout.item_collect_game);
            coverView = findViewById(R.id.iv_cover);
            nameView = findViewById(R.id.tv_name);
            typeView = findViewById(R.id.tv_des);
            // The icon is hidden once per holder in the constructor, because onBindView never
            // changes it and so no row of this list shows it.
            findViewById(R.id.iv_collect).setVisibility(View.GONE);
        }

        @Override
        public void onBindView(int position) {
            CloudGameDetailEntity game = getItem(position);
            ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(coverView, game.url_addr, getDrawable(R.drawable.ic_default_img));
            nameView.setText(game.game_name);
            // The game type goes into the layout's tv_des view, which the collect list uses for
            // the introduction.
            typeView.setText(game.game_type);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The entity passed is the one bound to this row, captured by the lambda.
                    listener.onGameClick(game, position);
                }
            });
        }
    }
}
