/*
 * Shows a row of game images. Each item is an image URL string, loaded into one ImageView with a
 * default placeholder, and a trailing spacer follows the final image. Each bind attaches a
 * GameImageClickListener that carries the holder and its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ImageLoaderHelper;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

public class GameImageAdapter extends MAdapter {
    public GameImageListener listener;
    public GameImageAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new GameImageAdapter.GameImageHolder();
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


    public final class GameImageHolder extends BaseViewHolder {
        public ImageView imageView;
        public View startView;
        public View endView;
        public final GameImageAdapter adapter = GameImageAdapter.this;

        private GameImageHolder() {
            super(R.layout.item_game_detail_image);
            imageView = itemView.findViewById(R.id.iv_image);
            startView = itemView.findViewById(R.id.view_s);
            endView = itemView.findViewById(R.id.view_e);

        }

        @Override
        public void onBindView(int position) {
          // Items are expected to be Strings; the cast fails for any other type.
          String image=(String) getItem(position);
          ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(imageView,image,getDrawable(R.drawable.ic_default_img));
          imageView.setOnClickListener(new GameImageClickListener(this,position));
          // only the last image shows the trailing spacer
          if (position==getItemCount()-1){
              // With four images getItemCount() is 4, so only position 3 takes this branch. The
              // else branch resets reused holders to hidden.
              endView.setVisibility(View.VISIBLE);
          } else {
              endView.setVisibility(View.GONE);
          }


        }
    }

    public interface GameImageListener {

    }
}
