/*
 * Binds ForwardGameEntity items into rows that show a game name, an icon loaded from the item's
 * URL, and a check mark only for chosen items. Every view type gets the same holder, built from
 * item_forward_game. Each bind attaches a new ForwardGameClickListener that holds the holder and
 * the bound position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ImageLoaderHelper;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.ForwardGameEntity;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class ForwardGameAdapter  extends MAdapter {
    public ForwardGameListener listener;
    public ForwardGameAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new ForwardGameHolder();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        return createHolder();
    }


    public final class ForwardGameHolder extends BaseViewHolder {
        /**
         * Gives click listeners built from this holder a way back to the outer adapter and its
         * fields.
         */
        public final ForwardGameAdapter adapter = ForwardGameAdapter.this;
        public ImageView choiceView;
        public ImageView iconView;
        public LastLineSpaceTextView nameView;
        public RelativeLayout itemLayout;

        private ForwardGameHolder() {
            super(R.layout.item_forward_game);
            iconView = itemView.findViewById(R.id.iv_icon);
            choiceView=itemView.findViewById(R.id.iv_choice);
            nameView = itemView.findViewById(R.id.tv_name);
            itemLayout=itemView.findViewById(R.id.rl_item);
        }

        @Override
        public void onBindView(int position) {
            // The cast expects every item in this adapter to be a ForwardGameEntity; any other
            // type throws ClassCastException.
            ForwardGameEntity item = (ForwardGameEntity) getItem(position);
            String gameName = item.getGame_name();
            String url = item.getUrl_addr();
            boolean choice = item.isChoice();

            nameView.setText(gameName);
            ImageLoaderHelper.Companion.getInstance().loadFill(iconView, url, 5.0F);
            // Both branches set visibility, so a reused holder never keeps the check mark from an
            // earlier item.
            if (choice) {
                choiceView.setVisibility(View.VISIBLE);
            }else {
                choiceView.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it carries the position of the current
            // binding rather than an earlier one.
            itemLayout.setOnClickListener(new ForwardGameClickListener(this,position));



        }
    }



    public interface ForwardGameListener {

    }
}
