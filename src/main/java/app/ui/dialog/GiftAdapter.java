/*
 * RecyclerView adapter that shows crowd entries as gift recipients. Each row is a GiftViewHolder
 * built on the item_gift_header layout. Binding paints a stroke on the chosen entry, gives type 1
 * and type 3 entries a fixed label and a tag icon, and numbers the rest. It also attaches an
 * ItemCheckClickListener that carries the row position.
 */
package app.ui.dialog;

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

/**
 * gift
 */
public class GiftAdapter extends MAdapter<CrowdEntity> {

    /**
     * Slot typed by the empty GiftAdapterCallback interface, so it declares no methods to call.
     */
    public GiftAdapterCallback callback;

    @NonNull
    public MAdapter.BaseViewHolder createGiftViewHolder() {
        // The holder's constructor does not read its CrowdBaseEntry argument, so null is passed.
        return new GiftViewHolder(null);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull final ViewGroup viewGroup, final int position) {
        // Every view type gets the same holder; the second parameter is the view type despite its
        // name.
        return createGiftViewHolder();
    }

    protected GiftAdapter() {
        super(null);
    }

    public final class GiftViewHolder extends MAdapter.BaseViewHolder {

        public ImageView avatar;
        public ImageView tagIcon;
        public TextView nameText;
        public RelativeLayout itemLayout;
        public final GiftAdapter adapter = GiftAdapter.this;

        public GiftViewHolder(CrowdBaseEntry base) {
            super(R.layout.item_gift_header);
            avatar = itemView.findViewById(R.id.iv_header);
            tagIcon = itemView.findViewById(R.id.iv_tag);
            nameText = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(final int position) {
            CrowdEntity crowdEntity = GiftAdapter.this.getItem(position);
            // A null item returns before any view is touched, so a reused row keeps its previous
            // contents.
            if (crowdEntity == null) {
                return;
            }
            // The else branch clears the background because holders are reused; without it, an
            // unchosen row could keep another row's stroke.
            if (crowdEntity.isChoice()) {
                itemLayout.setBackground(GiftAdapter.this.getDrawable(R.drawable.bg_gift_check_stroke_size_0_5));
            } else {
                itemLayout.setBackground(null);
            }
            String iconUrl = crowdEntity.getFigureurl();
            int grade = crowdEntity.getType();
            // Orange is the default label background; only the numbered branch switches it to grey
            // before it is applied below.
            int bgId = R.drawable.bg_in_ff6c27_out_ff6c27_radius_25;
            // Type 1 and type 3 get a fixed label and a visible tag icon. Any other type shows its
            // 1-based rank, e.g. position 0 shows "1".
            if (1 == grade) {
                nameText.setText("房主");
                ImageLoaderHelper.Companion.getInstance().loadFit(avatar, iconUrl, GiftAdapter.this.getDrawable(R.drawable.ic_default_header));
                tagIcon.setVisibility(View.VISIBLE);
            } else if (3 == grade) {
                nameText.setText("管理");
                ImageLoaderHelper.Companion.getInstance().loadFit(avatar, iconUrl, GiftAdapter.this.getDrawable(R.drawable.ic_default_header));
                tagIcon.setVisibility(View.VISIBLE);
            } else {
                nameText.setText("" + (position + 1));
                ImageLoaderHelper.Companion.getInstance().loadFit(avatar, iconUrl, GiftAdapter.this.getDrawable(R.drawable.ic_default_header));
                tagIcon.setVisibility(View.GONE);
                bgId = R.drawable.bg_in_7a7a7a_out_7a7a7a_radius_25;
            }
            nameText.setBackground(GiftAdapter.this.getDrawable(bgId));
            // Each bind creates a new listener with that bind's position, so a reused holder
            // reports its current row.
            itemLayout.setOnClickListener(new ItemCheckClickListener(this, position));
        }
    }

    public interface GiftAdapterCallback {

    }
}
