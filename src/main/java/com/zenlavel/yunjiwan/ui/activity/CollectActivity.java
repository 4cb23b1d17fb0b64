/*
 * Shows the user's collected games in a pull-to-refresh list with a status layout for the empty
 * and error states. initData sets up the adapter and the refresh listener. Both onResume and
 * pull-to-refresh call loadCollectionList. That method fetches the collection API and, by the mode
 * it was given, clears and refills the adapter, shows the empty or error view and ends the refresh
 * animation. The error view's retry runs the request again with the same mode. isAllEmpty decides
 * whether a non-empty response still counts as empty.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.CollectGameEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.adapter.GameCollectAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import java.util.List;

import ui.status.StatusHost;

public class CollectActivity extends MActivity implements StatusHost {
    public static final int DEFAULT_INDEX = 0;

    @BindView(2131231378)
    public WrapRecyclerView recycleview;
    @BindView(2131231560)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(2131231579)
    public StatusLayout statusLayout;

    /**
     * Assigned in initData; loadCollectionList uses it on every successful response, so it has to
     * exist before any request returns.
     */
    public GameCollectAdapter collectAdapter;

    @Override
    public int getLayoutId() {
        return 2131427373;
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        collectAdapter = new GameCollectAdapter(getContext());
        // The callback only shows a toast picked by isCollect; it does not reload the list.
        collectAdapter.onGameCollectListener = (position, gameId, isCollect) -> {
            toast(isCollect ? "收藏成功" : "取消收藏成功");
        };
        // Stable ids let RecyclerView match rows across setData calls, which holds only if the
        // adapter's getItemId returns a consistent id for each item.
        collectAdapter.setHasStableIds(true);
        recycleview.setAdapter(collectAdapter);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadCollectionList(2));
        // Load-more paging is off, so the list is only ever replaced, never appended to.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is fetched again each time the
        // screen returns to the foreground; mode 1 leaves the refresh header alone.
        loadCollectionList(1);
    }

    /**
     * mode 1 is the resume load, 2 is pull-to-refresh and 3 is load-more. Modes 1 and 2 rebuild
     * the list the same way. Modes 2 and 3 also end the matching SmartRefreshLayout animation,
     * which otherwise keeps spinning.
     */
    public final void loadCollectionList(int mode) {
        EasyHttp.get(this)
                .api(YdnApi.collectionList)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        try {
                            // A body that fails to parse or lacks "code" (null Integer unboxing)
                            // lands in the catch. The catch finishes a mode 2 refresh, shows the
                            // error view and toasts.
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            // A code of 0 counts as success; any other value shows the body's msg
                            // as a toast together with the retry error view.
                            if (code == 0) {
                                // The data field is read back as a string and parsed into
                                // entities; a null list is treated as empty below.
                                List<CollectGameEntity> list = JSON.parseArray(jsonObject.getString("data"), CollectGameEntity.class);
                                if (mode == 1) {
                                    // Cleared before the empty check so an earlier result does not
                                    // stay behind the empty view.
                                    collectAdapter.clearData();
                                    if (list == null || list.size() == 0) {
                                        showEmpty(2131755208);
                                    } else {

                                        // Example: two entries whose inner lists are both empty
                                        // count as empty and show the empty view instead of blank
                                        // rows.
                                        if (isAllEmpty(CollectActivity.this, list)) {
                                            showEmpty(2131755208);
                                        } else {
                                            collectAdapter.setData(list);
                                            // Hides an empty or error view left from an earlier
                                            // load once real data is set.
                                            if (statusLayout.isShow()) {
                                                statusLayout.hide();
                                            }
                                        }
                                    }

                                } else if (mode == 2) {
                                    collectAdapter.clearData();
                                    if (list == null || list.size() == 0) {
                                        showEmpty(2131755208);
                                    } else {
                                        if (isAllEmpty(CollectActivity.this, list)) {
                                            showEmpty(2131755208);
                                        } else {
                                            collectAdapter.setData(list);
                                            if (statusLayout != null && statusLayout.isShow()) {
                                                statusLayout.hide();
                                            }
                                        }
                                    }

                                    // Ends the pull-to-refresh animation after the result is
                                    // applied, whether it was empty or not.
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                }
                            } else {
                                if (mode == 2) {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else if (mode == 3) {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }

                                // Retry reuses the same mode, so a failed pull-to-refresh retries
                                // as mode 2 and ends its animation again.
                                showError(v -> loadCollectionList(mode));
                                toast(msg);
                            }
                        } catch (Exception e) {
                            if (mode == 2 && mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            showError(v -> loadCollectionList(mode));
                            toast("数据加载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // onFail covers requests that produced no result; the toast shows the
                        // exception's message.
                        toast(e.getMessage());
                        if (mode == 2) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else if (mode == 3) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }

                        showError(v -> loadCollectionList(mode));
                    }
                }));
    }

    /**
     * 是否全部为空
     *
     * @param list 列表
     * @return 是否全部都为空
     */
    public static boolean isAllEmpty(CollectActivity activity, List<CollectGameEntity> list) {
        // Counts entries whose inner list is null or empty, then compares that count with the list
        // size. Example: three entries with one non-empty inner list give emptySize 2, not 3, so
        // the result is false. An empty input gives 0 == 0 and true.
        int emptySize = 0;
        for (int i = 0; i < list.size(); i++) {
            CollectGameEntity item = list.get(i);
            if (item.getList() == null || item.getList().size() == 0) {
                // 如果列表数据为空就累加
                emptySize++;
            }
        }
        // Only an exact match means every entry was empty.
        if (emptySize == list.size()){
            return true;
        } else {
            return false;
        }
    }


}
