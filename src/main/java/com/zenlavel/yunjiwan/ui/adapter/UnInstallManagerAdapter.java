/*
 * Lists installed apps with an icon, a name, a version-and-size line and a choice mark. A tap
 * flips the row item's choice flag, redraws that row and then tells the listener. getCount walks
 * every item to count the chosen ones, so the choice state lives in the items themselves.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.UnInstallEntity;

import app.imageloader.ImageLoaderHelper;

/**
 * The installed apps that can be uninstalled: icon, name, version and size, and a mark that a tap
 * on the row toggles (chosen for uninstalling).
 */
public class UnInstallManagerAdapter extends MAdapter<UnInstallEntity> {

    public OnChoiceListener listener;

    public interface OnChoiceListener {
        /** The row at position was chosen or let go. */
        void onChoice(int position);
    }

    public UnInstallManagerAdapter(Context context) {
        super(context);
    }

    /** How many rows are chosen. */
    public int getCount() {
        // This runs over all rows on each call. For rows that are chosen, not chosen and chosen,
        // it returns 2, and for an empty list it returns 0.
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isChoice()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseViewHolder {
        public final ImageView iconView = findViewById(R.id.iv_icon);
        public final TextView nameView = findViewById(R.id.tv_name);
        public final TextView sizeView = findViewById(R.id.tv_size);
        public final ImageView choiceView = findViewById(R.id.iv_choice);

        ViewHolder() {
            super(R.layout.item_uninstall_manager);
        }

        @Override
        public void onBindView(int position) {
            UnInstallEntity item = getItem(position);
            // The default logo drawable is given to the loader as the placeholder.
            ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, item.getUrl_addr(), getDrawable(R.drawable.ic_default_logo), 8f);
            nameView.setText(item.getGame_name());
            sizeView.setText(getString(R.string.uninstall_version_size, item.getGame_version(), item.getGame_size()));
            choiceView.setImageResource(item.isChoice() ? R.drawable.ic_mark_sel : R.drawable.ic_mark_nosel);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is RecyclerView.NO_POSITION while the row is unbound, for
                // example during its removal, and the tap is then dropped.
                int current = getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                // The flag is flipped before notifyItemChanged so that the rebind draws the new
                // mark, and before the listener so that getCount already counts the change.
                item.setChoice(!item.isChoice());
                notifyItemChanged(current);
                if (listener != null) listener.onChoice(current);
            });
        }
    }
}
