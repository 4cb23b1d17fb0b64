/*
 * Lists rent orders with the computer title, spec, total amount, state text and order time. The
 * cancel button is shown only for orders whose state equals STATE_UNPAID. Both the row and the
 * cancel button report the row's index at tap time to a single listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.RentOrderEntity;

/**
 * 租用订单列表：电脑、规格和时长、金额、状态、下单时间；待支付的订单带 "取消订单"。
 */
public final class RentOrderAdapter extends MAdapter<RentOrderEntity> {

    /** 订单状态：待支付 */
    public static final int STATE_UNPAID = 1;

    /**
     * One listener carries both callbacks, so while it is null neither a row tap nor cancel does
     * anything.
     */
    public OnOrderClickListener onItemClickListener;

    public interface OnOrderClickListener {
        /** 点了订单：看详情 */
        void onItemClick(int position);

        /** 点了 "取消订单" */
        void onCancel(int position);
    }

    public RentOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the order number, so getOrder_no() must not be null here or
        // hashCode() throws.
        return getItem(position).getOrder_no().hashCode();
    }

    public final class Holder extends BaseViewHolder {
        public final TextView tv_title = findViewById(R.id.tv_title);
        public final TextView tv_spec = findViewById(R.id.tv_spec);
        public final TextView tv_money = findViewById(R.id.tv_money);
        public final TextView tv_state = findViewById(R.id.tv_state);
        public final TextView tv_time = findViewById(R.id.tv_time);
        public final TextView tv_cancel = findViewById(R.id.tv_cancel);

        Holder() {
            super(R.layout.item_rent_order);
        }

        @Override
        public void onBindView(int position) {
            RentOrderEntity entity = getItem(position);
            tv_title.setText(entity.getTitle());
            tv_spec.setText(entity.getSpec());
            // The total is turned into a string before it fills the rent_money format.
            tv_money.setText(getString(R.string.rent_money, String.valueOf(entity.getTotal())));
            tv_state.setText(entity.getState_text());
            tv_time.setText(entity.getCreate_time());
            // Visibility is set on every bind, so a holder recycled from an unpaid order does not
            // keep the button for an order in any other state.
            tv_cancel.setVisibility(entity.getState() == STATE_UNPAID ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getBindingAdapterPosition());
                }
            });
            // The handler is attached even when the button is hidden, but a gone view takes no
            // taps, so only unpaid rows can trigger onCancel.
            tv_cancel.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onCancel(getBindingAdapterPosition());
                }
            });
        }
    }
}
