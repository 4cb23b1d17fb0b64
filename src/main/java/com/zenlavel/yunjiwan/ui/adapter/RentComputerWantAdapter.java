/*
 * Lists the computers the user rents out, reusing the rent list layout to show the title, the
 * price text and the creation time. A tap reports the row's index at tap time to the optional
 * listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.RentComputerWantEntity;

/**
 * 我出租的电脑：标题、各规格价格和发布时间，点一行交给 listener（去编辑）。
 */
public final class RentComputerWantAdapter extends MAdapter<RentComputerWantEntity> {

    public OnWantItemListener listener;

    public interface OnWantItemListener {
        void onItemClick(int position);
    }

    public RentComputerWantAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the entities' ids, so reordering keeps each id with its computer.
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
            RentComputerWantEntity entity = getItem(position);
            tv_title.setText(entity.getTitle());
            // The price text arrives already formatted and is shown as is, whereas the list
            // adapter formats the price and unit itself.
            tv_price.setText(entity.getPrice_text());
            // The info field, which holds the nickname in the list adapter, shows the creation
            // time here.
            tv_info.setText(entity.getCreate_time());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }
}
