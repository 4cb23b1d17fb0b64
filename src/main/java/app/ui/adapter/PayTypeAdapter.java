/*
 * Lists payment methods as rows with an icon, a name and a selection mark, plus an extra link on
 * the first row in one case. onCreateViewHolder always returns a PayTypeViewHolder, and onBindView
 * fills it from PayTypeEntity, using its getDrawable value directly as a drawable resource id.
 * Tapping a row goes to PayTypeClickListener with the holder and position, while the link opens
 * OpenCloudPayActivity through the context kept at construction. The adapter also implements
 * BaseAdapter.OnItemClickListener, with an empty onItemClick.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.PayTypeEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenCloudPayActivity;

import app.imageutil.BaseAdapter;

public class PayTypeAdapter extends MAdapter<PayTypeEntity> implements BaseAdapter.OnItemClickListener {

    public PayTypeAdapter.PayTypeListener listener;
    /**
     * Kept so that the link's click handler can build and start its Intent.
     */
    public Context context;


    public PayTypeAdapter(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    public BaseViewHolder newViewHolder() {
        return new PayTypeViewHolder();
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

    public final class PayTypeViewHolder extends BaseViewHolder {
        public final PayTypeAdapter adapter = PayTypeAdapter.this;
        public ImageView iconView;
        public TextView nameView;
        public ImageView choiceView;
        public RelativeLayout itemLayout;

        public TextView payNameView;


        PayTypeViewHolder() {
            super(R.layout.item_pay_type);

            iconView = findViewById(R.id.iv_image);
            nameView = findViewById(R.id.tv_name);
            choiceView = findViewById(R.id.iv_choice);
            itemLayout = findViewById(R.id.rl_item);

            payNameView = findViewById(R.id.tv_namepcoin);
        }

        @Override
        public void onBindView(int position) {
            // There is no null check here, so getItem must return an item for every bound
            // position, or getDrawable throws NullPointerException.
            PayTypeEntity item = getItem(position);
            int type = item.getDrawable();
            iconView.setImageDrawable(getDrawable(type));
            String name = item.getName();
            nameView.setText(name);
            boolean choice = item.isChoice();
            int count = getItemCount();
            // The link is hidden first, and shown again only on the first row when there are
            // exactly three items.
            payNameView.setVisibility(View.GONE);
            // For example, with three items position 0 shows the link and gets a new handler. With
            // two or four items, every row keeps the link hidden.
            if (count == 3){
                if (position == 0){
                    payNameView.setVisibility(View.VISIBLE);
                    payNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OpenCloudPayActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is added because a context that is not an
                            // Activity cannot start an activity without it.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    });
                }
                else if (position == 1 || position == 2){
                    payNameView.setVisibility(View.GONE);
                }
            }
            // The chosen row gets the highlighted mark and every other row gets the grey one. Both
            // branches set the image so that recycled rows reset.
            if (choice) {
                choiceView.setImageDrawable(getDrawable(R.drawable.ic_choice_ff5200));
            } else {
                choiceView.setImageDrawable(getDrawable(R.drawable.ic_choice_8a8787));
            }
            // A new listener on each bind carries this row's current position.
            itemLayout.setOnClickListener(new PayTypeClickListener(this, position));
        }
    }

    public interface PayTypeListener {
        /**
         * Receives the position of the payment row that was selected.
         */
        void onItemSelected(int position);
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
    }
}
