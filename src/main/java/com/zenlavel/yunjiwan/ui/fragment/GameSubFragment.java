/*
 * Shows one tag's games as a paged vertical list with pull-to-refresh and load-more. initData
 * reads the tag from the fragment arguments, wires the adapter and refresh listener, and starts
 * the first load. onRefresh and onLoadMore adjust the shared page counter and then call loadGames
 * with a load type: 1 is the first load or a retry, 2 is a refresh and 3 is load-more. The
 * loadGames callback uses that type to decide whether to replace or append rows, which indicator
 * to close and whether to roll the page back.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import ui.status.StatusHost;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.GameCenterAdapter;
import com.zenlavel.yunjiwan.ui.listener.GameItemClickListener;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName GameSubFragment
 * @Description 分类子分类div
 */
public class GameSubFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, StatusHost {
    /**
     * Fallback tag used when the arguments carry no "menu_id" entry.
     */
    public static final int DEFAULT_MENU_ID = 0;
    @BindView(R.id.recyclerView)
    public WrapRecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    public GameCenterAdapter adapter;
    /**
     * Tag id sent as the only element of the request's tag list; it is read from the arguments in
     * initData.
     */
    public int menuId;
    /**
     * 1-based page of the latest request. It is raised before a load-more, reset to 1 on refresh
     * or retry, and lowered again when a load-more fails or comes back empty, so the next
     * load-more asks for the same page.
     */
    public int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_recommend;
    }

    @Override
    public void initData() {
        // Must run before loadGames, which copies menuId into the request body.
        menuId = getBundle().getInt("menu_id", DEFAULT_MENU_ID);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new GameCenterAdapter(getContext());
        adapter.clickListener = new GameItemClickListener(this);
        // Has to be set before setAdapter, because RecyclerView throws if stable ids change while
        // the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load uses type 1 with the initial page value of 1, so there is no refresh
        // indicator to close.
        loadGames(1);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * loadType 1 or 2 replaces the list and 3 appends to it; any other value takes the append path
     * as well. For example, on page 2 a load-more that returns an empty list sets page back to 1
     * and marks that there is no more data.
     */
    public final void loadGames(final int loadType) {
        List<Integer> tags = new ArrayList<>();
        tags.add(menuId);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 20);
        params.put("tag", tags);
        params.put("type ", 2);

        EasyHttp.post(this)
                .api(YdnApi.gameCenter)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        // The result is parsed as JSON text. Only a body code of 0 counts as
                        // success; any other code goes to the same error handling as a transport
                        // failure.
                        JSONObject json = JSONObject.parseObject(String.valueOf(result));
                        int code = json.getIntValue("code");
                        String msg = json.getString("msg");
                        if (code == 0) {
                            JSONObject data = json.getJSONObject("data");
                            // The "list" entry inside "data" becomes entities; a missing or empty
                            // list is handled below as "no rows".
                            List<GameCenterEntity> list = JSON.parseArray(data.getString("list"), GameCenterEntity.class);
                            switch (loadType) {
                                case 1:
                                    // Type 1 with no rows shows the empty view instead of clearing
                                    // the adapter.
                                    if (list == null || list.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setData(list);
                                        if (statusLayout.isShow()) {
                                            statusLayout.hide();
                                        }
                                    }
                                    break;
                                case 2:
                                    if (list == null || list.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setData(list);
                                        if (statusLayout != null && statusLayout.isShow()) {
                                            statusLayout.hide();
                                        }
                                    }
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                    break;
                                // A load-more that returns nothing means the end was reached. The
                                // page is rolled back (3 becomes 2) so a later load-more retries
                                // it, and the footer switches to no-more-data.
                                default:
                                    if (list == null || list.size() == 0) {
                                        page--;
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        adapter.addData(list);
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMore();
                                        }
                                    }
                                    break;
                            }
                        } else {
                            // Only the indicator that matches the load type is closed; type 1 has
                            // none, and only load-more rolls the page back.
                            switch (loadType) {
                                case 2:
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                    break;
                                case 3:
                                    page--;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                    break;
                            }
                            // Retry resets to page 1 and reloads as type 1, so the list is rebuilt
                            // from the start.
                            showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    page = 1;
                                    loadGames(1);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Mirrors the non-zero-code branch, and also toasts the exception message.
                        switch (loadType) {
                            case 2:
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                                break;
                            case 3:
                                page--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                                break;
                        }
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                page = 1;
                                loadGames(1);
                            }
                        });
                        toast(e.getMessage());
                    }
                }));
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; the callback undoes this on an empty result or
        // a failure.
        page++;
        loadGames(3);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1; type 2 replaces the rows and then closes the refresh header.
        page = 1;
        loadGames(2);

    }

}
