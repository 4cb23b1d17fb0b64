/*
 * Binds a list of CrowdEntity members into rows that show an avatar, a label and a voice icon.
 * onCreateViewHolder always builds a CrowdViewHolder; its onBindView chooses the label from the
 * member type and the icon from is_sm. It then attaches new click listeners that carry the holder,
 * the position and the item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CrowdEntity;

import app.imageloader.ImageLoaderHelper;

public class CrowdAdapter extends MAdapter<CrowdEntity> {

    public CrowdListener listener;
    /**
     * Declares no methods; the listener field only holds a reference and stays null unless it is
     * set.
     */
    public interface CrowdListener {

    }


    public CrowdAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder newViewHolder() {
        return new CrowdViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    public final class CrowdViewHolder extends BaseViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView voiceView;
        /**
         * Keeps the enclosing adapter so that code holding only this holder can reach it.
         */
        public final CrowdAdapter this$0$ = CrowdAdapter.this;

        CrowdViewHolder() {
            super(R.layout.item_audience);

            avatarView = findViewById(R.id.iv_header);
            nameView = findViewById(R.id.tv_name);
            voiceView = findViewById(R.id.btn_voice);

            LinearLayout llItem = findViewById(R.id.ll_item);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CrowdEntity item = getItem(position);
            // A null item stops the bind, leaving the views as an earlier bind set them.
            if(item == null){
                return;
            }
            String figureurl = item.getFigureurl();
            ImageLoaderHelper.Companion.getInstance().loadFit(avatarView, figureurl, getDrawable(R.drawable.ic_default_header));
            int type = item.getType();
            // Type 1 and type 3 get fixed labels, and every other type shows its one-based
            // position: position 0 shows "1" and position 4 shows "5". The count includes the rows
            // that carry fixed labels.
            if (1 == type){
                nameView.setText("房主");
            } else if (3 == type){
                nameView.setText("管理");
            } else {
                nameView.setText(""+(position + 1));
            }
            avatarView.setOnClickListener(new CrowdItemClickListener(this,position,item));
            // Only is_sm equal to 1 selects ic_voice_y, and any other value, 0 included, selects
            // ic_voice_n. Both branches set the image so that a recycled row does not keep the old
            // icon.
            if (1 == item.getIs_sm()){
                voiceView.setImageDrawable(getDrawable(R.drawable.ic_voice_y));
            }
            else {
                voiceView.setImageDrawable(getDrawable(R.drawable.ic_voice_n));
            }
            voiceView.setOnClickListener(new CrowdNoOpClickListener(this,item));
        }
    }




}
