/*
 * Builds the rental filter popup from the spec list and the current filter. The spec whose type
 * matches the current one starts selected in a three-column grid, and the price fields start with
 * the current range. Tapping a spec selects it, or clears the selection if that spec is already
 * selected. Reset clears the selection and both prices but keeps the popup open. Sure reads the
 * selected spec and both prices, dismisses the popup, then hands them to listener.
 */
package com.app.common.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.BasePopupWindow;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.RentComputerFilterEntity;

import java.util.List;

import app.client.core.ui.adapter.RentComputerFilterAdapter;

/**
 * 可租电脑的筛选框：起租规格（再点一次取消）和价格区间；"重置" 清空，"确定" 交给 listener 并关掉。
 */
public final class RentFilterPopup extends BasePopupWindow.Builder<RentFilterPopup> {

    public final RentComputerFilterAdapter adapter;
    public final EditText et_min_price;
    public final EditText et_max_price;
    public final TextView tv_reset;
    public final TextView tv_sure;
    /**
     * Set by the caller after construction; while it is null, Sure only dismisses the popup.
     */
    public OnFilterListener listener;

    public interface OnFilterListener {
        /** type 为空表示不限规格，价格为空表示不限 */
        void onFilter(String type, String minPrice, String maxPrice);
    }

    public RentFilterPopup(Context context, List<RentComputerFilterEntity> skus, String type, String minPrice, String maxPrice) {
        super(context);
        setContentView(R.layout.popup_rent_filter);
        setOutsideTouchable(true);
        for (RentComputerFilterEntity sku : skus) {
            // Runs before setData, so the grid first draws with the current spec marked; type "2"
            // marks each spec whose type prints as "2" and clears all others.
            sku.setChoice(String.valueOf(sku.getType()).equals(type));
        }
        WrapRecyclerView rv_sku = findViewById(R.id.rv_sku);
        rv_sku.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RentComputerFilterAdapter(context, false);
        adapter.listener = position -> {
            if (adapter.getItem(position).isChoice()) {
                adapter.choose(-1);
            } else {
                adapter.choose(position);
            }
        };
        rv_sku.setAdapter(adapter);
        adapter.setData(skus);
        et_min_price = findViewById(R.id.et_min_price);
        et_max_price = findViewById(R.id.et_max_price);
        et_min_price.setText(minPrice);
        et_max_price.setText(maxPrice);
        tv_reset = findViewById(R.id.tv_reset);
        tv_sure = findViewById(R.id.tv_sure);
        setOnClickListener(tv_reset, tv_sure);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_reset) {
            adapter.choose(-1);
            et_min_price.setText("");
            et_max_price.setText("");
        } else if (view == tv_sure) {
            String type = "";
            for (RentComputerFilterEntity sku : adapter.getData()) {
                if (sku.isChoice()) {
                    // The last selected spec in list order wins; with none selected, type stays
                    // "", which OnFilterListener reads as no spec limit.
                    type = String.valueOf(sku.getType());
                }
            }
            dismiss();
            if (listener != null) {
                // Prices are trimmed, so " 100 " is passed as "100" and a blank field as "",
                // meaning no limit.
                listener.onFilter(type, et_min_price.getText().toString().trim(), et_max_price.getText().toString().trim());
            }
        }
    }
}
