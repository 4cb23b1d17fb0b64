/*
 * Adapter for membership purchase options. Each row shows a title, a price from getTotal, a second
 * price from getY_total, and the describe text in the validity view. A fixed time-range line
 * appears only when special is 1. A chosen option gets a highlighted border and price colors, and
 * a row tap passes the holder and its position to a MemberBuySelectListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;

import app.imageutil.BaseAdapter;

public class MemberBuyListAdapter extends MAdapter {

    /**
     * Callback slot for the owning screen; nothing in this file reads it.
     */
    public MemberBuyCallback listener;

    public MemberBuyListAdapter(@NonNull Context context) {
        super(context);
    }


    public interface MemberBuyCallback {

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder, built from its layout resource id.
        return createHolder();
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new MemberBuyHolder();
    }

    public final class MemberBuyHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        /**
         * Outer adapter reference, so code that holds only the holder can reach this adapter.
         */
        public final MemberBuyListAdapter adapter = MemberBuyListAdapter.this;
        public TextView titleView;
        public TextView describeView;
        public TextView productionCostView;
        public TextView priceView;
        public TextView priceTagView;
        public TextView validView;
        public LinearLayout itemContainer;

        MemberBuyHolder() {
            super(R.layout.item_member_buy);
            titleView = findViewById(R.id.tv_name);
            describeView = findViewById(R.id.tv_name_des);
            productionCostView = findViewById(R.id.tv_cost_of_production);
            priceView = findViewById(R.id.tv_price);
            priceTagView = findViewById(R.id.tv_price_tag);
            validView = findViewById(R.id.tv_valid);
            itemContainer = findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {

            // MAdapter is used raw here, so items come back as Object and are cast. An item of
            // another type throws ClassCastException.
            MemberBuyEntity entity = (MemberBuyEntity) getItem(position);
            String title = entity.getTitle();
            titleView.setText(title);
            double total = entity.getTotal();
            // The double is formatted with Java's default string form, e.g. 30 shows as "30.0" and
            // 29.9 as "29.9".
            priceView.setText(total + "");
            entity.getTerm();
            int special = entity.getSpecial();
            String describe = entity.getDescribe();
            // The validity view shows the describe text. describeView below shows only the fixed
            // time range.
            validView.setText(describe);
            double y_total = entity.getY_total();
            productionCostView.setText(y_total + "");
            // Only special equal to 1 shows the line. Any other value, 0 included, sets GONE, so
            // the line takes no space.
            if (1 == special) {
                describeView.setVisibility(View.VISIBLE);
                describeView.setText("22：00-08：00");
            } else {
                describeView.setVisibility(View.GONE);
            }
            // Both branches set the background and both price colors, so a recycled row drops its
            // previous highlight.
            if (entity.isChoice()) {
                itemContainer.setBackground(getDrawable(R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5));
                priceView.setTextColor(getColor(R.color.CB2763E));
                priceTagView.setTextColor(getColor(R.color.CB2763E));
            } else {
                itemContainer.setBackground(getDrawable(R.drawable.bg_in_transparent_out_e0dfdf_radius_5));
                priceView.setTextColor(getColor(R.color.CE7B35D));
                priceTagView.setTextColor(getColor(R.color.CE7B35D));
            }

            // A new listener is set on each bind and replaces the old one, so a recycled holder
            // reports its current position.
            itemContainer.setOnClickListener(new MemberBuySelectListener(this, position));
        }

    }
}
