/*
 * Shows a two-column grid of group rooms for one live type, fetched from ImGetCrowdApi 20 rows at
 * a time. initData reads liveTypeId and wires the adapter, the grid and the refresh listener.
 * onResume resets page to 1 and loads with tag 1, pull-to-refresh reloads page 1 with tag 2, and
 * load-more advances page and loads with tag 3. The tag decides whether rows replace or extend the
 * adapter and which refresh animation is finished. The shared page counter is stepped back when a
 * load-more returns nothing or fails, so the next attempt asks for the same page again.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.ImGetCrowdApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.ImCrowdEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.util.holder.InstanceHolder;
import ui.status.StatusHost;
import app.ui.adapter.CrowdListAdapter;
import app.ui.callback2.GangUpTypeItemListener;
import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.RoomJoinManager;

import java.util.List;
import java.util.Objects;

/**
 * OnRefreshLoadMoreListener routes mRefreshLayout's pull and load-more gestures to onRefresh and
 * onLoadMore; StatusHost reads the status view through getStatusLayout.
 */
public class GangUpTypeFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, StatusHost {

    /**
     * Fallback for liveTypeId when the fragment's bundle has no "liveTypeId" entry.
     */
    public static final int NO_TYPE = 0;

    @BindView(R.id.rv_recycleview)
    @SuppressLint("NonConstantResourceId")
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.sr_refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * One-based page sent with each request. onResume and onRefresh set it to 1, onLoadMore raises
     * it before loading, and loadCrowdList lowers it after a failed or empty load-more.
     */
    public int page = 1;

    /**
     * Live type filter sent to ImGetCrowdApi; it is read once in initData and kept for every later
     * request.
     */
    public int liveTypeId;

    public CrowdListAdapter crowdAdapter;

    /**
     * Makes sure the shared InstanceHolder exists, creating it under a lock on its class so
     * concurrent callers get a single instance, then passes the activity, the three strings and
     * the flag to RoomJoinManager.joinRoom.
     */
    public final void requestGroupInfoList(String first, String second, String third, int number, boolean flag) {
        InstanceHolder holder;
        synchronized (InstanceHolder.class) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
            }
            holder = InstanceHolder.instance;
        }
        Objects.requireNonNull(holder);
        RoomJoinManager.getInstance().joinRoom(getActivity(), first, second, third, flag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gangup_type;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        // The key is read with a default, so a bundle without "liveTypeId" loads rooms for
        // NO_TYPE.
        liveTypeId = getBundle().getInt("liveTypeId", NO_TYPE);

        crowdAdapter = new CrowdListAdapter(getActivity());
        // The item listener gets this fragment, so item events can call back into it.
        crowdAdapter.listener = new GangUpTypeItemListener(this);
        // With a drag rate of 0.01 the load-more footer can hardly be pulled out, so loading more
        // is started by reaching the end rather than by a long drag.
        mRefreshLayout.setFooterMaxDragRate(0.01f);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, false));
        mRecyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(crowdAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    /**
     * refreshTag 1 is the first load or a retry, 2 is pull-to-refresh, and 3 or any other value is
     * load-more. The current page and a limit of 20 go into the request, and the response is
     * handled asynchronously in the callback below.
     */
    public final void loadCrowdList(int refreshTag) {
        // 调用方的方法名，用于日志
        String callerPrefix = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new ImGetCrowdApi().setLive_type(liveTypeId).setPage(page).setLimit(20))
                .request(new HttpCallback<>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {
                        try {
                            // Logs the raw response body with the request's API path before any
                            // parsing.
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    callerPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): "
                                            + new ImGetCrowdApi().getApi(),
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            // Only code 0 counts as success. A missing code unboxes from null and
                            // throws, which lands in the catch block below.
                            if (jsonObject.getInteger("code") == 0) {
                                // Rows are read from the "list" array inside the "data" object.
                                List<ImCrowdEntity> data = JSON.parseArray(jsonObject.getJSONObject("data").getString("list"), ImCrowdEntity.class);

                                // For the first load, an empty result shows the loading state and
                                // keeps the adapter's old rows. Otherwise the adapter's contents
                                // are replaced.
                                if (refreshTag == 1) {
                                    if (null != statusLayout && statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (data == null || data.size() == 0) {
                                        showLoading();
                                    } else {
                                        crowdAdapter.clearData();
                                        crowdAdapter.setData(data);
                                    }
                                } else if (refreshTag == 2) {
                                    //下拉刷新
                                    if (null != statusLayout && statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (null == data || data.size() == 0) {
                                        showLoading();
                                    } else {
                                        crowdAdapter.clearData();
                                        crowdAdapter.setData(data);
                                    }
                                    // Only the pull-to-refresh path ends the header animation
                                    // here. The first load is covered by the dialog from onResume
                                    // instead.
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    //加载更多
                                    crowdAdapter.addData(data);
                                    // Rows are appended before the size check. A full page of 20
                                    // keeps load-more available; a short page, say 13 rows, is
                                    // appended and marks the end of the data.
                                    if (data != null && data.size() != 0) {
                                        if (data.size() < 20) {
                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        } else {
                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMore();
                                            }
                                        }
                                    } else {
                                        // An empty page is undone so page again names the last
                                        // page that returned rows.
                                        page--;
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            } else {
                                // The retry reloads with tag 1 but keeps the current page value.
                                if (null != statusLayout && !statusLayout.isShow())
                                    setRetryListener(v -> loadCrowdList(1));
                                Logger.d(jsonObject.getString("msg"));
                                // Only load-more moved page forward, so only tag 3 steps it back.
                                // Tags 1 and 2 leave it as it was.
                                if (refreshTag == 3) {
                                    page--;
                                }
                                // Both animations are finished because this branch does not know
                                // whether a refresh or a load-more was running.
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                    mRefreshLayout.finishRefresh();
                                }
                            }
                            // Closes the dialog opened in onResume. It runs on the success,
                            // error-code and exception paths alike.
                            hideDialog();
                        } catch (Exception e) {
                            // Parse or unboxing errors are handled like an error response: the
                            // dialog is closed, page is rolled back for load-more, animations stop
                            // and a retry is offered.
                            hideDialog();
                            if (refreshTag == 3) {
                                page--;
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.finishRefresh();
                            }
                            if (null != statusLayout && !statusLayout.isShow())
                                setRetryListener(v -> loadCrowdList(1));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network failure. Unlike the other paths, the retry listener is set here
                        // without checking statusLayout.
                        Logger.d(e.getMessage());

                        hideDialog();
                        if (refreshTag == 3) {
                            page--;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishRefresh();
                        }
                        setRetryListener(v -> loadCrowdList(1));
                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always starts again from the first page.
        page = 1;
        loadCrowdList(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, and loadCrowdList lowers it again if the page comes
        // back empty or fails.
        page++;
        loadCrowdList(3);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the dialog and reloads page 1. hideDialog in the callback closes the
        // dialog again.
        showDialog();
        page = 1;
        loadCrowdList(1);
        // Analytics page tracking runs only outside debug builds. The start here is paired with
        // the end in onPause under the same class name.
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-tracking interval opened in onResume.
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }
}
