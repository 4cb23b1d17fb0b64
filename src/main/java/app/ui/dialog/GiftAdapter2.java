/*
 * Binds each GiftEntity into a cell of a horizontal gift grid. A cell shows the gift's name, its
 * icon loaded with placeholder and error images, its price, a coin icon for paid gifts only, and a
 * highlighted background when the gift is chosen. The chosen state lives on the entities:
 * GiftSelectListener flips it and asks the grid to rebind, and the rebind redraws the highlight
 * here.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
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

public class GiftAdapter2 extends HorizontalGridView.GridAdapter {

    public GiftAdapter2(List list) {
        super(list);
    }

    @Override
    public int onBindItemLayout() {
        return R.layout.item_gift_sub;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull HorizontalGridView.GridViewHolder holder, @NonNull Object data, final int position, int type) {
        GiftEntity bean = (GiftEntity)data;
        RelativeLayout layout = (RelativeLayout)holder.itemView.findViewById(R.id.rl_item);
        ImageView giftImage = (ImageView)holder.itemView.findViewById(R.id.iv_gift);
        TextView giftTitleText = (TextView)holder.itemView.findViewById(R.id.tv_name);
        ImageView goldImage = (ImageView)holder.itemView.findViewById(R.id.iv_gold);
        TextView numText = (TextView)holder.itemView.findViewById(R.id.tv_num);
        String str1 = bean.getGift_name();
        giftTitleText.setText(str1);
        Drawable drawable = null;
        // The background is set on both branches, so a recycled cell loses an earlier highlight
        // when its new gift is not chosen.
        if (bean.isChoice()) {
            drawable = holder.itemView.getContext().getDrawable(
                    R.drawable.bg_gift_check_y
            );
        }else{
            drawable = null;
        }
        layout.setBackground(drawable);
        CharSequence text = "" + bean.getGift_mony();
        String str = bean.getGift_icon();
        int yunbi = bean.getGift_mony();
        // A price of 0 hides the coin icon while the text still reads "0"; a price of 20 shows
        // both the icon and "20".
        if (yunbi == 0) {
            goldImage.setVisibility(View.GONE);
        } else {
            goldImage.setVisibility(View.VISIBLE);
        }

        ImageLoaderHelper.Companion.getInstance().loadWithPlaceholderAndError(giftImage, str);
        numText.setText(text);
    }
}
