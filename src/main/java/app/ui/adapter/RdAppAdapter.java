/*
 * Lists apps as an icon and a name, and starts VideoPlayActivity for the tapped app. Each holder
 * inflates item_rd_app once. Each bind casts the item to RdAppEntity, loads the icon with
 * default_head passed to the loader, and attaches a click lambda that captures the bound position.
 * The listener field is only checked for null and then cast to HomeFragment.RdAppClickHandler,
 * whose fragment supplies the context, the adapter to read from, and startActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoaderHelper;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.RdAppEntity;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class RdAppAdapter extends MAdapter {

    public RdAppAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RdAppViewHolder();
    }

    /**
     * The click code requires this object to be a HomeFragment.RdAppClickHandler; any other
     * implementation makes the cast throw on tap.
     */
    public RdAppListener listener;

    public final class RdAppViewHolder extends BaseViewHolder {
        public ImageView icon;
        public LastLineSpaceTextView name;
        public LinearLayout itemLayout;

        private RdAppViewHolder() {
            super(R.layout.item_rd_app);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void onBindView(int position) {
            RdAppEntity entity = (RdAppEntity) RdAppAdapter.this.getItem(position);

            String name = entity.getAppName();
            String iconurl = entity.getAppImage();

            ImageLoaderHelper.Companion.getInstance().loadFit(icon, iconurl, RdAppAdapter.this.getDrawable(R.drawable.default_head));
            this.name.setText(name);

            itemLayout.setOnClickListener(v -> {
                if (listener != null) {
                    // The home screen opens the tapped app in the video player
                    HomeFragment fragment = ((HomeFragment.RdAppClickHandler) listener).fragment;
                    // The item is read again through the fragment's rdAppAdapter at the captured
                    // position, not taken from this bind's entity, so it reflects that adapter's
                    // data at the moment of the tap.
                    RdAppEntity app = (RdAppEntity) fragment.rdAppAdapter.getItem(position);
                    Intent intent = new Intent(fragment.getContext(), VideoPlayActivity.class);
                    intent.putExtra("groupId", 1);
                    intent.putExtra("appId", app.getAppId());
                    intent.putExtra("packageName", app.getPackageName());
                    // Long.MAX_VALUE is passed as onlineTime, next to a fixed groupId of 1, the
                    // app id and the package name.
                    intent.putExtra("onlineTime", Long.MAX_VALUE);
                    fragment.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Empty marker type; all behaviour comes from the class the click code casts it to.
     */
    public interface RdAppListener {
    }
}
