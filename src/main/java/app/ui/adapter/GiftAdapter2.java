/*
 * Lists H5GameDetailEntity.GiftBean items, each row showing the gift name and a get button.
 * Holders come from item_game_gift regardless of view type. Each bind hooks the button to a
 * GiftReceiveClickListener that holds the holder and the bound gift.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.H5GameDetailEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class GiftAdapter2  extends MAdapter {
    public GiftListener listener;
    public GiftAdapter2(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new GiftAdapter2.GiftHolder();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        return createHolder();
    }


    public final class GiftHolder extends BaseViewHolder {
        public LastLineSpaceTextView nameView;
        public TextView getView;
        /**
         * Lets listeners built with this holder reach the enclosing adapter.
         */
        public final GiftAdapter2 this$0$ = GiftAdapter2.this;
        private GiftHolder() {
            super(R.layout.item_game_gift);
            nameView = itemView.findViewById(R.id.tv_name);
            getView = itemView.findViewById(R.id.tv_get);

        }

        @Override
        public void onBindView(int position) {
            H5GameDetailEntity.GiftBean item = (H5GameDetailEntity.GiftBean) getItem(position);
            // A null item returns before any view is touched, so the row keeps whatever text and
            // button listener it had from an earlier bind.
            if (item==null){
                return;
            }
            String name=item.getGift_name();
            nameView.setText(name);
            // The listener captures the gift object itself rather than its position.
            getView.setOnClickListener(new GiftReceiveClickListener(this,item));

        }
    }



    public interface GiftListener {

    }
}
