/*
 * Lists hot search game names, with each row showing one HotSearchEntity's game_name and reacting
 * to taps. Every row uses HotSearchHolder, built from item_hot_search_type. Binding sets the text
 * and attaches a HotSearchClickListener for that row's entity, and the holder keeps a reference to
 * its adapter in outer.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.HotSearchEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class HotSearchAdapter extends MAdapter {

    public HotSearchListener listener;

    public HotSearchAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder();
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new HotSearchHolder();
    }

    public interface HotSearchListener {
    }

    public final class HotSearchHolder extends BaseViewHolder {
        /**
         * Initialized after the super constructor, so itemView is already set; a layout without
         * tv_name would leave this null.
         */
        public LastLineSpaceTextView nameText = itemView.findViewById(R.id.tv_name);
        public final HotSearchAdapter outer = HotSearchAdapter.this;

        private HotSearchHolder() {
            super(R.layout.item_hot_search_type);
        }

        @Override
        public void onBindView(int position) {
            HotSearchEntity entity = (HotSearchEntity) getItem(position);
            String game_name = entity.getGame_name();
            nameText.setText(game_name);
            // The listener is set on the text view itself, so only the name area reacts; rebinding
            // replaces it with one for the new entity.
            nameText.setOnClickListener(new HotSearchClickListener(this, entity));
        }
    }


}
