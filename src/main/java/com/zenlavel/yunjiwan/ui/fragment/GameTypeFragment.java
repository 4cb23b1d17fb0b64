/*
 * Shows one menu's cloud games as a two-column grid, fetched twenty per page, with pull-to-refresh
 * and load-more driven by a SmartRefreshLayout. initData reads the menu id, wires the adapter and
 * the refresh listener, and requests page 1. onRefresh and onLoadMore adjust the shared page
 * counter, then call loadPage with a state code that decides how the response changes the adapter
 * and the refresh indicators. Non-zero server codes, parse errors and transport failures put a
 * network-error view with a retry listener on the status layout. After a failed load-more the page
 * counter is stepped back.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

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
import com.zenlavel.yunjiwan.api.CloudGameListApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.CloudGameListEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.imageloader.GridSpacingItemDecoration;
import ui.status.StatusHelper;
import ui.status.StatusHost;
import app.ui.adapter.CloudGameListAdapter;
import app.ui.callback2.GameTypeItemListener;
import app.ui.callback2.GameTypeTabOneClickListener;
import app.ui.callback2.GameTypeTabTwoClickListener;
import app.ui.callback2.GameTypeTabThreeClickListener;

import java.util.List;

public class GameTypeFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, StatusHost {

    /**
     * Filled in by GameTypeFragment_ViewBinding and nulled again on unbind, which is why the
     * response handlers null-check mRefreshLayout and statusLayout before using them.
     */
    @BindView(R.id.sr_refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_recycleview)
    @SuppressLint("NonConstantResourceId")
    public WrapRecyclerView mRecyclerView;
    public CloudGameListAdapter adapter;

    private static final int DEFAULT_PAGE = 1;

    /**
     * Page number sent with the next request. onRefresh resets it to 1 and onLoadMore increments
     * it before loadPage reads it. A failed or empty load-more steps it back so the same page is
     * asked for again.
     */
    public int page = DEFAULT_PAGE;
    /**
     * Sent as menu_id. It comes from the "menu_id" argument and is 0 when that key is absent.
     */
    public int menuId;

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_type;
    }

    @Override
    public void initData() {
        menuId = getBundle().getInt("menu_id", 0);

        adapter = new CloudGameListAdapter(getActivity());
        // The item listener is handed the fragment itself.
        adapter.callback = new GameTypeItemListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);


        // A maximum drag rate of 0.01 lets the load-more footer be pulled only a tiny distance.
        mRefreshLayout.setFooterMaxDragRate(0.01f);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, false));
        mRecyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(adapter);

        // The loading dialog opened here is closed by hideDialog in the success, catch and onFail
        // paths of loadPage's callback.
        showDialog();
        loadPage(1);
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset must come before loadPage, which reads page when it builds the request.
        page = DEFAULT_PAGE;
        loadPage(2);
    }


    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: once pages 1 and 2 have loaded, this sets page to 3. If that request fails or
        // returns no items, the handler sets it back to 2.
        page++;
        loadPage(3);
    }

    // state 1 首次加载 2 下拉刷新 3 加载更多
    public final void loadPage(int state) {
        // The log tag prefix is the method name read from a caller frame of the current stack
        // trace.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new CloudGameListApi().setLimit(20).setPage(page).setMenu_id(menuId))
                .request(new HttpCallback<Object>(new Holder() {
                    @Override
                    public void onSucceed(Object result) {
                        // Any exception while logging or parsing, such as a missing "code" key or
                        // a missing "data" object, falls to the catch block. That block hides the
                        // dialog and shows the network-error status.
                        try {
                            String api = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(api, tag + methodName + ": " + new CloudGameListApi().getApi(), lineNumber, result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                //服务器数据
                                List<CloudGameListEntity> gameListEntities = JSON.parseArray(jsonObject.getJSONObject("data").getString("list"), CloudGameListEntity.class);
                                //更新全部页面
                                if (state == 1) {
                                    // A successful first load removes any status view left from an
                                    // earlier error, then shows either the data or the empty view.
                                    if (statusLayout != null && statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (gameListEntities == null || gameListEntities.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setData(gameListEntities);
                                    }
                                    //下拉刷新
                                } else if (state == 2) {
                                    //加载数据重新赋值data集合
                                    if (gameListEntities == null || gameListEntities.size() == 0) {
                                        // An empty refresh shows the empty status but leaves the
                                        // adapter's current items in place; the refresh indicator
                                        // is still finished below.
                                        showEmpty();
                                    } else {
                                        // The list is emptied and then refilled with the new first
                                        // page.
                                        adapter.clearData();
                                        adapter.setData(gameListEntities);
                                    }
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    // Load-more appends the page to the adapter before its size is
                                    // checked.
                                    adapter.addData(gameListEntities);
                                    if (gameListEntities == null || gameListEntities.size() == 0) {
                                        page = page - 1;
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        //数据小于20条就不加载更多
                                        if (gameListEntities.size() >= 20) {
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
                                // The retry view is shown only when no status view is already up,
                                // so an existing status is not replaced.
                                if (statusLayout != null && !statusLayout.isShow()) {
                                    setRetryListener(new GameTypeTabOneClickListener(this));
                                }
                                if (state == 3) {
                                    page = page - 1;
                                }
                                // Both indicators are finished whatever the state, so neither
                                // spinner stays running after a rejected request.
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMore();
                                }
                                Logger.d(jsonObject.getString("msg"));
                            }
                            hideDialog();
                        } catch (Exception e) {
                            hideDialog();
                            if (statusLayout != null && !statusLayout.isShow()) {
                                setRetryListener(new GameTypeTabTwoClickListener(this));
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a transport failure the network-error status is set without checking
                        // whether a status view is already showing.
                        Logger.d(e.getMessage());
                        hideDialog();
                        if (state == 3) {
                            page = page - 1;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        setRetryListener(new GameTypeTabThreeClickListener(this));
                    }
                }));
    }

    /** A page request's callback; its retry listeners reload the first page through it. */
    public abstract class Holder implements OnHttpListener<Object> {
        /**
         * Explicit reference to the enclosing fragment, available to listeners that are
         * constructed with the holder.
         */
        public final GameTypeFragment fragment = GameTypeFragment.this;
    }

    @Override
    public void showContent() {
        StatusHelper.hideStatus(this);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // This shows the network-error status with the listener attached; it does not just store
        // the listener.
        StatusHelper.showNetworkError(this, listener);
    }

    @Override
    public void showEmpty() {
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showStatus(final int emptyOrNetworkError, final int res, final View.OnClickListener listener) {
        StatusHelper.displayStatus(this, emptyOrNetworkError, res, listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page start and end are reported only outside debug builds. onResume and
        // onPause form the pair, keyed by the class name.
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppConfig.isDebug()) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }
}
