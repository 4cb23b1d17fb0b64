/*
 * Shows help questions as a list in which each row displays one HelpFeedbackEntity's question and
 * can be tapped. Every view type maps to the same HelpFeedbackHolder, which inflates
 * item_help_feedback. On bind it sets the question text and attaches a HelpFeedbackClickListener
 * carrying that row's entity. The listener field's interface declares no methods, and the holder
 * exposes its adapter as a field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.HelpFeedbackEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class HelpFeedbackAdapter extends MAdapter {

    public HelpFeedbackListener listener;

    public HelpFeedbackAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the parent, and onCreateViewHolder ignores the type anyway.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same holder.
        return createHolder();
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new HelpFeedbackHolder();
    }

    public interface HelpFeedbackListener {
    }

    public final class HelpFeedbackHolder extends BaseViewHolder {
        public final HelpFeedbackAdapter adapter = HelpFeedbackAdapter.this;
        /**
         * Field initializers run after the super constructor, so itemView is already set when
         * these lookups run.
         */
        public LastLineSpaceTextView nameText = itemView.findViewById(R.id.tv_name);
        public RelativeLayout itemLayout = itemView.findViewById(R.id.rl_item);

        private HelpFeedbackHolder() {
            super(R.layout.item_help_feedback);
        }

        @Override
        public void onBindView(int position) {
            // getItem returns an untyped item; the cast requires the list to hold
            // HelpFeedbackEntity objects.
            HelpFeedbackEntity entity = (HelpFeedbackEntity) getItem(position);
            String questions = entity.getQuestions();
            nameText.setText(questions);
            // A new listener is attached on each bind, so a recycled row acts on the entity it
            // currently shows.
            itemLayout.setOnClickListener(new HelpFeedbackClickListener(this, entity));
        }
    }



}
