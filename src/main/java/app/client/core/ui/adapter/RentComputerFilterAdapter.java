/*
 * The choice flag is kept on the entities, not in the adapter, so choose rewrites every flag. Each
 * bind sets a cell's text, background and click handler again from its entity.
 */
package app.client.core.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.RentComputerFilterEntity;

/**
 * 起租规格的格子（时租、日租、月租），选中的一格换底色；showPrice 时每格下面带单价（下单页），
 * 否则只有名称（筛选）。点一格交给 listener。
 */
public final class RentComputerFilterAdapter extends MAdapter<RentComputerFilterEntity> {

    public final boolean showPrice;
    public OnFilterItemListener listener;

    public interface OnFilterItemListener {
        void onItemClick(int position);
    }

    public RentComputerFilterAdapter(Context context, boolean showPrice) {
        super(context);
        this.showPrice = showPrice;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entity's type, so two specs of the same type get the same id.
        return getItem(position).getType();
    }

    /** 只选中 position 这一格 */
    public void choose(int position) {
        // For a position in range, exactly one cell ends up chosen. A position out of range, such
        // as -1, leaves no cell chosen.
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setChoice(i == position);
        }
        // A full refresh is needed because any cell's flag may have changed.
        notifyDataSetChanged();
    }

    public final class Holder extends BaseViewHolder {
        public final TextView tv_name = findViewById(R.id.tv_name);

        Holder() {
            super(R.layout.item_rent_filter);
        }

        @Override
        public void onBindView(int position) {
            RentComputerFilterEntity entity = getItem(position);
            // The rent_spec_price format takes the name, the price and the unit, in that order.
            tv_name.setText(showPrice ? getString(R.string.rent_spec_price, entity.getName(), entity.getPrice(), entity.getUnit()) : entity.getName());
            tv_name.setBackground(getDrawable(entity.isChoice() ? R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5 : R.drawable.bg_in_transparent_out_aeadad_radius_25));
            // The listener is read when the click happens, and getBindingAdapterPosition gives the
            // holder's current position, which can be -1 once the item is gone.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }
}
