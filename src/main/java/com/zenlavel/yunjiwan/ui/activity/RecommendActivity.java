/*
 * Shows the recommended games as a three-column grid. initData sets the title, binds
 * GameRecomAdapter and posts one request. On code 0, the answer becomes the adapter's data; other
 * codes are toasted. A tap on a game opens GameDetailActivity with its game_id and ydw_id.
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
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.GameRecomAdapter;

import app.support.common.util.CommonUtils;

/**
 * 推荐游戏（游戏热门页的“更多”）：推荐的游戏排成三列，点一个打开详情
 */
public class RecommendActivity extends MActivity {

    public GameRecomAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_recommend);
        WrapRecyclerView recyclerView = findViewById(R.id.rv_recycleview);
        // Three games fit on each row of the grid.
        recyclerView.setLayoutManager(new WGridLayoutManager(this, 3));
        adapter = new GameRecomAdapter(this);
        adapter.clickListener = game -> GameDetailActivity.start(this, game.getGame_id(), game.getYdw_id());
        recyclerView.setAdapter(adapter);
        // 3 is appended to YdnApi.storeData by string concatenation, so the request path ends in
        // 3.
        EasyHttp.post(this).api(YdnApi.storeData + 3).request(new HttpCallback<>(new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {
                JSONObject json = CommonUtils.toJsonObject(result);
                if (json.getIntValue("code") == 0) {
                    adapter.setData(JSON.parseArray(json.getString("data"), GameEntity.class));
                } else {
                    toast(json.getString("msg"));
                }
            }

            @Override
            public void onFail(Exception e) {
                // The exception's own message is toasted, not a fixed network text.
                toast(e.getMessage());
            }
        }));
    }
}
