/*
 * Shows the user's purchase records in a paged list with pull-to-refresh and load-more. initData
 * connects the refresh layout to this activity, sets up the recycler view and adapter, then
 * requests the first page. onRefresh resets pageIndex to 1 and onLoadMore increments it before
 * each request. A response with code 0 is parsed into entities that replace or extend the
 * adapter's list depending on the mode. A non-zero code, a parse error or a network failure
 * registers a retry that repeats the same mode.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.PurchaseRecordsApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.PurchaseRecordEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import ui.status.StatusHost;
import app.ui.adapter.PurchaseRecordAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.List;

/**
 * Serves as StatusHost by exposing its StatusLayout, and handles the refresh and load-more
 * gestures itself.
 */
public class OpenRecordActivity extends MActivity implements StatusHost , OnRefreshLoadMoreListener {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;


    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;


    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_record;
    }

    /**
     * Page number sent with each request: it starts at 1, is reset by refresh and incremented by
     * load-more. It is stepped back when a load-more page comes back empty, so the next load-more
     * asks for that page again.
     */
    public int pageIndex = 1;
    /**
     * Created in initData, before the first request, so the response callbacks can use it.
     */
    public PurchaseRecordAdapter adapter;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.sr_refresh)
    public SmartRefreshLayout mRefreshLayout;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from page 1, so the rebuilt list begins with the first records.
        pageIndex =1;
        requestPurchaseRecords(2);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and an empty response undoes the increment.
        pageIndex++;
        requestPurchaseRecords(3);
    }

    @Override
    public void initData() {

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        mRecyclerView.disableScroll();
        adapter = new PurchaseRecordAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        // Mode 1 is the first load: it hides the status layout and sets the data without clearing
        // first.
        requestPurchaseRecords(1);
    }

    // mode: 1 = first load, 2 = pull to refresh, otherwise load more
    public final void requestPurchaseRecords(final int mode) {
        final String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        EasyHttp.post(this).api(new PurchaseRecordsApi()
                .setLimit(50)
                .setPage(pageIndex))
                .request(new HttpCallback<Object>(new OnHttpListener() {

                    @Override
                    @RequiresApi(api = 23)
                    public void onSucceed(final Object result) {
                        try {
                            String className = Thread.currentThread().getStackTrace()[2].getFileName();
                            String positionStr = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int position = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(className, tag + positionStr + ": " + new PurchaseRecordsApi().getApi(), position, result.toString());
                            // The raw result is parsed again as JSON. A missing code field makes
                            // getInteger return null, the unboxing into int then throws, and the
                            // catch registers a retry.
                            JSONObject jsonObject = JSONObject.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            final String msg = jsonObject.getString("msg");
                            if (code == 0) {

                                // The data field is parsed as an array of PurchaseRecordEntity.
                                List<PurchaseRecordEntity> rushOpenListEntities = JSON.parseArray(jsonObject.getString("data"),
                                        PurchaseRecordEntity.class);
                                if (mode == 1) {
                                    if (statusLayout != null && statusLayout.isShow())
                                        statusLayout.hide();
                                    if (rushOpenListEntities == null || rushOpenListEntities.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.setData(rushOpenListEntities);
                                    }
                                } else if (mode == 2) {
                                    // Pull to refresh hides the status layout and clears the old
                                    // list before setting the new page. It then ends the refresh
                                    // animation.
                                    if (statusLayout != null && statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (rushOpenListEntities == null || rushOpenListEntities.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.clearData();
                                        adapter.setData(rushOpenListEntities);
                                    }
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    // Load more appends the page, and the page's size then decides
                                    // whether further pages may follow.
                                    adapter.addData(rushOpenListEntities);
                                    if (rushOpenListEntities == null || rushOpenListEntities.size() == 0) {
                                        // An empty page steps pageIndex back so it matches the
                                        // last page actually loaded, and marks that there is no
                                        // more data.
                                        pageIndex--;
                                        if (mRefreshLayout == null)
                                            return;
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else if (rushOpenListEntities.size() >= 20) {
                                        // A page of at least 20 entries ends the load normally and
                                        // keeps load-more open. For example, 50 entries leave it
                                        // open while 12 close it.
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        // Fewer than 20 entries is treated as the last page.
                                        if (mRefreshLayout == null)
                                            return;
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }

                                }
                            } else {
                                Logger.d(msg);
                                // For a non-zero code the message is only logged, and tapping
                                // retry reissues the request with the same mode.
                                setRetryListener(v -> requestPurchaseRecords(mode));
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating the list also registers a
                            // retry.
                            setRetryListener(v -> requestPurchaseRecords(mode));
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // A network failure logs the message, registers the same-mode retry and
                        // shows a network-unavailable toast.
                        setRetryListener(v -> requestPurchaseRecords(mode));
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");

                    }

                }));
    }
}
