/*
 * Shows a row of games for a user, each with its picture and name. Tapping a row hands the bound
 * UserInfo.GameIdBean to GameEntryClickListener. The adapter is used raw-typed, so onBindView
 * casts each item and needs every item to be a GameIdBean.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

public class GameHeaderAdapter extends MAdapter {
    public HeaderListener listener;

    public interface HeaderListener {
    }

    public GameHeaderAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a GameItemHolder, so viewType is not read.
        return createHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new GameItemHolder();
    }

    public final class GameItemHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        public final GameHeaderAdapter this$0$ = GameHeaderAdapter.this;
        /**
         * These initializers run after super(R.layout.item_home_header), so the lookups find views
         * in that row.
         */
        public RelativeLayout itemLayout = ((RelativeLayout) this.itemView.findViewById(R.id.rl_item));
        public ImageView icon = ((ImageView) this.itemView.findViewById(R.id.iv_main_icon));
        public LastLineSpaceTextView nameView = ((LastLineSpaceTextView) this.itemView.findViewById(R.id.tv_name));

        private GameItemHolder() {
            super(R.layout.item_home_header);
        }

        @Override
        public void onBindView(int position) {
            // A non-GameIdBean item throws ClassCastException here.
            UserInfo.GameIdBean gameIdBean = (UserInfo.GameIdBean) GameHeaderAdapter.this.getItem(position);
            String game_name = gameIdBean.getGame_name();
            String game_pic = gameIdBean.getGame_pic();
            // The picture url goes straight to loadSimple, with no empty-url check in this method.
            ImageLoaderHelper.Companion.getInstance().loadSimple(this.icon, game_pic);
            this.nameView.setText(game_name);
            // The listener captures the bean itself, so a tap reports the game bound at that
            // moment.
            this.itemLayout.setOnClickListener(new GameEntryClickListener(this, gameIdBean));
        }
    }
}
