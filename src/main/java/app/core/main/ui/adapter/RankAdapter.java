/*
 * Binds one home ranking list of games into rows showing the 1-based rank, a rounded icon, the
 * name and the category. Each bound row gets a click handler that hands its game to
 * onItemClickListener. The listener is read at click time, so it can be set after the rows are
 * bound. index only records which list this adapter serves.
 */
package app.core.main.ui.adapter;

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
 * 首页的一个排行榜（index 0、1、2 是三个榜）：名次、图标、名称和分类
 */
public class RankAdapter extends MAdapter<GameCenterEntity> {

    public OnItemClickListener onItemClickListener;
    /** 第几个榜 */
    public final int index;

    public RankAdapter(@NonNull Context context, int index) {
        super(context);
        this.index = index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /** 点击一个游戏 */
    public interface OnItemClickListener {
        void onGameClick(GameCenterEntity game);
    }

    public final class ViewHolder extends BaseViewHolder {
        /**
         * These field initializers run after the super(R.layout.item_game_rank) call, so the
         * lookups happen once the holder has been built with that layout.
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
            // The rank shown is position + 1, so position 0 shows "1".
            rankView.setText(String.valueOf(position + 1));
            nameView.setText(game.getGame_name());
            typeView.setText(game.getGame_type());
            // The icon URL is loaded with rounded corners of 8f.
            ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, game.getUrl_addr(), 8f, 0f);
            // Each bind sets a new click handler, so a recycled row reports the game it now shows,
            // not the one it showed before.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onGameClick(game);
                }
            });
        }
    }
}
