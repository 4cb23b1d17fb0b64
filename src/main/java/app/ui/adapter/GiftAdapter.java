/*
 * Shows received gifts as an icon, a name and an x-prefixed count, casting each item to
 * UserDetailEntity.GiftBean. Each holder inflates item_receive_gift and looks up its views once.
 * Every bind fills them from the item at the position; rows have no click handling.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoaderHelper;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.UserDetailEntity;

public class GiftAdapter extends MAdapter {

    public GiftAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder();
    }

    public final class GiftViewHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView count;

        private GiftViewHolder() {
            super(R.layout.item_receive_gift);
            icon = itemView.findViewById(R.id.iv_gift);
            name = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_num);

        }

        @Override
        public void onBindView(int position) {
            UserDetailEntity.GiftBean entity = (UserDetailEntity.GiftBean) GiftAdapter.this.getItem(position);
            String name = entity.getGift_name();
            this.name.setText(name);

            int num = entity.getTotal();
            // A total of 5 is shown as x5.
            count.setText("x"+num);
            String url = entity.getGift_icon();
            // Relative icon paths are served from the storage host
            if (!url.startsWith("http")) {
                url = "https://oss.example" + url;
            }
            ImageLoaderHelper.Companion.getInstance().loadSimple(icon, url);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
