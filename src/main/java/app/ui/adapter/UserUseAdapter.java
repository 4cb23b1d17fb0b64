/*
 * Binds UserUseEntity items into rows of three text fields: title, creation time and term, each
 * taken as a string straight from the entity. The adapter is typed on UserUseEntity, so getItem
 * needs no cast. Every view type uses the user_uselist holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.UserUseEntity;

public class UserUseAdapter extends MAdapter<UserUseEntity> {
    public UserUseAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new UserUseAdapter.UserUseHolder();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        // The view type is ignored; one holder kind serves all rows.
        return createHolder();
    }

    public final class UserUseHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView createTimeView;
        public TextView termView;




        private UserUseHolder() {
            super(R.layout.user_uselist);
            titleView = itemView.findViewById(R.id.tv_title);
            createTimeView = itemView.findViewById(R.id.tv_create_time);
            termView = itemView.findViewById(R.id.tv_term);

        }

        @Override
        public void onBindView(int position) {
            UserUseEntity userUseEntity = getItem(position);

            // A null item returns early, leaving the row's three texts as they were from any
            // earlier bind.
            if (userUseEntity == null) {
                return;
            }
            String title = userUseEntity.getTitle();
            // The strings are shown as given, with no formatting of the time or term.
            titleView.setText(title);

            String create_time = userUseEntity.getCreate_time();
            createTimeView.setText(create_time);

            String term = userUseEntity.getTerm();
            termView.setText(term);


        }
    }
}
