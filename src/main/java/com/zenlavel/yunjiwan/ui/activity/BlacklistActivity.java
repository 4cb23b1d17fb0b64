/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, fetching 10
 * entries per page from BlacklistApi. initData wires the refresh layout, layout manager and
 * adapter, then makes the first request. onRefresh and onLoadMore reset or advance pageNumber and
 * then call requestList with a mode code (1 first load, 2 refresh, 3 load more), and the shared
 * callback branches on that code. pageNumber is shared state: load-more advances it before the
 * request and steps it back when the request fails or returns nothing, so the next attempt asks
 * for the same page. On any failure a retry listener is installed that replays requestList with
 * the same mode.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.BlacklistApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.BlacklistEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHost;
import app.ui.adapter.BlacklistAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class BlacklistActivity extends MActivity implements OnRefreshLoadMoreListener,StatusHost{

    /**
     * Base offset for the stack-frame lookups that build log tags; the frame used is always ZERO +
     * 2.
     */
    public static final int ZERO = 0x0000;

    @BindView(R.id.recycleview)
    public WrapRecyclerView mRecyclerView;

    @BindView(R.id.sr_refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout mRefreshLayout;

    public BlacklistAdapter adapter;

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * 1-based page number sent with every request. Only onRefresh resets it and only onLoadMore
     * advances it.
     */
    public int pageNumber = 1 ;

    /** Holders of the screen for the list's retry actions. */
    public class ViewHolder {
        public final BlacklistActivity activity = BlacklistActivity.this;
    }

    public class ListCallback {
        public final BlacklistActivity outer = BlacklistActivity.this;
    }

    public class RetryCallback {
        public final BlacklistActivity this$0 = BlacklistActivity.this;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(),WLinearLayoutManager.VERTICAL,false));
        // The adapter must exist before requestList(1), because the async callback writes into it.
        adapter = new BlacklistAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        requestList(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the refresh reload from the start; mode 2 then clears the
        // adapter before filling it.
        pageNumber = 1;
        requestList(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request. For example, after page 1 a load-more asks for page 2; if
        // that fails, the callback steps it back to 1.
        pageNumber++;
        requestList(3);
    }

    /**
     * 请求列表
     * @param i 1 首次加载，2 下拉刷新，3 加载更多
     */
    public final void requestList(int i) {
        // Captured on the calling thread before the async request, so the log prefix comes from
        // this call's stack rather than the callback's.
        final String prefix = Thread.currentThread().getStackTrace()[ZERO + 2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new BlacklistApi()
                .setLimit(10).setPage(pageNumber))
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSucceed(Object o) {

                        try {
                            // Logs the raw response body together with the file name, method
                            // names, API path and line number taken from the stack frame at ZERO +
                            // 2.
                            Logger.d(Thread.currentThread().getStackTrace()[ZERO + 2].getFileName(),
                                    prefix + Thread.currentThread().getStackTrace()[ZERO + 2].getMethodName() + "()" +
                                            ": " + new BlacklistApi().getApi() , Thread.currentThread().getStackTrace()[ZERO + 2].getLineNumber() , o.toString());

                            // The body is reparsed from its string form. If "code" is absent,
                            // getInteger returns null and the comparison's unboxing throws, so the
                            // catch below handles it.
                            JSONObject jsonObj = JSON.parseObject(o.toString());

                            if (jsonObj.getInteger("code") == 0) {
                                JSONObject dataJsonObj = jsonObj.getJSONObject("data");
                                dataJsonObj.getIntValue("count");
                                // The list may come back null if the "list" field is missing; each
                                // branch below checks for null or empty before reading its size.
                                List<BlacklistEntity> data = JSON.parseArray(dataJsonObj.getString("list"), BlacklistEntity.class);

                                //首次加载
                                if (i == 1) {

                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (data == null || data.size() == 0) {
                                        // An empty first page calls showLoading() instead of
                                        // setting data.
                                        showLoading();
                                    } else {
                                        adapter.setData(data);
                                    }
                                } else if (i == 2) {
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    // Cleared first so the refreshed page replaces the old rows
                                    // instead of adding to them.
                                    adapter.clearData();
                                    if (data == null || data.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.setData(data);
                                    }

                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    adapter.addData(data);

                                    if (data == null || data.size() == 0) {
                                        // An empty page means no page pageNumber exists. Stepping
                                        // back lets a later load-more request that same number
                                        // again, and the footer switches to its no-more-data
                                        // state.
                                        pageNumber--;

                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        // A full page of 10 means more may follow. A short page
                                        // (for example 7 rows) is treated as the last one.
                                        if (data.size() >= 10) {

                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMore();
                                            }
                                        } else {

                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Only load-more advanced pageNumber, so only mode 3 rolls it
                                // back.
                                if (i == 3) {
                                    pageNumber--;
                                }
                                // Both finish calls are made because the failing request may have
                                // come from either the refresh or the load-more gesture.
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMore();
                                }
                                // The retry replays the same mode, using pageNumber as it stands
                                // after the rollback.
                                setRetryListener(v -> {
                                    requestList(i);
                                });
                            }
                        } catch (Exception e) {
                            // A parse or unboxing error is handled like a non-zero code: roll
                            // back, stop the indicators and offer a retry.
                            if (i == 3) {
                                pageNumber--;
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                            setRetryListener(v -> {
                                requestList(i);
                            });
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a network failure the page rolls back and the refresh stops as in the
                        // other error paths, and the user also gets a toast.
                        Logger.d(e.getMessage());
                        if (i == 3) {
                            pageNumber--;
                        }
                        if (mRefreshLayout!=null){
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        setRetryListener(v -> requestList(i));
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
}
