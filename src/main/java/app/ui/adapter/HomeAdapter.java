/*
 * Drives the home feed and the H5 game page from one adapter. getItemViewType turns each item's
 * class, plus whether gameListener is set, into an integer code. createHolder turns that code back
 * into a holder, and the holder casts its item to the class that produced the code, so the two
 * methods must change together. Rows holding lists own a child MAdapter, built once per holder and
 * refilled by setData on each bind. lifecycleOwner comes from the constructor and is read whenever
 * a BannerHolder is built.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.zenlavel.widget.layout.RatioFrameLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CommonBannerEntity;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.entity.GangUpEntity;
import com.zenlavel.yunjiwan.entity.H5GameBean;
import com.zenlavel.yunjiwan.entity.H5GameEntity;
import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.entity.HomeItemEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.imageloader.AppUtils;
import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;

/**
 * Home feed with mixed rows. Each row's view type comes from the runtime class of its item, and
 * createHolder must map the same codes back. The H5 page uses it too: once it sets gameListener,
 * the rows are its banner and its H5 game groups.
 */
public class HomeAdapter extends MAdapter<Object> {

    /**
     * Only whether this is null is read here; any non-null value switches every row to the H5
     * codes 204 and 205.
     */
    public HomeItem gameListener;
    public HomeListener listener;

