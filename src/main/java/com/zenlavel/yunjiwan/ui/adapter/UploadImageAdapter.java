/*
 * Shows a grid of uploaded file addresses in which an empty item stands for the add slot. Each
 * bind uses that test to toggle the add icon, the image and the delete button, loads an image only
 * for real files, and wires the add and delete taps to the optional listener.
 */
package com.zenlavel.yunjiwan.ui.adapter;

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

import app.imageloader.ImageLoaderHelper;

/**
 * Grid of uploaded files (urls). The "" item is the slot that adds one; the others show the image
 * (or a video's first frame) with a delete button.
 */
public final class UploadImageAdapter extends MAdapter<String> {

    public OnUploadItemListener listener;

    public interface OnUploadItemListener {
        /** The add slot was tapped. */
        void onAdd();

        /** The delete button of the file at position was tapped. */
        void onDelete(int position);
    }

    public UploadImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    /**
     * Ids are row indexes, so deleting a file shifts the ids of the rows after it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public final class Holder extends BaseViewHolder {
        public final RelativeLayout rl_item = findViewById(R.id.rl_item);
        public final ImageView iv_image_add = findViewById(R.id.iv_image_add);
        public final ImageView iv_image = findViewById(R.id.iv_image);
        public final RelativeLayout rl_del = findViewById(R.id.rl_del);

        Holder() {
            super(R.layout.item_add_image);
        }

        @Override
        public void onBindView(int position) {
            String url = getItem(position);
            // TextUtils.isEmpty is true for both null and "", so a null item also becomes an add
            // slot.
            boolean add = TextUtils.isEmpty(url);
            iv_image_add.setVisibility(add ? View.VISIBLE : View.GONE);
            iv_image.setVisibility(add ? View.GONE : View.VISIBLE);
            rl_del.setVisibility(add ? View.GONE : View.VISIBLE);
            if (!add) {
                ImageLoaderHelper.Companion.getInstance().loadWithFetchers(iv_image, url, getContext(), 5f);
            }
            // The click listener is cleared on file rows, so a holder once used for the add slot
            // stops calling onAdd after it is rebound to a file.
            rl_item.setOnClickListener(add ? v -> {
                if (listener != null) {
                    listener.onAdd();
                }
            } : null);
            rl_del.setOnClickListener(v -> {
                if (listener != null) {
                    // The delete index is read at tap time so that it still matches the row after
                    // earlier deletions.
                    listener.onDelete(getBindingAdapterPosition());
                }
            });
        }
    }
}
