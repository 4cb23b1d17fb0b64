/*
 * Shows a games page made of a banner, a cover-flow strip, a horizontal featured list and a
 * three-column recommend grid, each filled by its own network request. initData builds every
 * adapter and layout manager first and then sends the requests. loadStoreData posts to the
 * storeData endpoint with a type number and uses that number to choose a target: 1 rebuilds the
 * banner, 2 fills featureAdapter and 3 fills recommendAdapter. The guess-like list is requested
 * separately and handled by GuessLikeCallback, and the more link opens RecommendActivity.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.activity.RecommendActivity;
import com.zenlavel.yunjiwan.ui.adapter.GameFeatureAdapter;
import com.zenlavel.yunjiwan.ui.adapter.GameRecomAdapter;
import com.zenlavel.yunjiwan.ui.adapter.GuessLikeAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.recycleview.RecyclerCoverFlow;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

import ui.status.StatusHost;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.ui.adapter.GameBannerAdapter;
import app.main.core.ui.fragment.CoverFlowTransformer;
import app.main.core.ui.fragment.FeaturedClickListener;
import app.main.core.ui.fragment.BannerClickListener;
import app.main.core.ui.fragment.RecommendClickListener;
import app.main.core.ui.fragment.GuessLikeClickListener;
import app.main.core.ui.fragment.GuessLikeCallback;
import app.support.common.util.CommonUtils;

/**
 * desc   : 游戏热门
 */
public class GameHotFragment extends TitleBarFragment<MActivity> implements StatusHost {
    /**
     * These view fields are assigned by GameHotFragment_ViewBinding and set back to null by its
     * unbind, so code may touch them only between those two points.
     */
    @BindView(R.id.banner_view)
    public Banner banner_view;           //指标的样式是一个小矩形
    @BindView(R.id.cf_view)
    public RecyclerCoverFlow cf_view;    //猜你喜欢
    @BindView(R.id.rv_featured)
    public WrapRecyclerView rv_featured; //精选
    @BindView(R.id.rv_recommend)
    public WrapRecyclerView rv_recommend;  //推荐
    @BindView(R.id.tv_more)
    public TextView tv_more;
    /**
     * Kept as fields because loadStoreData's response handler calls setData on featureAdapter and
     * recommendAdapter after the data arrives, and the click listeners are given this fragment.
     */
    public GuessLikeAdapter guessLikeAdapter;
    public GameFeatureAdapter featureAdapter;
    public GameRecomAdapter recommendAdapter;

    @Override
    public int getLayoutId() {
        return 2131427468;
    }

    @Override
    public void initData() {
        // The returned value is not stored.
        getBundle().getInt("menu_id",0);
        setOnClickListener(tv_more);
        guessLikeAdapter = new GuessLikeAdapter(getContext());
        guessLikeAdapter.clickListener=new GuessLikeClickListener(this);
        // With nested scrolling turned off, the cover flow's scrolls are not passed to a
        // nested-scrolling parent.
        cf_view.setNestedScrollingEnabled(false);
        // RecyclerView throws IllegalStateException if stable ids are changed while the adapter
        // has observers, so this call must come before setAdapter; the same order holds for the
        // other two adapters.
        guessLikeAdapter.setHasStableIds(true);
        cf_view.setAdapter(guessLikeAdapter);
        // Each card's look in the cover flow comes from the shared CoverFlowTransformer instance
        // set on its layout manager.
        cf_view.getCoverFlowLayoutManager().transformer = CoverFlowTransformer.INSTANCE;

        // Featured games scroll sideways; the false argument keeps the normal item order.
        rv_featured.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        featureAdapter = new GameFeatureAdapter(getContext());
        featureAdapter.clickListener=new FeaturedClickListener(this);
        featureAdapter.setHasStableIds(true);
        rv_featured.setAdapter(featureAdapter);

        recommendAdapter = new GameRecomAdapter(getContext());
        recommendAdapter.clickListener=new RecommendClickListener(this);
        CommonUtils.setupRecyclerView(30, false, rv_recommend);
        // The layout manager is set after CommonUtils.setupRecyclerView, and the grid it sets has
        // three columns per row.
        rv_recommend.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        recommendAdapter.setHasStableIds(true);
        rv_recommend.setAdapter(recommendAdapter);
        //猜你喜欢
        EasyHttp.get(this).api(YdnApi.guessLike)
                .request(new HttpCallback<>(new GuessLikeCallback(this)));
        // These three requests run on their own, and their responses may come back in any order;
        // each response finds its target by its type, not by when it arrives.
        loadStoreData(1);
        loadStoreData(2);
        loadStoreData(3);
    }
    /**
     * Posts to YdnApi.storeData with type appended. For example, type 3 on success leads to
     * recommendAdapter.setData. A type other than 1, 2 or 3 is parsed but ignored.
     */
    public final void loadStoreData(int type){
        EasyHttp.post(this).api(YdnApi.storeData+type)
            .request(new HttpCallback<Object>(new OnHttpListener(){
                @SuppressLint("SetTextI18n")
                @Override
                public void onSucceed(Object result) {
                    JSONObject jsonObject = CommonUtils.toJsonObject(result);
                    // fastjson's getIntValue returns 0 when code is absent, so such a response
                    // takes the success branch.
                    int code = jsonObject.getIntValue("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        // The data field is read as a JSON string and turned into a list of
                        // GameEntity.
                        List<GameEntity> reVar = JSON.parseArray(jsonObject.getString("data"),GameEntity.class);
                        if (1==type){
                            // Each type-1 response builds a new GameBannerAdapter. The banner is
                            // also registered as an observer of this fragment's lifecycle and gets
                            // a rectangle indicator and a click listener.
                            banner_view.setAdapter(new GameBannerAdapter(reVar,getContext()))
                                    .addBannerLifecycleObserver(GameHotFragment.this)//添加生命周期观察者
                                    .setIndicator(new RectangleIndicator(getContext()))
                                    .setIndicatorGravity(2)
                            .setOnBannerListener(new BannerClickListener(GameHotFragment.this));
                        }else if (2==type){
                            featureAdapter.setData(reVar);
                        }else if (3==type){
                            recommendAdapter.setData(reVar);
                        }
                    }else {
                        // A non-zero code shows the server's msg and leaves the views as they
                        // were.
                        toast(msg);
                    }
                }
                @Override
                public void onFail(Exception e) {
                    // A failed request shows the exception's message and changes no view.
                    toast(e.getMessage());
                }
            }));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only tv_more is handled. Android needs FLAG_ACTIVITY_NEW_TASK when an activity is
        // started from a non-Activity Context, so the flag is added in that case only.
        if (view == tv_more) {
            Context context = getContext();
            Intent intent = new Intent(context, RecommendActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return null;
    }
}
