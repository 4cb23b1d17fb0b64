/*
 * Shows membership plans with name and price, and highlights each plan whose isChoice flag is
 * true. The adapter only reads that flag. To move the highlight, the caller must update the
 * entities' flags and rebind.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.BigMemberMenuEntity;

/**
 * 大会员套餐（名称、价格），选中的一项换背景
 */
public class BigMemberMenuAdapter extends MAdapter<BigMemberMenuEntity> {

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    /**
     * A tap anywhere on a row reports its bound position here; when null, taps do nothing.
     */
    public OnMenuClickListener listener;

    public BigMemberMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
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
            super(R.layout.item_big_member_menu);
        }

        @Override
        public void onBindView(int position) {
            BigMemberMenuEntity menu = getItem(position);
            nameView.setText(menu.getName());
            // The price is appended after the yuan sign in its default string form.
            priceView.setText("¥" + menu.getPrice());
            // Both branches set a background, so a recycled holder never keeps a previous row's
            // highlight.
            itemView.setBackground(getDrawable(menu.isChoice() ? R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5
                    : R.drawable.bg_in_transparent_out_e0dfdf_radius_5));
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuClick(position);
                }
            });
        }
    }
}
