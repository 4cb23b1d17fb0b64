/*
 * Shows a list of image addresses, one image per row, each loaded with a default placeholder
 * drawable. Tapping an image reports its row index to the public listener field, which may be left
 * null.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

import app.imageloader.ImageLoaderHelper;

/** 云游戏介绍的图片（地址），点一张交给 listener。 */
public class GamePostImageAdapter extends MAdapter<String> {

    public OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public GamePostImageAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Ids are row indexes, so an id belongs to a place in the list rather than to an address. Two
     * equal addresses still get different ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder();
    }

    public final class ImageHolder extends BaseViewHolder {
        public final ImageView imageView;

        private ImageHolder() {
            super(R.layout.item_game_detail_image);
            imageView = findViewById(R.id.iv_image);
        }

        @Override
        public void onBindView(int position) {
            ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(imageView, getItem(position), getDrawable(R.drawable.ic_default_img));
            // The position is the one passed at bind time, so a tap reports the index this row had
            // when it was last bound.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            });
        }
    }
}
