/*
 * Shows draw options from JSON objects as name and price, and reports the tapped row's position to
 * the listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

/**
 * 盲盒的抽奖方式（YdnApi.luckyMenu 的一项：name、price），点一项就去付款抽奖
 */
public class BlindMenuAdapter extends MAdapter<JSONObject> {

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    public OnMenuClickListener listener;

    public BlindMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // A missing "id" key yields 0, because getLongValue defaults to zero.
        return getItem(position).getLongValue("id");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder();
    }

    public final class MenuHolder extends BaseViewHolder {
        public final TextView nameView = findViewById(R.id.tv_name);
        public final TextView priceView = findViewById(R.id.tv_price);

        MenuHolder() {
            super(R.layout.item_blind_menu);
        }

        @Override
        public void onBindView(int position) {
            JSONObject menu = getItem(position);
            nameView.setText(menu.getString("name"));
            // getDoubleValue turns the price into a double. So 9.9 shows as ¥9.9, an integer 10 as
            // ¥10.0, and a missing price as ¥0.0.
            priceView.setText("¥" + menu.getDoubleValue("price"));
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is the one captured at bind time.
                    listener.onMenuClick(position);
                }
            });
        }
    }
}
