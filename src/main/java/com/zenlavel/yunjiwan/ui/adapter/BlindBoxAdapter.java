/*
 * Shows prize JSON objects as picture and name, each read by key from the object. There is no
 * click handling.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.helper.CoilHelper;

/**
 * 盲盒里的奖品（YdnApi.prizeList 的一项：name、img）
 */
public class BlindBoxAdapter extends MAdapter<JSONObject> {

    public BlindBoxAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // fastjson's getLongValue returns 0 when "id" is missing, so all prizes without an id
        // share id 0.
        return getItem(position).getLongValue("id");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrizeHolder();
    }

    public final class PrizeHolder extends BaseViewHolder {
        public final ImageView imageView = findViewById(R.id.iv_image);
        public final TextView nameView = findViewById(R.id.tv_name);

        PrizeHolder() {
            super(R.layout.item_blind_box);
        }

        @Override
        public void onBindView(int position) {
            JSONObject prize = getItem(position);
            nameView.setText(prize.getString("name"));
            // A missing "img" key passes a null URL to the loader, and a missing "name" sets null
            // text.
            CoilHelper.Companion.get().loadImage(imageView, prize.getString("img"));
        }
    }
}
