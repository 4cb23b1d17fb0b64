/*
 * Lists one game's posts in pages from postList, with gameId, gameType, type and sort taken from
 * the arguments that newInstance stores. The shared page counter is what each request sends.
 * onResume, setSort and onRefresh set it back to 1; onLoadMore moves it forward, and it is stepped
 * back when that load fails or comes back empty. loadPosts gets a mode that decides whether the
 * answer replaces the list or is appended to it, and which refresh indicator is finished.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.CircleEntity;
import com.zenlavel.yunjiwan.ui.adapter.PostsAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import java.util.HashMap;
import java.util.List;

import ui.status.StatusHost;

/**
 * One tab of a game circle: the game's posts of one type ("0" all, "video", "hot") in the order
 * the funnel picked ("comment": latest reply first, "newPost": newest first), 20 a page, with
 * refresh and load-more. Shown again (back from posting or from a post), it reloads the first page.
 */
public class CircleFragment extends TitleBarFragment<MActivity> implements StatusHost, OnRefreshLoadMoreListener {

    public StatusLayout statusLayout;
    public SmartRefreshLayout mRefreshLayout;
    public WrapRecyclerView rv_circle;
    public PostsAdapter adapter;
    public String gameId;
    public int gameType;
    public String type;
    public String sort;
    /** 1-based page; a failed or empty load-more steps it back. */
    public int page = 1;

    /**
     * The arguments are only read in initData, so any instance not made here has null strings and
     * gameType 0.
     */
    public static CircleFragment newInstance(String gameId, int gameType, String type, String sort) {
        CircleFragment fragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putInt("gameType", gameType);
        bundle.putString("type", type);
        bundle.putString("sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.statusLayout);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        rv_circle = findViewById(R.id.rv_circle);
    }

    @Override
    public void initData() {
        gameId = getBundle().getString("gameId");
        gameType = getBundle().getInt("gameType");
        type = getBundle().getString("type");
        sort = getBundle().getString("sort");
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new PostsAdapter(getContext());
        adapter.setHasStableIds(true);
        rv_circle.setAdapter(adapter);
        // Mode 1 uses page's starting value of 1.
        loadPosts(1);
    }

    @Override
    public void onResume() {
        // Read before super.onResume(), so anything super changes in loaded during this resume
        // does not count; only a page that was already shown reloads.
        boolean shownBefore = loaded;
        super.onResume();
        if (shownBefore) {
            page = 1;
            loadPosts(1);
        }
    }

    /** The funnel's choice: the first page again, in that order. */
    public void setSort(String sort) {
        this.sort = sort;
        // A null adapter means initData has not run yet; the new sort is only stored, and
        // initData's first load sends it.
        if (adapter != null) {
            page = 1;
            loadPosts(1);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Mode 2 so the answer finishes the pull-to-refresh indicator.
        loadPosts(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is counted before the request is sent; the answer decides whether the
        // count stands.
        page++;
        loadPosts(3);
    }

    /** mode 1: first load, 2: refresh, 3: load more. */
    public final void loadPosts(int mode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        map.put("gameType", gameType);
        map.put("type", type);
        map.put("sort", sort);
        map.put("page", page);
        // Each page asks for 20 posts.
        map.put("limit", 20);
        EasyHttp.post(this)
                .api(YdnApi.postList)
                .json(map)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        if (jsonObject.getIntValue("code") != 0) {
                            // A server error goes through onFail so it gets the same toast and
                            // indicator handling as a network failure.
                            onFail(new IllegalStateException(jsonObject.getString("msg")));
                            return;
                        }
                        // The posts are under data.list; a missing list parses to null and counts
                        // as empty.
                        List<CircleEntity> list = JSON.parseArray(jsonObject.getJSONObject("data").getString("list"), CircleEntity.class);
                        boolean empty = list == null || list.isEmpty();
                        // Load-more only appends and never changes the status layout. Example:
                        // page is moved to 3, the answer is empty, page goes back to 2, and the
                        // footer reports no more data.
                        if (mode == 3) {
                            if (empty) {
                                page--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                adapter.addData(list);
                                mRefreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // Modes 1 and 2 replace the whole list; an empty answer clears it and
                        // shows the empty state.
                        if (empty) {
                            adapter.clearData();
                            showEmpty();
                        } else {
                            adapter.setData(list);
                            showContent();
                        }
                        if (mode == 2) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Mode 1 runs after a resume or a sort change, so load-more is
                            // switched back on for the new first page.
                            mRefreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                        // A failed first load only shows the toast; it has no indicator to finish
                        // and keeps the old posts.
                        if (mode == 2) {
                            mRefreshLayout.finishRefresh();
                        } else if (mode == 3) {
                            // Undoes the page++ from onLoadMore, so the next load-more asks for
                            // the same page again.
                            page--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }));
    }
}
