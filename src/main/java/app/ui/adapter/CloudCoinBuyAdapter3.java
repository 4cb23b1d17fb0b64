/*
 * Binds a list of cloud coin purchase options into recycler view rows. Each row shows the option's
 * term with a fixed suffix and its price. A badge appears only on the first three positions. The
 * background depends on the item's chosen flag, and a tap on the row hands the holder and its
 * position to CloudPayChoiceListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.BaseAdapter;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MemberBuyEntityCloudCoinListSC;

public class CloudCoinBuyAdapter3 extends MAdapter<MemberBuyEntityCloudCoinListSC> {

    public CloudCoinCallback listener;

    public CloudCoinBuyAdapter3(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createViewHolder() {
        return new CloudCoinViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ignores parent and viewType because there is only one row kind; the holder inflates its
        // own layout through its base constructor.
        return createViewHolder();
    }

    public final class CloudCoinViewHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        /**
         * Exposes the enclosing adapter so code that is handed only this holder can still reach
         * it.
         */
        public final CloudCoinBuyAdapter3 adapter = CloudCoinBuyAdapter3.this;

        public TextView nameView;
        public TextView priceView;
        public RelativeLayout itemLayout;
        public TextView hotDotView;

        public CloudCoinViewHolder() {
            super(R.layout.item_cloudcoin_buy1);
            nameView = findViewById(R.id.tv_name);
            priceView = findViewById(R.id.tv_price);
            itemLayout = findViewById(R.id.rl_item);
            hotDotView = findViewById(R.id.tv_hotdot);
        }

        @Override
        public void onBindView(int position) {
            MemberBuyEntityCloudCoinListSC member = CloudCoinBuyAdapter3.this.getItem(position);
            int term = member.getTerm();
            nameView.setText(term+"钻石");
            // intValue drops the fraction before the value is widened back to double, so the text
            // ends in .0. For example, a price of 12.9 becomes 12, then 12.0, and shows as ¥12.0.
            double price = member.getPrice().intValue();
            priceView.setText("¥"+ price);
            boolean choice = member.isChoice();
            // Rows 0 to 2 each get their own fixed badge text, and every other row hides the
            // badge. Hiding it matters because a recycled holder may still show a badge from an
            // earlier position.
            if (position == 0) {
                hotDotView.setVisibility(View.VISIBLE);
                hotDotView.setText("  ¥3.03/小时  ");
            }else if (position==1){
                hotDotView.setVisibility(View.VISIBLE);
                hotDotView.setText("  ¥2.29/小时  ");
            }else if (position==2){
                hotDotView.setVisibility(View.VISIBLE);
                hotDotView.setText("  ¥2.03/小时  ");
            }else {
                hotDotView.setVisibility(View.GONE);
            }
            // Both branches set a background, so a recycled row does not keep the chosen style of
            // the item it showed before.
            if (choice){
                itemLayout.setBackground(CloudCoinBuyAdapter3.this.getDrawable(R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5));
            }else {
                itemLayout.setBackground(CloudCoinBuyAdapter3.this.getDrawable(R.drawable.bg_in_transparent_out_aeadad_radius_25));
            }
            itemLayout.setOnClickListener(new CloudPayChoiceListener(this,position));
        }
    }

    public interface CloudCoinCallback{
    }


}
