/*
 * Shows a list of tag strings, one per cell, with no click handling.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

/** 云游戏的标签（类型），一个一格。 */
public class TagsAdapter extends MAdapter<String> {

    public TagsAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Ids are row indexes, so duplicate tags still get distinct ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder();
    }

    public final class TagHolder extends BaseViewHolder {
        public final TextView tagView;

        private TagHolder() {
            // The view lookup comes after the super call, which receives the tag layout.
            super(R.layout.item_cloud_game_tag);
            tagView = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            // Each bind writes the string at that position, so an empty string gives an empty
            // cell.
            tagView.setText(getItem(position));
        }
    }
}
