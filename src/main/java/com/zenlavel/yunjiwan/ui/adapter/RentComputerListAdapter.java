/*
 * Lists rentable computers, each row showing the title, a price line built from the price and
 * unit, and the renter's nickname. Ids come from each entity's id. A tap passes the row's current
 * index to the optional listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.RentComputerEntity;

/**
 * 可租电脑列表：标题、起租价和出租人，点一行交给 listener。
 */
public final class RentComputerListAdapter extends MAdapter<RentComputerEntity> {

    public OnRentItemListener listener;

    public interface OnRentItemListener {
        void onItemClick(int position);
    }

    public RentComputerListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        // Using entity ids as item ids keeps each id tied to its computer rather than to its row.
        return getItem(position).getId();
    }

    public final class Holder extends BaseViewHolder {
        public final TextView tv_title = findViewById(R.id.tv_title);
        public final TextView tv_price = findViewById(R.id.tv_price);
        public final TextView tv_info = findViewById(R.id.tv_info);

        Holder() {
            super(R.layout.item_rent_computer);
        }

        @Override
        public void onBindView(int position) {
            RentComputerEntity entity = getItem(position);
            tv_title.setText(entity.getTitle());
            // The price and the unit fill the rent_price_unit format string, in that order.
            tv_price.setText(getString(R.string.rent_price_unit, entity.getPrice(), entity.getUnit()));
            tv_info.setText(entity.getNickname());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The index is read at tap time, not bind time, so it reflects moves made
                    // since binding. It is RecyclerView.NO_POSITION (-1) when the holder is no
                    // longer bound to the adapter.
                    listener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }
}
