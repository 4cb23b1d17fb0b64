/*
 * Adapter for a gift ranking list with one row type. Each GiftRankViewHolder shows an avatar,
 * nickname, displayed rank and gift count from a GiftRankEntity, and displayed ranks start at 4,
 * not 1.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.GiftRankEntity;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

public class GiftRankAdapter extends MAdapter {

    public GiftRankAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns the base type unchanged; onCreateViewHolder ignores viewType, so every row gets a
     * GiftRankViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseAdapter<?>.BaseViewHolder newHolder() {
        return new GiftRankViewHolder();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newHolder();
    }

    public final class GiftRankViewHolder extends BaseViewHolder {

        public ImageView header;
        public TextView name;
        public TextView idText;
        public TextView numText;

        /**
         * Inflates item_gift_rank and finds the four views once per holder, so binds only set
         * content.
         */
        private GiftRankViewHolder(){
            super(R.layout.item_gift_rank);
            header = itemView.findViewById(R.id.iv_header);
            name = itemView.findViewById(R.id.tv_name);
            idText = itemView.findViewById(R.id.tv_id);
            numText = itemView.findViewById(R.id.tv_num);
        }

        @Override
        public void onBindView(int position) {
            GiftRankEntity giftRankEntity = (GiftRankEntity) getItem(position);
            if (giftRankEntity == null){
                return;
            }
            // The shown rank is position plus 4, so the first row reads 4 and the seventh reads
            // 10. Concatenating with an empty string makes it text, since setText with a bare int
            // would treat it as a string resource id.
            idText.setText("" + (position + 4));
            String url = giftRankEntity.getFigureurl();

            ImageLoaderHelper.Companion.getInstance().loadFit(header,url,getDrawable(R.drawable.ic_default_header));

            String userName = giftRankEntity.getNickname();
            name.setText(userName);
            int num = giftRankEntity.getGift_number();
            // Same int-to-text conversion for the gift count, so a count of 0 shows "0".
            numText.setText("" + num);
        }
    }
}
