/*
 * Lists cloud-coin purchase options, each showing title, price and former price. The first three
 * rows carry an hourly-price badge, and the chosen item is highlighted. CoinBuyHolder binds one
 * MemberCloudCoinBuyEntity per row. It passes the row position to CloudCoinBuyClickListener, and
 * the item's choice flag, set elsewhere, decides the highlight.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MemberCloudCoinBuyEntity;

import app.imageutil.BaseAdapter;

public class CloudCoinBuyAdapter extends MAdapter<MemberCloudCoinBuyEntity> {
    public ItemListener listener;

    public interface ItemListener {
    }

    public CloudCoinBuyAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a CoinBuyHolder, so viewType is not read.
        return createHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new CoinBuyHolder();
    }

    public final class CoinBuyHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        public final CloudCoinBuyAdapter adapter = CloudCoinBuyAdapter.this;
        /**
         * These initializers run after super(R.layout.item_cloudcoin_buy), so the lookups find
         * views in that row.
         */
        public TextView costView = ((TextView) findViewById(R.id.tv_cost_of_production));
        public TextView hotDotView = ((TextView) findViewById(R.id.tv_hotdot));
        public RelativeLayout itemLayout = ((RelativeLayout) findViewById(R.id.rl_item));
        public TextView name = ((TextView) findViewById(R.id.tv_name));
        public TextView priceView = ((TextView) findViewById(R.id.tv_price));

        private CoinBuyHolder() {
            super(R.layout.item_cloudcoin_buy);
            TextView textView = (TextView) findViewById(R.id.tv_name_des);
            TextView textView2 = (TextView) findViewById(R.id.tv_valid);
        }

        @Override
        public void onBindView(int position) {
            // getItem is typed by the adapter's MemberCloudCoinBuyEntity parameter, so no cast is
            // needed here.
            MemberCloudCoinBuyEntity item = CloudCoinBuyAdapter.this.getItem(position);
            String title = item.getTitle();
            this.name.setText(title);
            double price = item.getPrice();
            // The double is concatenated with Double.toString rules, e.g. 9.9 shows "9.9" and 10
            // shows "10.0".
            this.priceView.setText("" + price);
            item.getTerm();
            double oldPrice = item.getYprice();
            // yprice goes into costView in the same format as the price.
            this.costView.setText("" + oldPrice);
            // hourly price badge on the first three items
            if (position == 0) {
                this.hotDotView.setVisibility(View.VISIBLE);
                this.hotDotView.setText("  1.16/小时  ");
            } else if (position == 1) {
                this.hotDotView.setVisibility(View.VISIBLE);
                this.hotDotView.setText("  0.99/小时  ");
            } else if (position == 2) {
                this.hotDotView.setVisibility(View.VISIBLE);
                this.hotDotView.setText("  0.93/小时  ");
            }
            // The choice flag picks both the background drawable and the price color, so the two
            // must change together when the selection changes.
            if (item.isChoice()) {
                this.itemLayout.setBackground(CloudCoinBuyAdapter.this.getDrawable(R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5));
                this.priceView.setTextColor(CloudCoinBuyAdapter.this.getColor(R.color.CB2763E));
            } else {
                this.itemLayout.setBackground(CloudCoinBuyAdapter.this.getDrawable(R.drawable.bg_in_transparent_out_e0dfdf_radius_5));
                this.priceView.setTextColor(CloudCoinBuyAdapter.this.getColor(R.color.CE7B35D));
            }
            // The listener captures the bound position, so the tap is reported for the row's index
            // in the data.
            this.itemLayout.setOnClickListener(new CloudCoinBuyClickListener(this, position));
        }
    }
}
