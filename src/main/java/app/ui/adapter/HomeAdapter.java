package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CommonBannerEntity;
import com.zenlavel.yunjiwan.entity.H5GameBean;
import com.zenlavel.yunjiwan.entity.H5GameEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.youth.banner.Banner;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

public class HomeAdapter extends MAdapter {

    public HomeItem homeItem;
    public LifecycleOwner lifecycleOwner;
    public HomeAdapter(@NonNull Context context,LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    public BaseAdapter<?>.BaseViewHolder createHolder(int viewType) {
        // 200 gives a banner holder. Any other type, 201 included, gives a game group holder.
        if(viewType == 200){
            return new BannerViewHolder();
        }else{
            return new GameGroupViewHolder();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only CommonBannerEntity maps to 200. Everything else, null included, maps to 201 and is
        // later cast to H5GameBean.
        Object item = getItem(position);
        if(item instanceof CommonBannerEntity){
            return 200;
        }else{
            return 201;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a WGridLayoutManager gets the lookup. Each row then takes one span, banner
        // included. Other layout managers are left unchanged.
        if(manager instanceof WGridLayoutManager){
            ((WGridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type from getItemViewType picks the holder. parent is not read.
        return createHolder(viewType);
    }

    public final class BannerViewHolder extends BaseViewHolder {

        public Banner banner;

        public BannerViewHolder() {
            super(R.layout.item_home_banner_2);
            banner = findViewById(R.id.banner_view);
        }

        @Override
        public void onBindView(int position) {
            // The banner is hidden on every bind, and the item at this position is not read.
            banner.setVisibility(View.GONE);

        }

    }

    public class GameListAdapter extends MAdapter {

        public GameListAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public BaseAdapter<?>.BaseViewHolder newHolder() {
            return new GameViewHolder();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return newHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Games in the inner list are stacked vertically.
            return new WLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        }

        public final class GameViewHolder extends BaseViewHolder {

            public ImageView icon;
            public TextView startText;
            public LastLineSpaceTextView nameText,subNameText;
            public RelativeLayout itemLayout;

            private GameViewHolder(){
                super(R.layout.item_h5_game);
                icon = itemView.findViewById(R.id.iv_header);
                ImageView giftImage = itemView.findViewById(R.id.iv_gift);
                nameText = itemView.findViewById(R.id.tv_name);
                subNameText = itemView.findViewById(R.id.tv_name_sub);
                startText = itemView.findViewById(R.id.tv_start);
                itemLayout = itemView.findViewById(R.id.rl_item);
            }

            @Override
            public void onBindView(int position) {
                // The cast assumes every item in the inner list is an H5GameEntity.
                H5GameEntity item  = (H5GameEntity) getItem(position);
                String gameName = item.getGame_name();
                nameText.setText(gameName);
                String icoUrl = item.getIco();
                String url = "";
                // Relative icon paths are resolved against the game host
                if(!TextUtils.isEmpty(icoUrl) && !icoUrl.startsWith("http")){
                    url = "http://h5.gamehub.example/"+icoUrl;
                }else{
                    url = icoUrl;
                }
                Drawable drawable = getDrawable(R.drawable.ic_default_logo);
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(icon,url,drawable,8.0F);
                String desc = item.getGame_desc();
                subNameText.setText(desc);
                // The start button and the whole row get separate listeners, each holding the item
                // bound here.
                startText.setOnClickListener(new H5GameClickListener(this,item));
                itemLayout.setOnClickListener(new H5GameSelectListener(this,item));
            }
        }
    }

    public interface HomeItem {
    }

    public final class GameGroupViewHolder extends BaseViewHolder {

        public WrapRecyclerView recycler;
        public GameListAdapter gameAdapter;
        private GameGroupViewHolder() {
            super(R.layout.home_item_game_gangup);
            // Each group holder creates its inner adapter once. Rebinding only swaps that
            // adapter's data.
            gameAdapter = new GameListAdapter(HomeAdapter.this.getContext());
            recycler = (WrapRecyclerView)findViewById(R.id.recycleview);
            recycler.setAdapter(gameAdapter);

        }

        @Override
        public void onBindView(int position) {
            H5GameBean h5GameBean = (H5GameBean) getItem(position);
            // A null bean, null list or empty list hides the inner list. setData is not called
            // then, so the inner adapter keeps its previous games.
            if(h5GameBean == null || h5GameBean.getH5GameEntities() == null || h5GameBean.getH5GameEntities().size() == 0){
                recycler.setVisibility(View.GONE);
            }else{
                recycler.setVisibility(View.VISIBLE);
                gameAdapter.setData(h5GameBean.getH5GameEntities());
            }
        }
    }
}
