/*
 * Shows picked images in rows, where a row whose entity has an empty url is the add slot and every
 * other row shows its image with a delete control. ImageHolder does all the binding: onBindView
 * toggles the add icon, image and delete layout for each item. It then attaches click listeners
 * built from the holder and the bound position.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.AddImageEntity;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

public class AddImageAdapter extends MAdapter {
    public ImageClickListener imageListener;
    public AddClickListener addListener;

    public interface AddClickListener {
    }

    public interface ImageClickListener {
    }

    public AddImageAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same ImageHolder, so parent and viewType are not read; the row
        // layout comes from the holder's constructor.
        return createHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new ImageHolder();
    }

    public final class ImageHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        /** The adapter of this row; its click listeners reach the adapter's listeners through it. */
        public final AddImageAdapter adapter = AddImageAdapter.this;
        /**
         * Field initializers run after the super constructor call, so these lookups search the
         * view inflated from item_add_image.
         */
        public ImageView addIcon = ((ImageView) this.itemView.findViewById(R.id.iv_image_add));
        public RelativeLayout deleteLayout = ((RelativeLayout) this.itemView.findViewById(R.id.rl_del));
        public ImageView image = ((ImageView) this.itemView.findViewById(R.id.iv_image));
        public RelativeLayout itemLayout = ((RelativeLayout) this.itemView.findViewById(R.id.rl_item));

        private ImageHolder() {
            super(R.layout.item_add_image);
        }

        @Override
        public void onBindView(int position) {
            // The cast is needed because the adapter is used raw-typed; an item that is not an
            // AddImageEntity makes binding throw ClassCastException.
            String url = ((AddImageEntity) AddImageAdapter.this.getItem(position)).getUrl();
            // an item without url is the "add image" slot
            if (TextUtils.isEmpty(url)) {
                this.addIcon.setVisibility(View.VISIBLE);
                this.image.setVisibility(View.GONE);
                this.deleteLayout.setVisibility(View.GONE);
                // The listener reads the item at click time: the add slot opens the picker.
                this.itemLayout.setOnClickListener(new ReportImageClickListener(this, position));
            } else {
                this.addIcon.setVisibility(View.GONE);
                this.image.setVisibility(View.VISIBLE);
                this.deleteLayout.setVisibility(View.VISIBLE);
                // An image row opens the preview; rebinding keeps the position current.
                this.itemLayout.setOnClickListener(new ReportImageClickListener(this, position));
                // Loading happens only for rows with a url, so the add slot never triggers an
                // image request.
                ImageLoaderHelper.Companion.getInstance().loadFill(this.image, url, 5.0f);
            }
            // This is bound for both kinds of row, but on the add slot the delete layout is GONE,
            // so it receives no taps there.
            this.deleteLayout.setOnClickListener(new RemoveItemClickListener(this, position));
        }
    }
}
