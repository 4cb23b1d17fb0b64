/*
 * Shows feedback types as selectable text chips, one for each FeedbackTypeEntity. A chip's look
 * depends only on the entity's isIsChoice flag, so changing the choice means updating the entity
 * and rebinding the row. Each bind attaches a FeedbackTypeClickListener that carries the holder
 * and the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.FeedbackTypeEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class FeedbackTypeAdapter extends MAdapter{

    public FeedbackTypeListener itemListener;

    public FeedbackTypeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new FeedbackTypeHolder();
    }

    public final class FeedbackTypeHolder extends BaseViewHolder {
        public final FeedbackTypeAdapter adapter = FeedbackTypeAdapter.this;

        public LastLineSpaceTextView nameView;

        private FeedbackTypeHolder() {
            super(R.layout.item_report_type);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            // The item is used without a null check, so every position must hold a
            // FeedbackTypeEntity.
            FeedbackTypeEntity item = (FeedbackTypeEntity) FeedbackTypeAdapter.this.getItem(position);
            String title = item.getTitle();
            nameView.setText(title);
            boolean isChoice = item.isIsChoice();
            // Both branches set the background and the text color, so a recycled chip never keeps
            // the look of the other state.
            if(!isChoice){
                nameView.setBackgroundDrawable(FeedbackTypeAdapter.this.getDrawable(R.drawable.bg_in_fff_out_cccccc_radius_25));
                nameView.setTextColor(FeedbackTypeAdapter.this.getColor(R.color.C959595));
            }else {
                nameView.setBackgroundDrawable(FeedbackTypeAdapter.this.getDrawable(R.drawable.bg_in_ff6c27_out_ff6c27_radius_25));
                nameView.setTextColor(FeedbackTypeAdapter.this.getColor(R.color.CFAFAFA));
            }
            // The listener is rebuilt on every bind, so it always carries the row's current
            // position.
            nameView.setOnClickListener(new FeedbackTypeClickListener(this, position));
        }
    }

    public interface FeedbackTypeListener {
    }
}
