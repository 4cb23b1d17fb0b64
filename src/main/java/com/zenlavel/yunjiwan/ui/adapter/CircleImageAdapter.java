/*
 * Shows a post's image URLs stacked in a list, each loaded through the image helper's
 * fetcher-based load. A tap opens ImagePreviewActivity with the whole list.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.ui.activity.ImagePreviewActivity;

import app.imageloader.ImageLoaderHelper;

/**
 * The images (or video frame) of a post's detail, one under another; tapping one opens the preview
 * of all of them on that image.
 */
public final class CircleImageAdapter extends MAdapter<String> {

    public CircleImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids because the items are bare URL strings.
        return position;
    }

    public final class Holder extends BaseViewHolder {
        public final ImageView iv_image = findViewById(R.id.iv_image);

        Holder() {
            super(R.layout.item_circle_image);
        }

        @Override
        public void onBindView(int position) {
            ImageLoaderHelper.Companion.getInstance().loadWithFetchers(iv_image, getItem(position), getContext(), 5f);
            // The start index is read at tap time from getBindingAdapterPosition, so it follows
            // list changes made since binding. The preview receives the adapter's full data list.
            iv_image.setOnClickListener(v -> ImagePreviewActivity.start(getContext(), getData(), getBindingAdapterPosition()));
        }
    }
}
