package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.AppUtils;
import app.imageloader.ImageLoaderHelper;

import com.lihang.ShadowLayout;
import com.zenlavel.widget.layout.RatioFrameLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CommonBannerEntity;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.entity.GangUpEntity;
import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.entity.HomeItemEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Home feed with mixed rows. Each row's view type comes from the runtime class of its item, and
 * createHolder must map the same codes back.
 */
public class HomeAdapter extends MAdapter {

    public HomeListener listener;

    public LifecycleOwner lifecycleOwner;

    public HomeAdapter(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    // 200: banner, 202: game list, 201: home entry, 203: gang-up group list
    @Override
    public int getItemViewType(int position) {
        // The checks run in this order. Any item that is not one of the first three classes gets
        // 203 and is later cast to GangUpEntity, so other types throw at bind.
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(int viewType) {
        // Any code not listed, 201 included, gets a HomeItemHolder. Keep these codes in step with
        // getItemViewType.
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

    public interface HomeListener {
    }

    public interface HomeItemCallback {

    }

    public HomeItemCallback callback;

    public final class HomeItemHolder extends BaseViewHolder {

        /**
         * Initializers run after super(...), so findViewById can see the inflated layout.
         */
        public LastLineSpaceTextView titleText = findViewById(R.id.tv_name);
        public RelativeLayout itemLayout = findViewById(R.id.rl_item);
        public ImageView imageView = findViewById(R.id.iv_image_m);

        public HomeItemHolder() {
            super(R.layout.item_hoem_item);
        }

        @Override
        public void onBindView(int position) {
            HomeItemEntity entity = (HomeItemEntity) getItem(position);
            // A null item skips binding, so the holder keeps whatever a previous bind set.
            if (entity == null) return;
            String title = entity.getTitle();
            titleText.setText(title);
            int id = entity.getId();
            itemLayout.setOnClickListener(new HomeTabClickListener(this, id));
            // Only the entry with id 118 shows the extra image. Both branches set visibility
            // because holders are recycled.
            if (id == 118) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public interface HomeCallback {

    }

    public HomeCallback itemCallback;


    public final class BannerHolder extends BaseViewHolder {
        public Banner banner;

        public BannerHolder() {
            super(R.layout.item_home_head_banner);
            // Looked up after super(...) inflates the row.
            banner = findViewById(R.id.banner_view);
        }

        @Override
        public void onBindView(int position) {
            CommonBannerEntity commonBannerEntity = (CommonBannerEntity) getItem(position);
            // A null entity or an empty banner list hides the banner and sets no adapter.
            if (commonBannerEntity == null || commonBannerEntity.getBannerEntityList() == null
                    || commonBannerEntity.getBannerEntityList().size() == 0) {
                banner.setVisibility(View.GONE);
                return;
            }
            // Each bind builds a new adapter and indicator. addBannerLifecycleObserver ties the
            // banner to lifecycleOwner's lifecycle.
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(commonBannerEntity.getBannerEntityList());
            banner.setAdapter(bannerImageAdapter)
                    .addBannerLifecycleObserver(lifecycleOwner)
                    .setIndicator(new CircleIndicator(HomeAdapter.this.getContext()))
                    .setOnBannerListener(new BannerClickListener(this));

        }
    }


    public final class GameListHolder extends BaseViewHolder {

        public WrapRecyclerView recyclerView;
        public GameAdapter adapter;

        /**
         * The nested adapter is made once per holder and reused. Each bind only swaps its data.
         */
        private GameListHolder() {
            super(R.layout.item_recycleview);
            adapter = new GameAdapter(HomeAdapter.this.getContext());
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onBindView(int position) {
            GameEntity gameEntity = (GameEntity) getItem(position);
            // A null or empty game list hides the nested list.
            if (gameEntity == null || gameEntity.getList() == null
                    || gameEntity.getList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            // Made visible again because this holder may have been hidden by an earlier empty
            // bind.
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(gameEntity.getList());
        }
    }

    /**
     * Horizontal child list of game cards inside one home row.
     */
    public class GameAdapter extends MAdapter {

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

            public LastLineSpaceTextView nameText = findViewById(R.id.tv_name);
            public LastLineSpaceTextView subNameText = findViewById(R.id.tv_name_sub);
            public ImageView imageView = findViewById(R.id.iv_image);
            public RatioFrameLayout itemLayout = findViewById(R.id.ll_item);
            public ShadowLayout shadowLayout = findViewById(R.id.shadow_layout);
            public LinearLayout vipLayout = itemView.findViewById(R.id.iv_mem);

            private GameHolder() {
                super(R.layout.item_im_crowd);
                // The cast holds only if ll_item's params are RecyclerView.LayoutParams, which is
                // the case when it is the item's root view.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // The card width is half the screen minus 5dp. E.g. a 1080px screen at density 3
                // gives 540 - 15 = 525px, so about two cards fit across.
                int size = AppUtils.getScreenWidth(GameAdapter.this.getContext()) / 2 - AppUtils.dpToPx(GameAdapter.this.getContext(), 5);
                params.width = size;
                itemLayout.setLayoutParams(params);
            }

            @Override
            public void onBindView(int position) {
                // Items in this adapter must be GameBean, or the cast throws.
                HomeDataEntity.ListBean.GameBean entity = (HomeDataEntity.ListBean.GameBean) getItem(position);
                String game_name = entity.getGame_name();
                String faceurl = entity.getUrl_addr();
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, faceurl, 8f, 0f);
                nameText.setText(game_name);
                String game_type = entity.getGame_type();
                // An empty game_type falls back to the game name for the subtitle.
                if (TextUtils.isEmpty(game_type)) {
                    subNameText.setText(game_name);
                } else {
                    subNameText.setText(game_type);
                }
                shadowLayout.setOnClickListener(new GameClickListener(this, entity));

                // Only is_vip == 1 shows the VIP badge. Any other value hides it, which also
                // resets recycled holders.
                if (entity.getIs_vip() != 1) {
                    vipLayout.setVisibility(View.GONE);
                } else {
                    vipLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public final class GangUpHolder extends BaseViewHolder {

        public WrapRecyclerView recyclerView;
        public CrowdAdapter adapter;

        /**
         * Same pattern as GameListHolder: one nested adapter per holder, with data swapped on
         * bind.
         */
        private GangUpHolder() {
            super(R.layout.item_recycleview);
            adapter = new CrowdAdapter(HomeAdapter.this.getContext());
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onBindView(int position) {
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

    public class CrowdAdapter extends MAdapter {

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

        /**
         * Uses the same card layout and half-screen width as GameHolder, but binds group data.
         */
        public final class CrowdHolder extends BaseViewHolder {

            public LastLineSpaceTextView nameText = findViewById(R.id.tv_name);
            public LastLineSpaceTextView subNameText = findViewById(R.id.tv_name_sub);
            public ImageView imageView = findViewById(R.id.iv_image);
            public RatioFrameLayout itemLayout = findViewById(R.id.ll_item);
            public ShadowLayout shadowLayout = findViewById(R.id.shadow_layout);

            private CrowdHolder() {
                super(R.layout.item_im_crowd);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                int size = AppUtils.getScreenWidth(CrowdAdapter.this.getContext()) / 2 - AppUtils.dpToPx(CrowdAdapter.this.getContext(), 5);
                params.width = size;
                itemLayout.setLayoutParams(params);
            }

            @Override
            public void onBindView(int position) {
                // Items in this adapter must be GroupBean.
                HomeDataEntity.GroupBean entity = (HomeDataEntity.GroupBean) getItem(position);
                String group_name = entity.getGroup_name();
                String faceurl = entity.getFaceurl();
                ImageLoaderHelper.Companion.getInstance().loadRectRounded(imageView, faceurl, 8f, 0f);
                nameText.setText(group_name);
                // This value is overwritten just below. The subtitle ends up as group_type when
                // non-empty, otherwise the group name.
                subNameText.setText(group_name);
                String group_type = entity.getGroup_type();
                if (TextUtils.isEmpty(group_type)) {
                    subNameText.setText(group_name);
                } else {
                    subNameText.setText(group_type);
                }
                // A new listener on each bind captures the current entity.
                shadowLayout.setOnClickListener(new GroupClickListener(this, entity));
            }
        }
    }


}
