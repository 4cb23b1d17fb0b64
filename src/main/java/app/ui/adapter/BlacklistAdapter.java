/*
 * Shows blocked users as rows of avatar, nickname and signature. onCreateViewHolder always builds
 * a BlacklistViewHolder, which inflates item_blacklist and looks up its four views once.
 * onBindView then casts the adapter item at the position to BlacklistEntity and fills those views.
 * Each bind also puts a new ClickNoOpListener on the row, built from the holder and the bound
 * position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoaderHelper;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.BlacklistEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class BlacklistAdapter extends MAdapter {

    public BlacklistAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlacklistViewHolder();
    }

    /** Holder of a row for its click action. */
    public abstract class MemberBuyOwner extends BaseViewHolder {
        /**
         * Exposes the enclosing adapter through the holder as a public field, so objects that are
         * handed only the holder can still reach the adapter.
         */
        public final BlacklistAdapter this$0$ = BlacklistAdapter.this;

        MemberBuyOwner(int layout) {
            super(layout);
        }
    }

    public final class BlacklistViewHolder extends MemberBuyOwner {
        public ImageView icon;
        public LastLineSpaceTextView name;
        public LastLineSpaceTextView description;
        public RelativeLayout itemLayout;

        private BlacklistViewHolder() {
            super(R.layout.item_blacklist);
            icon = itemView.findViewById(R.id.iv_header);
            name = itemView.findViewById(R.id.tv_name);
            description = itemView.findViewById(R.id.tv_des);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {

            // The cast assumes every item in the list is a BlacklistEntity; an item of any other
            // type fails here with a ClassCastException.
            BlacklistEntity bean = (BlacklistEntity) BlacklistAdapter.this.getItem(position);

            String iconurl = bean.getFigureurl();
            // The default_head drawable is passed to the loader together with the avatar URL taken
            // from the entity.
            ImageLoaderHelper.Companion.getInstance().loadFit(icon, iconurl, BlacklistAdapter.this.getDrawable(R.drawable.default_head));

            String name = bean.getNickname();
            this.name.setText(name);

            String desc = bean.getAutograph();
            description.setText(desc);

            // A new listener is attached on every bind, so a recycled row carries its current
            // position rather than the position it was first bound with.
            itemLayout.setOnClickListener(new ClickNoOpListener(this, position) );
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
