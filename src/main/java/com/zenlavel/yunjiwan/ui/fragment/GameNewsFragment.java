/*
 * Shows a game news page with a banner, a short ranked list of hot games and a game-center list,
 * each filled by its own network request. initData sets up both adapters before sending three
 * posts: store data of type 1 for the banner, a ranking request limited to five items, and page 1
 * of the game center with fifteen items. The callback objects receive this fragment and do the
 * work when responses arrive. The two more links open RankHotActivity and AllGameActivity.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.activity.AllGameActivity;
import com.zenlavel.yunjiwan.ui.activity.RankHotActivity;
import com.zenlavel.yunjiwan.ui.adapter.GameCenterAdapter;
import com.zenlavel.yunjiwan.ui.adapter.GameRankingAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.youth.banner.Banner;

import java.util.HashMap;

import ui.status.StatusHost;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.ui.fragment.GameCenterClickListener;
import app.main.core.ui.fragment.GameRankingClickListener;
import app.main.core.ui.fragment.StoreDataCallback;
import app.main.core.ui.fragment.GameRankingCallback;
import app.main.core.ui.fragment.GameCenterCallback;

/**
 * desc   : 游戏资讯
 */
public class GameNewsFragment extends TitleBarFragment<MActivity> implements StatusHost {
    /**
     * These view fields are assigned by GameNewsFragment_ViewBinding and set back to null on
     * unbind, so they are valid only in between.
     */
    @BindView(R.id.banner_view)
    public Banner banner_view;         //轮播
    @BindView(R.id.rv_all)
    public WrapRecyclerView rv_all;         //游戏中心
    @BindView(R.id.rv_hot)
    public WrapRecyclerView rv_hot;
    @BindView(R.id.tv_more_all)
    public TextView tv_more_all;              //查看更多
    @BindView(R.id.tv_more_hot)
    public TextView tv_more_hot;
    /**
     * Kept as fields and passed, through this fragment, to the click listeners and response
     * callbacks built in initData.
     */
    public GameRankingAdapter rankingAdapter;
    public GameCenterAdapter centerAdapter;

    @Override
    public int getLayoutId() {
        return 2131427470;
    }

    @Override
    public void initData() {
        getBundle().getInt("menu_id", 0);

        // Both more links share this fragment as listener, so onClick tells them apart by
        // comparing the view itself.
        setOnClickListener(tv_more_all, tv_more_hot);
        rankingAdapter = new GameRankingAdapter(getContext());
        rankingAdapter.clickListener=new GameRankingClickListener(this);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        rankingAdapter.setHasStableIds(true);
        rv_hot.setAdapter(rankingAdapter);

        // The game center scrolls vertically; the false argument keeps the normal item order.
        rv_all.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        centerAdapter = new GameCenterAdapter(getContext());
        centerAdapter.clickListener = new GameCenterClickListener(this);
        centerAdapter.setHasStableIds(true);
        rv_all.setAdapter(centerAdapter);

        // Requests the same storeData type 1 list that GameHotFragment puts in its banner;
        // StoreDataCallback handles the response.
        EasyHttp.post(this).api(YdnApi.storeData+1)
                .request(new HttpCallback<>(new StoreDataCallback(this)));
        //热门游戏排行    限制条数5
        HashMap<String, Object> map = new HashMap<>();
        // Sent as a JSON body, so the server returns at most five ranked games.
        map.put("limit", 5);
        map.put("order_type", 3);
        EasyHttp.post(this).api(YdnApi.gameRanking).json(map)
                .request(new HttpCallback<>(new GameRankingCallback(this)));
        //游戏中心
        HashMap<String, Object> map2 = new HashMap<>();
        // Only the first page of fifteen entries is loaded here.
        map2.put("page", 1);           //分页page
        map2.put("limit", 15);           //每页条数
        map2.put("type ", 2);
        EasyHttp.post(this).api(YdnApi.gameCenter).json(map2)
                .request(new HttpCallback<>(new GameCenterCallback(this)));
    }
    @SingleClick
    @Override
    public void onClick(View view) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // Context, so each branch adds the flag only in that case.
        if (view == tv_more_hot) {
            Context context = getContext();
            Intent intent = new Intent(context, RankHotActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else if (view == tv_more_all) {
            Context context = getContext();
            Intent intent = new Intent(context, AllGameActivity.class);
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
