/*
 * Vertical list adapter for the invite dialog. Each row inflates item_invite_dialog. Binding gives
 * the row's invite button an ItemClickListener that carries the holder and the item at that
 * position.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public final class InviteAdapter extends MAdapter {

    public interface InviteCallback {
    }

    /**
     * Slot typed by the empty InviteCallback interface, which declares no methods.
     */
    public InviteCallback inviteCallback;

    public InviteAdapter(Context context, InviteAdapterAccess access) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One holder type serves every viewType.
        return new InviteViewHolder(null);
    }

    @Override // com.zenlavel.yunjiwan.base.MAdapter
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The list is vertical and not reversed; the context comes from the adapter, not from the
        // argument.
        return new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public final class InviteViewHolder extends MAdapter.BaseViewHolder {
        public TextView inviteButton;

        public InviteViewHolder(InviteAdapterAccess access) {
            super(R.layout.item_invite_dialog);
            LastLineSpaceTextView nameView = (LastLineSpaceTextView) itemView.findViewById(R.id.tv_name);
            ImageView avatar = (ImageView) itemView.findViewById(R.id.iv_header);
            inviteButton = (TextView) itemView.findViewById(R.id.tv_invite);
        }

        @Override
        public void onBindView(int position) {
            Object entity = InviteAdapter.this.getItem(position);
            // The listener is rebuilt on each bind, so a reused row's button refers to the item
            // now at that position.
            inviteButton.setOnClickListener(new ItemClickListener(this, entity));
        }
    }
}
