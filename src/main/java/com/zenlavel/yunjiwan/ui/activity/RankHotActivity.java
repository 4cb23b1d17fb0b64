/*
 * Lists games in the order the ranking request returns them. initData sets the title, binds
 * GameRankingAdapter to a vertical list and posts one request. On code 0, the answer becomes the
 * adapter's data; other codes are toasted. A tap on a row opens GameDetailActivity with that
 * game's game_id and ydw_id.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.GameRankingAdapter;

import java.util.HashMap;

import app.support.common.util.CommonUtils;

/**
 * 热门排行（游戏资讯页的“查看更多”）：按热度排的全部游戏，点一个打开详情
 */
public class RankHotActivity extends MActivity {

    public GameRankingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_rank_hot);
        WrapRecyclerView recyclerView = findViewById(R.id.rv_recycleview);
        recyclerView.setLayoutManager(new WLinearLayoutManager(this));
        adapter = new GameRankingAdapter(this);
        // The lambda uses this activity as the context for the detail page, so the ranking stays
        // underneath.
        adapter.clickListener = game -> GameDetailActivity.start(this, game.getGame_id(), game.getYdw_id());
        recyclerView.setAdapter(adapter);
        HashMap<String, Object> map = new HashMap<>();
        // The JSON body asks for at most 50 games with order_type 3. The request is made once,
        // with no paging.
        map.put("limit", 50);
        map.put("order_type", 3);
        EasyHttp.post(this).api(YdnApi.gameRanking).json(map).request(new HttpCallback<>(new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {
                JSONObject json = CommonUtils.toJsonObject(result);
                if (json.getIntValue("code") == 0) {
                    // The data array is parsed into GameCenterEntity objects for the adapter.
                    adapter.setData(JSON.parseArray(json.getString("data"), GameCenterEntity.class));
                } else {
                    toast(json.getString("msg"));
                }
            }

            @Override
            public void onFail(Exception e) {
                // The exception's own message is toasted here, not a fixed network text, and it
                // may be null.
                toast(e.getMessage());
            }
        }));
    }
}
