/*
 * Shows IM crowd entries as cards: each row gets an avatar, the group name and a nickname line,
 * and tapping the card's shadow layout enters that group. onCreateViewHolder builds a CrowdHolder
 * for every view type. The holder looks its views up once in its constructor, and onBindView fills
 * them from the item at the bound position. Binding also attaches a GroupEnterClickListener that
 * captures the holder and the entity.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.zenlavel.widget.layout.RatioFrameLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.ImCrowdEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

public class CrowdListAdapter extends MAdapter<ImCrowdEntity> {

    public CrowdCallback listener;

    public CrowdListAdapter(@NonNull Context context) {
        super(context);
    }


    public interface CrowdCallback {

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type and parent are not consulted; the holder is built from its layout resource
        // id.
        return createHolder();
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createHolder() {
        return new CrowdHolder();
    }

    /**
     * Row holder whose views are found once at construction, so each bind only sets values.
     */
    public final class CrowdHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {
        public LastLineSpaceTextView titleView;

        public LastLineSpaceTextView subtitleView;
        public ImageView imageView;
        public ShadowLayout shadowLayout;
        public final CrowdListAdapter outer = CrowdListAdapter.this;

        CrowdHolder() {
            super(R.layout.item_im_crowd);
            titleView = findViewById(R.id.tv_name);
            LastLineSpaceTextView numView = findViewById(R.id.tv_num);
            subtitleView = findViewById(R.id.tv_name_sub);
            imageView = findViewById(R.id.iv_image);
            WrapRecyclerView recyclerView = findViewById(R.id.rv_recycleview);
            RatioFrameLayout container = findViewById(R.id.ll_item);
            shadowLayout = findViewById(R.id.shadow_layout);
        }

        @Override
        public void onBindView(int position) {

            // Assumes a non-null entity at every bound position.
            ImCrowdEntity crowdEntity = getItem(position);
            String faceurl = crowdEntity.getFaceurl();
            String title = crowdEntity.getGroup_name();
            // A null or empty face URL falls back to a fixed default image URL. Both branches load
            // with the same 8F and 0F rounding arguments, so rows look alike either way.
            if (TextUtils.isEmpty(faceurl)) {
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, "https://images.example/Uploads/chat.png", 8F, 0F);
            } else {
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, faceurl, 8F, 0F);
            }
            titleView.setText(title);
            // The subtitle shows the entity's nickname, not a count.
            String num = crowdEntity.getNickname();
            subtitleView.setText(num);
            // Each bind sets a new listener that replaces the earlier one, so a recycled holder
            // always opens the entity it currently shows.
            shadowLayout.setOnClickListener(new GroupEnterClickListener(this, crowdEntity));

        }

    }
}
