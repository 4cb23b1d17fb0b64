/*
 * Lists SearchNameEntity records, each row showing a name and a delete control. A tap on the name
 * goes to GroupJoinClickListener and a tap on delete goes to SearchHistoryDeleteListener. Both
 * listeners get the holder and the name string, not the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.BaseAdapter;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.greendb.SearchNameEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class SearchHistoryAdapter extends MAdapter {

    public SearchHistoryListener listener;
    public GroupListener callback;

    public SearchHistoryAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createViewHolder() {
        return new GroupOwner();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    public final class GroupOwner extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public LastLineSpaceTextView nameView;
        public RelativeLayout deleteView;
        public final SearchHistoryAdapter adapter = SearchHistoryAdapter.this;

        public GroupOwner() {
            super(R.layout.item_search_history);
            nameView = itemView.findViewById(R.id.tv_name);
            deleteView = itemView.findViewById(R.id.rl_close);
        }

        @Override
        public void onBindView(int position) {
            SearchNameEntity item = (SearchNameEntity) SearchHistoryAdapter.this.getItem(position);
            // A null item returns before any view is touched, so a recycled row keeps the text and
            // listeners of the item it last showed.
            if (item==null){
                return;
            }
            String name = item.getName();
            nameView.setText(name);
            // Passing the name instead of the position means the listener acts on the text that
            // was shown, even if the list shifts before the tap.
            nameView.setOnClickListener(new GroupJoinClickListener(this,name));
            deleteView.setOnClickListener(new SearchHistoryDeleteListener(this,name));
        }

    }

    public interface SearchHistoryListener{
    }

    public interface GroupListener {
    }
}
