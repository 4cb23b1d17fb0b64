/*
 * Vertical list adapter for PermissionEntity rows. Each holder inflates item_permission, and
 * onBindView sets the row's name, description and optional icon. MAdapter is used raw, so items
 * come back as Object and are cast to PermissionEntity at bind time.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.PermissionEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public final class PermissionAdapter extends MAdapter {

    public PermissionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PermissionViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // A vertical, non-reversed linear layout gives one permission per line from top to bottom.
        return new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public final class PermissionViewHolder extends BaseViewHolder {
        public ImageView icon;
        public LastLineSpaceTextView descView;
        public TextView nameView;

        public PermissionViewHolder() {
            super(R.layout.item_permission);
            icon = (ImageView) itemView.findViewById(R.id.iv_image);
            descView = (LastLineSpaceTextView) itemView.findViewById(R.id.tv_desc);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            // The cast assumes every item set on this adapter is a PermissionEntity.
            PermissionEntity item = (PermissionEntity) PermissionAdapter.this.getItem(position);
            String s = item.getName();
            nameView.setText(s);
            String des = item.getDes();
            descView.setText(des);
            int imageUrl = item.getResourceId();
            // A resource id of 0 is treated as "no icon" and hides the view. Android never assigns
            // 0 to a real resource.
            if (imageUrl == 0) {
                icon.setVisibility(View.GONE);
            } else {
                // Visibility is restored explicitly because a recycled holder may have hidden the
                // icon for an earlier row.
                icon.setVisibility(View.VISIBLE);
                Drawable imageDrawable = PermissionAdapter.this.getDrawable(imageUrl);
                icon.setImageDrawable(imageDrawable);
            }
        }
    }
}
