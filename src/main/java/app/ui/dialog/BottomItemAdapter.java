/*
 * Bottom-sheet list adapter: each row shows a BottomItemEntity's name, with a divider under every
 * row but the last. A tap goes through the listener to the owning BottomItemDialog, which passes
 * the entity and its dialog to its own listener. Taps do nothing until the listener field is set.
 * Holders take no constructor data; each gets its row view from a layout id it hands to its
 * superclass.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import app.imageutil.BaseAdapter;

import java.util.List;

public final class BottomItemAdapter extends MAdapter {

    /**
     * When non-null it must be a BottomItemDialog.ItemClickHandler, since the row click handler
     * casts it to that type.
     */
    public ItemListener listener;

    public BottomItemAdapter(Context context, AdapterArgs args) {

        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets its view from the layout id it passes to its superclass, so the null
        // argument is never read.
        return new ItemHolder(null);
    }

    public final class ItemHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public LastLineSpaceTextView titleView;

        public View dividerView;

        public LinearLayout itemLayout;

        public ItemHolder(AdapterArgs args) {
            super(R.layout.item_bottom_item);
            titleView = (LastLineSpaceTextView) itemView.findViewById(R.id.tv_name);
            dividerView = itemView.findViewById(R.id.view_line);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        @Override
        public void onBindView(int position) {
            BottomItemEntity entity = (BottomItemEntity)(BottomItemAdapter.this.getItem(position));

            List<BottomItemEntity> data = (List<BottomItemEntity>) BottomItemAdapter.this.getData();

            String itemType = entity.getName();
            titleView.setText(itemType);
            // Hides the divider on the last row only: with three items, position 2 gets GONE while
            // positions 0 and 1 stay VISIBLE.
            dividerView.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

            //点击事件
            itemLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemListener itemListener = listener;
                    if (itemListener != null) {
                        BottomItemDialog owner = ((BottomItemDialog.ItemClickHandler) itemListener).owner;
                        if (owner.listener != null) {
                            // The item is looked up again in the owner's adapter at the position
                            // captured at bind time; a null result sends nothing.
                            BottomItemEntity item = (BottomItemEntity) owner.adapter.getItem(position);
                            if (item != null) {
                                owner.listener.onItemSelected(owner.dialog, item);
                            }
                        }
                    }
                }
            });
        }
    }

    public interface ItemListener {
    }
}
