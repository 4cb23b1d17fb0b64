/*
 * Lists MemberBuyEntity purchase options, each as a title and a yuan-prefixed total, and draws a
 * highlighted border around the entry flagged as chosen. Each holder inflates item_cloudcoin_buy1
 * once. Every bind rereads the entity, sets the text, picks the background from the choice flag,
 * and attaches a PositionClickListener3 with the bound position. The choice flag lives on the
 * entity, so whatever changes it must refresh the adapter before the border moves.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.MemberBuyEntity;

public class CloudCoinBuyAdapter2 extends MAdapter<MemberBuyEntity> {

    public CloudCoinBuyAdapter2(@NonNull Context context) {
        super(context);

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CloudCoinViewHolder();
    }

    public final class CloudCoinViewHolder extends BaseViewHolder {
        public final CloudCoinBuyAdapter2 adapter = CloudCoinBuyAdapter2.this;
        public TextView name;
        public TextView price;
        public RelativeLayout itemLayout;

        private CloudCoinViewHolder() {
            super(R.layout.item_cloudcoin_buy1);
            name = findViewById(R.id.tv_name);
            price = findViewById(R.id.tv_price);
            TextView hotDot = findViewById(R.id.tv_hotdot);
            itemLayout = findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {
            // No cast is needed here because the adapter is typed to MemberBuyEntity.
            MemberBuyEntity entity = CloudCoinBuyAdapter2.this.getItem(position);
            String title = entity.getTitle();
            name.setText(title);
            double total = entity.getTotal();
            // The double is concatenated directly, so a total of 30 is shown as ¥30.0.
            price.setText("¥" + total);

            // Both branches set a background, so a recycled row never keeps the highlight of the
            // option it showed before.
            if (entity.isChoice()) {
                itemLayout.setBackground(CloudCoinBuyAdapter2.this.getDrawable(R.drawable.bg_in_fcf4e9_out_e7b35d_radius_5));
            } else {
                itemLayout.setBackground(CloudCoinBuyAdapter2.this.getDrawable(R.drawable.bg_in_transparent_out_aeadad_radius_25));
            }

            itemLayout.setOnClickListener(new PositionClickListener3(this, position) );
        }
    }


    public CloudCoinSelectListener listener;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface CloudCoinSelectListener {
        void onSelect(int position);
    }
}
