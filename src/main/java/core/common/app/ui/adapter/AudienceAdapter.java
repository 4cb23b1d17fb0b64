/*
 * Binds each room member to an avatar, a label and a mic mark. Taps and long presses go to two
 * optional listeners with the RecyclerView, the row view and the position. The label is 房主 for
 * type 1, 管理 for type 3, and otherwise the one-based list position.
 */
package core.common.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CrowdEntity;

import app.imageloader.ImageLoaderHelper;

/**
 * The members of a voice room: avatar, 房主/管理 or the seat number, and a mic mark for those on
 * the mic. A tap or a long press on a member goes to the listeners.
 */
public class AudienceAdapter extends MAdapter<CrowdEntity> {

    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    public AudienceAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows use the same holder and the item_gift_header layout.
        return new AudienceHolder();
    }

    public final class AudienceHolder extends BaseViewHolder {
        public final ImageView headerView = findViewById(R.id.iv_header);
        public final ImageView micView = findViewById(R.id.iv_tag);
        public final TextView nameView = findViewById(R.id.tv_name);

        AudienceHolder() {
            super(R.layout.item_gift_header);
        }

        @Override
        public void onBindView(int position) {
            CrowdEntity item = getItem(position);
            ImageLoaderHelper.Companion.getInstance().loadFit(headerView, item.getFigureurl(), getDrawable(R.drawable.ic_default_header));
            // A member of type 2 at position 4 is labelled "5"; the count includes the owner and
            // managers before him.
            nameView.setText(1 == item.getType() ? "房主" : 3 == item.getType() ? "管理" : String.valueOf(position + 1));
            // Only is_sm 1 shows the mic mark; 0, 2 or any other value hides it.
            micView.setVisibility(1 == item.getIs_sm() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The listener gets the position captured at this bind; click listeners read
                    // the member back from the adapter with it.
                    onItemClickListener.onItemClick(recyclerView, itemView, position);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(recyclerView, itemView, position);
                }
                // The long press is consumed only when a listener is set; otherwise it passes on
                // to other handling.
                return onItemLongClickListener != null;
            });
        }
    }
}
