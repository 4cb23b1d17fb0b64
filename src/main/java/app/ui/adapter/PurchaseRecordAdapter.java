/*
 * Displays purchase records as three text lines, showing the buy type, the total and the creation
 * time exactly as PurchaseRecordEntity returns them. onCreateViewHolder always creates a
 * PurchaseRecordViewHolder regardless of view type, and onBindView fills it and colors the total
 * by payment type. No click handling is attached to these rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.PurchaseRecordEntity;

public class PurchaseRecordAdapter extends MAdapter<PurchaseRecordEntity> {


    public PurchaseRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder newViewHolder() {
        return new PurchaseRecordViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    public final class PurchaseRecordViewHolder extends BaseViewHolder {
        public TextView nameView;
        public TextView subNameView;
        public TextView timeView;

        PurchaseRecordViewHolder() {
            super(R.layout.item_purchase_record);

            nameView = findViewById(R.id.tv_name);
            subNameView = findViewById(R.id.tv_sub_name);
            timeView = findViewById(R.id.tv_time);

        }

        @Override
        public void onBindView(int position) {
            PurchaseRecordEntity item = getItem(position);
            // A null item stops the bind, so the recycled views keep their earlier text and color.
            if (item == null){
                return;
            }
            String buyType = item.getBuy_type();
            nameView.setText(buyType);
            String total = item.getTotal();
            subNameView.setText(total);
            String createTime = item.getCreate_time();
            timeView.setText(createTime);
            // Only paytype 3 selects C666666; every other value, for example 1, selects CFF5200.
            // Both branches set the color so that a recycled row never keeps the previous one.
            if (3 == item.getPaytype()) {
                subNameView.setTextColor(getColor(R.color.C666666));
            } else {
                subNameView.setTextColor(getColor(R.color.CFF5200));
            }
        }
    }




}
