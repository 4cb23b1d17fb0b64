/*
 * Adapter that shows CrowdEntity rows as avatar cells. Each holder inflates item_gift_header, and
 * onBindView fills it from the row at the bound position. The row's type picks the label and
 * style, and the chosen flag picks a highlight stroke. A fresh click listener capturing the holder
 * and position is attached on every bind.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CrowdEntity;

import app.imageloader.ImageLoaderHelper;

public class CrowdAdapter extends MAdapter<CrowdEntity> {
    /**
     * Set by the caller; CrowdItemListener declares no methods.
     */
    public CrowdItemListener listener;

    public CrowdAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        CrowdViewHolder crowdViewHolder = new CrowdViewHolder();

        return crowdViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same CrowdViewHolder layout.
        return createHolder();
    }

    public final class CrowdViewHolder extends BaseViewHolder {
        public ImageView headerView;
        public TextView nameView;
        public ImageView tagView;
        public RelativeLayout itemLayout;
        /**
         * Reference to the enclosing adapter, kept on each holder.
         */
        public final CrowdAdapter outer = CrowdAdapter.this;

        public CrowdViewHolder() {
            super(R.layout.item_gift_header);
            headerView = (ImageView) itemView.findViewById(R.id.iv_header);
            tagView = (ImageView) itemView.findViewById(R.id.iv_tag);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {
            CrowdEntity item = CrowdAdapter.this.getItem(position);
            // A missing entity leaves the recycled view showing whatever it was last bound to.
            if (item == null) return;
            if (item.isChoice()) {
                // The background is set in both branches because holders are reused. Without the
                // null reset, an unchosen row could keep a previous row's highlight.
                itemLayout.setBackground(CrowdAdapter.this.getDrawable(R.drawable.bg_gift_check_stroke_size_0_5));
            } else {
                itemLayout.setBackground(null);
            }

            String figureurl = item.getFigureurl();
            int type = item.getType();

            // Type 1 shows the fixed label 房主 and type 3 shows 管理. Both show the tag icon on an
            // orange background. Any other type shows the position number on a grey background
            // with the tag hidden.
            if (1 == type) {
                nameView.setText("房主");
                ImageLoaderHelper.Companion.getInstance().loadFit(headerView, figureurl, CrowdAdapter.this.getDrawable(R.drawable.ic_default_header));
                tagView.setVisibility(View.VISIBLE);
                nameView.setBackground(CrowdAdapter.this.getDrawable(R.drawable.bg_in_ff6c27_out_ff6c27_radius_25));
            } else if (3 == type) {
                nameView.setText("管理");
                ImageLoaderHelper.Companion.getInstance().loadFit(headerView, figureurl, CrowdAdapter.this.getDrawable(R.drawable.ic_default_header));
                tagView.setVisibility(View.VISIBLE);
                nameView.setBackground(CrowdAdapter.this.getDrawable(R.drawable.bg_in_ff6c27_out_ff6c27_radius_25));
            } else {
                // Labels are 1-based, so position 4 shows "5".
                nameView.setText(new StringBuilder("").append(position + 1).toString());
                ImageLoaderHelper.Companion.getInstance().loadFit(headerView, figureurl, CrowdAdapter.this.getDrawable(R.drawable.ic_default_header));
                // Hiding the tag here matters because a reused holder may still show it from a
                // type 1 or type 3 row.
                tagView.setVisibility(View.GONE);
                nameView.setBackground(CrowdAdapter.this.getDrawable(R.drawable.bg_in_7a7a7a_out_7a7a7a_radius_25));
            }

            // A new listener per bind captures this holder and the current position, so a recycled
            // view reports its latest row.
            itemLayout.setOnClickListener(new CrowdChoiceClickListener(this, position));
        }
    }

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface CrowdItemListener {
    }


}
