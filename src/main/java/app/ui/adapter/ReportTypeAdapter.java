/*
 * Shows report reasons as labels whose look follows each entity's choice flag. Each holder
 * inflates item_report_type and keeps only the name view. Every bind sets the text, picks the
 * background and text colour, and attaches a ReportTypeClickListener with the holder and position.
 * The holder exposes the adapter as a public field, and the adapter exposes its listener the same
 * way.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.ReportTypeEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class ReportTypeAdapter extends MAdapter {

    public ReportTypeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportTypeViewHolder();
    }

    public ReportTypeListener listener;

    public final class ReportTypeViewHolder extends BaseViewHolder {
        public final ReportTypeAdapter adapter = ReportTypeAdapter.this;
        public LastLineSpaceTextView name;

        private ReportTypeViewHolder() {
            super(R.layout.item_report_type);
            name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            ReportTypeEntity entity = (ReportTypeEntity) ReportTypeAdapter.this.getItem(position);
            String name = entity.getName();
            this.name.setText(name);
            // Both branches set background and text colour together, so a recycled label never
            // keeps the other state's styling. Unchosen rows get the cccccc-outlined drawable with
            // C959595 text; chosen rows get the ff6c27 drawable with CFAFAFA text.
            if (!entity.isChoice()) {
                this.name.setBackgroundDrawable(ReportTypeAdapter.this.getDrawable(R.drawable.bg_in_fff_out_cccccc_radius_25));
                this.name.setTextColor(ReportTypeAdapter.this.getColor(R.color.C959595));
            } else {
                this.name.setBackgroundDrawable(ReportTypeAdapter.this.getDrawable(R.drawable.bg_in_ff6c27_out_ff6c27_radius_25));
                this.name.setTextColor(ReportTypeAdapter.this.getColor(R.color.CFAFAFA));
            }

            // A new listener is created on each bind, so it carries the current position of a
            // recycled holder.
            this.name.setOnClickListener( new ReportTypeClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public interface ReportTypeListener {
    }
}
