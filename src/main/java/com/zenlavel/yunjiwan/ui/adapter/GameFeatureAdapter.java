package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.GameEntity;

import app.imageloader.ImageLoaderHelper;

/**
 * 精选：每项是一组游戏，卡片显示这组的第一个
 */
public class GameFeatureAdapter extends MAdapter<GameEntity> {

    public ClickListener clickListener;

    public GameFeatureAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /** 点击一个游戏 */
    public interface ClickListener {
        void onGameClick(com.zenlavel.yunjiwan.entity.HomeDataEntity.ListBean.GameBean game);
    }

    public final class ViewHolder extends BaseViewHolder {
        public final ImageView imageView = findViewById(R.id.iv_image);
        public final TextView nameView = findViewById(R.id.tv_name);

        public ViewHolder() {
            super(R.layout.item_game_card);
        }

        @Override
        public void onBindView(int position) {
            com.zenlavel.yunjiwan.entity.HomeDataEntity.ListBean.GameBean game = getItem(position).getList().get(0);
            nameView.setText(game.getGame_name());
            ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, game.getUrl_addr(), 8f, 0f);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onGameClick(game);
                }
            });
        }
    }
}
