/*
 * Binds each gift cell of the horizontal grid. It shows the gift's name, icon and price, and marks
 * the selected gift with a highlighted background. The grid reuses the cells, so every bind sets
 * the background and the coin-icon visibility in both directions instead of only the highlighted
 * case.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.GiftEntity;

import com.zenlavel.base.widget.HorizontalGridView;
import com.zenlavel.yunjiwan.R;

import java.util.List;

public class GiftItemAdapter extends HorizontalGridView.GridAdapter  {

    /**
     * The item is cast to GiftEntity, so the data list must hold only gifts, or the cast throws.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull HorizontalGridView.GridViewHolder holder, @NonNull Object item, int position, int itemType) {
        GiftEntity gift = (GiftEntity) item;
        RelativeLayout itemLayout = holder.itemView.findViewById(R.id.rl_item);
        ImageView icon = holder.itemView.findViewById(R.id.iv_gift);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        ImageView goldIcon = holder.itemView.findViewById(R.id.iv_gold);
        TextView num = holder.itemView.findViewById(R.id.tv_num);

        name.setText(gift.getGift_name());
        // The background is set to null for unselected gifts, which clears a highlight left on a
        // reused cell.
        itemLayout.setBackground(gift.isChoice() ? 
            holder.itemView.getContext().getDrawable(R.drawable.bg_gift_check_y) : null);
        
        int money = gift.getGift_mony();
        String iconUrl = gift.getGift_icon();
        
        // Set visibility and load icon
        goldIcon.setVisibility(money == 0 ? View.GONE : View.VISIBLE);
        ImageLoaderHelper.Companion.getInstance().loadWithPlaceholderAndError(icon, iconUrl);
        
        // Set money text
        num.setText("" + money);
    }

    public GiftItemAdapter(List data) {
        super(data);
    }

    @Override
    public int onBindItemLayout() {
        return R.layout.item_gift_sub;
    }
}
