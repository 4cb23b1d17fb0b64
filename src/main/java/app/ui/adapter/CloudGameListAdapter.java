/*
 * Shows cloud games, one row per CloudGameListEntity, each with a rounded cover image, a name, a
 * subtitle, an optional ydw button and a VIP marker. Binding reads each field from the entity and
 * sets the visibility of each optional view in both cases, so recycled rows start from a known
 * state. Two click listeners receive the holder and the entity. Any exception during a bind is
 * caught and printed instead of reaching the recycler view.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

import com.lihang.ShadowLayout;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CloudGameListEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class CloudGameListAdapter extends MAdapter {

    public CloudGameListener callback;

    public CloudGameListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createViewHolder() {
        return new CloudGameHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row kind exists, so viewType is ignored and the holder inflates its own layout.
        return createViewHolder();
    }

    public final class CloudGameHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public ImageView imageView;
        public LastLineSpaceTextView nameView;
        public LastLineSpaceTextView subNameView;
        public TextView ydwView;
        public LinearLayout gameLayout;
        public LinearLayout vipLayout;
        public final CloudGameListAdapter adapter = CloudGameListAdapter.this;

        public CloudGameHolder() {
            super(R.layout.item_cloud_game_list);
            ShadowLayout shadowLayout = itemView.findViewById(R.id.ll_item);
            nameView = itemView.findViewById(R.id.tv_name);
            subNameView = itemView.findViewById(R.id.tv_name_sub);
            gameLayout = itemView.findViewById(R.id.ll_game);
            imageView = itemView.findViewById(R.id.iv_image);
            vipLayout = itemView.findViewById(R.id.iv_mem);
            ydwView = itemView.findViewById(R.id.tv_ydw);
        }

        @Override
        public void onBindView(int position) {
            // An exception at any step, such as an item that is not a CloudGameListEntity, is
            // printed. The remaining steps for this row are then skipped, so later views keep
            // their previous state.
            try{
                CloudGameListEntity item = (CloudGameListEntity) CloudGameListAdapter.this.getItem(position);
                String game_name = item.getGame_name();
                String game_type = item.getGame_type();
                //封面
                String url_addr = item.getUrl_addr();
                String ydw = item.getYdw_id();
                // TextUtils.isEmpty treats both null and an empty string as empty, so the ydw
                // button shows only for a non-empty id.
                if (TextUtils.isEmpty(ydw)){
                    ydwView.setVisibility(View.GONE);
                }else {
                    ydwView.setVisibility(View.VISIBLE);
                }
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView,url_addr,8f,0f);
                nameView.setText(game_name);
                // Falls back to the game name when the type is null or empty, so the subtitle
                // repeats the name instead of staying blank.
                subNameView.setText(TextUtils.isEmpty(game_type) ? game_name : game_type);
                // New listeners are built on every bind and capture this item, replacing the ones
                // set for the row's earlier item.
                gameLayout.setOnClickListener(new CloudGameClickListener(this,item));
                ydwView.setOnClickListener(new CloudGameClickListener2(this,item));
                int is_vip = item.getIs_vip();
                // Only a value of exactly 1 shows the VIP marker; 0 or any other value hides it.
                if (is_vip==1){
                    vipLayout.setVisibility(View.VISIBLE);
                }else {
                    vipLayout.setVisibility(View.GONE);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public interface CloudGameListener{
        void openGame(CloudGameListEntity entity);
    }

}