    public LifecycleOwner lifecycleOwner;
    public HomeAdapter(@NonNull Context context,LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Inverse of getItemViewType: codes 200, 202, 203, 204 and 205 get their own holders, and 201
     * or any other code falls through to HomeItemHolder.
     */
    @NonNull
    public BaseAdapter<?>.BaseViewHolder createHolder(int viewType) {
        // H5 page: 204 gives a banner holder, 205 a game group holder.
        if(viewType == 204){
            return new BannerViewHolder();
        }else if(viewType == 205){
            return new GameGroupViewHolder();
        }
        if (viewType == 200) {
            return new BannerHolder();
        } else if (viewType == 202) {
            return new GameListHolder();
        } else if(viewType == 203) {
            return new GangUpHolder();
        } else {
            return new HomeItemHolder();
        }
    }


    // 200: banner, 202: game list, 201: home entry, 203: gang-up group list; H5 page: 204: banner,
    // 205: H5 game group
    @Override
    public int getItemViewType(int position) {
        // Only CommonBannerEntity maps to 204. Everything else, null included, maps to 205 and is
        // later cast to H5GameBean.
        Object item = getItem(position);
        // This check runs before the class checks below, so once gameListener is set no row can
        // get 200, 201, 202 or 203.
        if (gameListener != null) {
            if(item instanceof CommonBannerEntity){
                return 204;
            }else{
                return 205;
            }
        }
        // Tested in order: CommonBannerEntity gives 200, GameEntity 202, HomeItemEntity 201. Any
        // other item, null included, gets 203 and reaches GangUpHolder, which casts it to
        // GangUpEntity.
        if (getItem(position) instanceof CommonBannerEntity) {
            return 200;
        } else if (getItem(position) instanceof GameEntity) {
            return 202;
        } else if(getItem(position) instanceof HomeItemEntity) {
            return 201;
        } else {
            return 203;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a WGridLayoutManager gets this lookup; other managers keep their own span rules.
        if(manager instanceof WGridLayoutManager){
            ((WGridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position spans exactly one column whatever its view type, so banners
                    // and lists take one cell, just as entries do.
                    return 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates so the code-to-holder mapping stays in createHolder alone.
        return createHolder(viewType);
    }

    /**
     * Banner row of the H5 page, code 204, inflated from item_home_banner_2.
     */
    public final class BannerViewHolder extends BaseViewHolder {

        public Banner banner;

        public BannerViewHolder() {
            super(R.layout.item_home_banner_2);
            banner = findViewById(R.id.banner_view);
        }

        @Override
        public void onBindView(int position) {
            // Every bind hides the banner and gives it no adapter, whatever the CommonBannerEntity
            // holds.
            banner.setVisibility(View.GONE);

        }

    }

    /**
     * Vertical child list inside GameGroupViewHolder; all of its rows are H5GameEntity items shown
     * by GameViewHolder.
     */
    public class GameListAdapter extends MAdapter {

        public final HomeAdapter homeAdapter = HomeAdapter.this;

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
            return new WLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        }

        /**
         * One H5 game row: icon, name, description, a start button and the full-row area, with
         * click listeners set on each bind.
         */
        public final class GameViewHolder extends BaseViewHolder {

            public ImageView icon;
            public TextView startText;
            public LastLineSpaceTextView nameText,subNameText;
            public RelativeLayout itemLayout;
            public final GameListAdapter listAdapter = GameListAdapter.this;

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
                // Unlike the outer holders, there is no null check here, so every item in this
                // list must be a non-null H5GameEntity.
                H5GameEntity item  = (H5GameEntity) getItem(position);
                String gameName = item.getGame_name();
                nameText.setText(gameName);
                String icoUrl = item.getIco();
                String url = "";
                // Relative icon paths are resolved against the game host
                if(!TextUtils.isEmpty(icoUrl) && !icoUrl.startsWith("http")){
                    // Example: "icons/a.png" gets the host prefix in front. A value starting with
                    // "http", which also covers "https", is used as is, and so is a null or empty
                    // value.
                    url = "http://h5.gamehub.example/"+icoUrl;
                }else{
                    url = icoUrl;
                }
                Drawable drawable = getDrawable(R.drawable.ic_default_logo);
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(icon,url,drawable,8.0F);
                String desc = item.getGame_desc();
                subNameText.setText(desc);
                // New listeners on every bind carry the current item, so a recycled row never acts
                // on an earlier game. The start button and the whole row get different listener
                // classes.
                startText.setOnClickListener(new H5GameClickListener(this,item));
                itemLayout.setOnClickListener(new H5GameSelectListener(this,item));
            }
        }
    }

    /**
     * Has no methods; the adapter only tests gameListener, which has this type, for null.
     */
    public interface HomeItem {
    }

    /**
     * H5 group row, code 205: a WrapRecyclerView with its own GameListAdapter, created and
     * attached once in the constructor.
     */
    public final class GameGroupViewHolder extends BaseViewHolder {

        public WrapRecyclerView recycler;
        public GameListAdapter gameAdapter;
        private GameGroupViewHolder() {
            super(R.layout.home_item_game_gangup);
            gameAdapter = new GameListAdapter(HomeAdapter.this.getContext());
            recycler = (WrapRecyclerView)findViewById(R.id.recycleview);
            recycler.setAdapter(gameAdapter);

        }

        @Override
        public void onBindView(int position) {
            // A null bean, or a null or empty game list, hides the nested list and leaves
            // gameAdapter's data as it was. Otherwise the list is shown and its data replaced.
            H5GameBean h5GameBean = (H5GameBean) getItem(position);
            if(h5GameBean == null || h5GameBean.getH5GameEntities() == null || h5GameBean.getH5GameEntities().size() == 0){
                recycler.setVisibility(View.GONE);
            }else{
                recycler.setVisibility(View.VISIBLE);
                gameAdapter.setData(h5GameBean.getH5GameEntities());
            }
        }
    }

    public interface HomeListener {
    }

    public interface HomeItemCallback {

    }

    public HomeItemCallback emptyListener;

    /**
     * Entry row, code 201. Java runs field initializers after the superclass constructor, so these
     * findViewById calls see the item_hoem_item layout that super has already inflated.
     */
    public final class HomeItemHolder extends BaseViewHolder {

        public final HomeAdapter homeAdapter = HomeAdapter.this;

        public LastLineSpaceTextView titleText = findViewById(R.id.tv_name);
        public RelativeLayout itemLayout = findViewById(R.id.rl_item);
        public ImageView imageView = findViewById(R.id.iv_image_m);

        public HomeItemHolder() {
            super(R.layout.item_hoem_item);
        }

        @Override
        public void onBindView(int position) {
            HomeItemEntity entity = (HomeItemEntity) getItem(position);
            if (entity == null) return;
            String title = entity.getTitle();
            titleText.setText(title);
            int id = entity.getId();
            // A new HomeTabClickListener on each bind carries this entity's id, so a recycled row
            // clicks with the right id.
            itemLayout.setOnClickListener(new HomeTabClickListener(this, id));
            // The extra image shows only for id 118; every other id hides it, which also resets
            // recycled rows.
            if (id == 118) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public interface HomeCallback {

    }

    public HomeCallback itemSelectListener;


    /**
     * Home banner row, code 200. Each holder registers its banner with lifecycleOwner when built,
     * so lifecycleOwner must already be non-null at that point.
     */
    public final class BannerHolder extends BaseViewHolder {
        public Banner banner;
        public final HomeAdapter homeAdapter = HomeAdapter.this;

        public BannerHolder() {
            super(R.layout.item_home_head_banner);
            banner = findViewById(R.id.banner_view);
            banner.addBannerLifecycleObserver(lifecycleOwner);
        }

        @Override
        public void onBindView(int position) {
            CommonBannerEntity commonBannerEntity = (CommonBannerEntity) getItem(position);
            // A null entity, or a null or empty banner list, hides the banner and returns before
            // any adapter is set. A later bind with data makes it visible again.
            if (commonBannerEntity == null || commonBannerEntity.getBannerEntityList() == null
                    || commonBannerEntity.getBannerEntityList().size() == 0) {
                banner.setVisibility(View.GONE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            // Each bind builds a new adapter and indicator. addBannerLifecycleObserver, called once
            // in the constructor, ties the banner to lifecycleOwner's lifecycle.
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(commonBannerEntity.getBannerEntityList());
            // The three setters are chained on the banner; the click listener receives this holder
            // rather than the entity.
            banner.setAdapter(bannerImageAdapter)
                    .setIndicator(new CircleIndicator(HomeAdapter.this.getContext()))
                    .setOnBannerListener(new BannerClickListener(this));

        }
    }


    /**
     * Code 202 row: a horizontal strip of GameBean cards from GameEntity.getList(), drawn by one
     * GameAdapter per holder.
     */
    public final class GameListHolder extends BaseViewHolder {

        public WrapRecyclerView recyclerView;
        public GameAdapter adapter;

        private GameListHolder() {
            super(R.layout.item_recycleview);
            adapter = new GameAdapter(HomeAdapter.this.getContext());
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onBindView(int position) {
            // A null entity, or a null or empty list, hides the strip without touching the child
            // adapter's data.
            GameEntity gameEntity = (GameEntity) getItem(position);
            if (gameEntity == null || gameEntity.getList() == null
                    || gameEntity.getList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // setData replaces the strip's cards on each bind, while the child adapter itself
            // stays with the holder.
            adapter.setData(gameEntity.getList());
        }
    }

    /**
     * Horizontal child adapter for GameListHolder; every card is a GameHolder whatever the view
     * type.
     */
    public class GameAdapter extends MAdapter<HomeDataEntity.ListBean.GameBean> {

        public final HomeAdapter homeAdapter = HomeAdapter.this;

        public GameAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            return new WLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        @NonNull
        public BaseViewHolder createHolder() {
            return new GameHolder();
        }

        public final class GameHolder extends BaseViewHolder {

            /**
             * These initializers run after the super call inflates item_im_crowd, so the lookups
             * find the card's views.
             */
            public LastLineSpaceTextView nameText = findViewById(R.id.tv_name);
            public LastLineSpaceTextView subNameText = findViewById(R.id.tv_name_sub);
            public ImageView imageView = findViewById(R.id.iv_image);
            public RatioFrameLayout itemLayout = findViewById(R.id.ll_item);
            public ShadowLayout shadowLayout = findViewById(R.id.shadow_layout);
            public LinearLayout vipLayout = itemView.findViewById(R.id.iv_mem);
            public final GameAdapter gameAdapter = GameAdapter.this;

            private GameHolder() {
                super(R.layout.item_im_crowd);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // Card width is half the screen width minus 5 dp in pixels, using integer
                // division. Example: a 1080 px screen where dpToPx(5) gives 15 yields 540 - 15 =
                // 525 px, and a 1081 px screen gives the same 525.
                int size = AppUtils.getScreenWidth(GameAdapter.this.getContext()) / 2 - AppUtils.dpToPx(GameAdapter.this.getContext(), 5);
                params.width = size;
                itemLayout.setLayoutParams(params);
            }

            @Override
            public void onBindView(int position) {
                // Items in this adapter must be GameBean, or reading it throws.
                HomeDataEntity.ListBean.GameBean entity = getItem(position);
                String game_name = entity.getGame_name();
                String faceurl = entity.getUrl_addr();
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, faceurl, 8f, 0f);
                nameText.setText(game_name);
                String game_type = entity.getGame_type();
                // A null or empty game_type falls back to the game name, so the subtitle is
                // rewritten on every bind.
                if (TextUtils.isEmpty(game_type)) {
                    subNameText.setText(game_name);
                } else {
                    subNameText.setText(game_type);
                }
                // The listener is rebuilt on each bind with the bound GameBean.
                shadowLayout.setOnClickListener(new GameClickListener(this, entity));

                // Only is_vip equal to 1 shows the member badge; 0, 2 or any other value hides it.
                if (entity.getIs_vip() != 1) {
                    vipLayout.setVisibility(View.GONE);
                } else {
                    vipLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Code 203 row: a horizontal strip of GroupBean cards from GangUpEntity.getList(), drawn by
     * one CrowdAdapter per holder.
     */
    public final class GangUpHolder extends BaseViewHolder {

        public WrapRecyclerView recyclerView;
        public CrowdAdapter adapter;

        private GangUpHolder() {
            super(R.layout.item_recycleview);
            adapter = new CrowdAdapter(HomeAdapter.this.getContext());
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onBindView(int position) {
            // Any non-null item that reached code 203 must be a GangUpEntity, or this cast throws
            // ClassCastException. A null item hides the strip, as an empty list does.
            GangUpEntity gangUpEntity = (GangUpEntity) getItem(position);
            if (gangUpEntity == null || gangUpEntity.getList() == null
                    || gangUpEntity.getList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(gangUpEntity.getList());
        }
    }

    /**
     * Horizontal child adapter for GangUpHolder, built like GameAdapter but with no member badge.
     */
    public class CrowdAdapter extends MAdapter<HomeDataEntity.GroupBean> {

        public final HomeAdapter homeAdapter = HomeAdapter.this;

        public CrowdAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            return new WLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        @NonNull
        public BaseViewHolder createHolder() {
            return new CrowdHolder();
        }

        public final class CrowdHolder extends BaseViewHolder {

            public LastLineSpaceTextView nameText = findViewById(R.id.tv_name);
            public LastLineSpaceTextView subNameText = findViewById(R.id.tv_name_sub);
            public ImageView imageView = findViewById(R.id.iv_image);
            public RatioFrameLayout itemLayout = findViewById(R.id.ll_item);
            public ShadowLayout shadowLayout = findViewById(R.id.shadow_layout);
            public final CrowdAdapter crowdAdapter = CrowdAdapter.this;

            private CrowdHolder() {
                super(R.layout.item_im_crowd);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // Same sizing as GameHolder: half the screen width minus 5 dp, rounded down by
                // integer division.
                int size = AppUtils.getScreenWidth(CrowdAdapter.this.getContext()) / 2 - AppUtils.dpToPx(CrowdAdapter.this.getContext(), 5);
                params.width = size;
                itemLayout.setLayoutParams(params);
            }

            @Override
            public void onBindView(int position) {
                HomeDataEntity.GroupBean entity = getItem(position);
                String group_name = entity.getGroup_name();
                String faceurl = entity.getFaceurl();
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, faceurl, 8f, 0f);
                nameText.setText(group_name);
                // The subtitle ends up as group_type when that is non-empty, and as the group name
                // otherwise.
                subNameText.setText(group_name);
                String group_type = entity.getGroup_type();
                if (TextUtils.isEmpty(group_type)) {
                    subNameText.setText(group_name);
                } else {
                    subNameText.setText(group_type);
                }
                // The listener is rebuilt on each bind with the bound GroupBean.
                shadowLayout.setOnClickListener(new GroupClickListener(this, entity));
            }
        }
    }
}
