/*
 * Lets the user search and page through big-member games in a two-column grid, pick one, and send
 * it back to the screen that opened this one. initData wires the title bar, refresh layout,
 * adapter and search box, then makes the first request. Every fetch goes through loadData, whose
 * type argument decides what happens to the results: 1 for the load started by initData, 2 for
 * pull-to-refresh, 3 for load-more. The shared fields page, sort and productName are read when
 * each request is built. The right title-bar button posts the chosen item on the event bus and
 * closes the screen.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.BigMemberEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.BigMemberSearchAdapter;
import com.zenlavel.yunjiwan.widget.SearchEditText;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import core.app.main.ui.activity.BigMemberFilterListener;
import core.app.main.ui.activity.BigMemberSearchAdapterListener;
import core.app.main.ui.activity.BigMemberSearchEditorListener;
import core.app.main.widget.popup.FilterPopup;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 搜索大会员游戏
 */
public class BigMemberSearchActivity extends MActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleview)
    public WrapRecyclerView recycleview;
    @BindView(R.id.et_search)
    public SearchEditText et_search;
    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    /**
     * Holds the grid's items. Results replace them on types 1 and 2 and are appended on type 3,
     * and the confirm button scans them for the chosen item.
     */
    public BigMemberSearchAdapter adapter;

    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
     * increments it before requesting. A failed or empty load-more steps it back, so it names the
     * last page that actually loaded.
     */
    public int page = 1;
    /**
     * Optional sort key, added to the request only when non-empty.
     */
    public String sort;
    /**
     * Optional name filter, sent as product_name only when non-empty. A successful type-1 load
     * clears it, so later refresh and load-more requests go out without it.
     */
    public String productName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_member_search;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void initData() {
        titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                //确定选取游戏
                BigMemberEntity bme = null;
                // Takes the first item whose choice flag is set. If the adapter is empty or
                // nothing is chosen, bme stays null and the user gets a prompt instead of a
                // result.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0){
                    List<BigMemberEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChoice()) {
                            bme = list.get(i);
                            break;
                        }
                    }
                }
                if (bme == null){
                    toast("请选择游戏");
                    return;
                }
                // The event carries the chosen entity under Constant.SelectBigMemberGameCallback,
                // so a subscriber listening for that code receives the game. finish() runs only
                // after the post.
                EventMessage<BigMemberEntity> emi = 
                        new EventMessage.Builder<BigMemberEntity>()
                            .setCode(Constant.SelectBigMemberGameCallback)
                            .setEvent(bme)
                            .create();
                EventBusUtils.post(emi);
                finish();
            }
        });
        // This activity handles both gestures itself: pull-to-refresh resets the page and uses
        // type 2, and load-more advances the page and uses type 3.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        lib.outline.support.common.OutlineSupport.configureRecyclerView(25, false, recycleview);
        recycleview.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new BigMemberSearchAdapter(getContext());
        adapter.listener = new BigMemberSearchAdapterListener(this);
        // Must be set before setAdapter, because RecyclerView refuses to change this setting once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        recycleview.setAdapter(adapter);

        setOnClickListener(ll_filter);
        et_search.setOnEditorActionListener(new BigMemberSearchEditorListener(this));
        // First load with page still 1; it replaces the adapter data.
        loadData(1);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == ll_filter) {
            // Filtering needs a logged-in user; otherwise the login screen opens and no popup is
            // shown. The popup is seeded with the label currently shown in tv_filter.
            if (CommonDataHelper.getInstance().isLogin()){
                String tvfilter = tv_filter.getText().toString();
                FilterPopup popup = new FilterPopup(getContext(), tvfilter)
                        .setAnimStyle(AnimAction.ANIM_IOS);
                popup.listener = new BigMemberFilterListener(this);
                popup.showAsDropDown(ll_filter);
            }else {
                LoginActivity.start(getContext());
            }
        }
    }

    /**
     * Builds the body from page, a fixed limit of 20, and the optional sort and product_name, then
     * posts it; type matters only in the callbacks. For example, after two load-mores with no
     * filters the body is page=3, limit=20.
     */
    public final void loadData(int type){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 20);
        if (!TextUtils.isEmpty(sort)){
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(productName)){
            params.put("product_name", productName);
        }
        EasyHttp.post(this)
                .api(YdnApi.getBigMemberProductList)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        try {
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            //返回码 0.成功
                            int code = jsonObject.getInteger("code");
                            //提示语
                            String msg = jsonObject.getString("msg");
                            // Code 0 means success, with the payload in data.list. Any other code
                            // leads to the error branch below, which shows msg as a toast.
                            if (code == 0) {
                                JSONObject jobj = jsonObject.getJSONObject("data");
                                int count = jobj.getInteger("count");
                                List<BigMemberEntity> resultlist =
                                        JSON.parseArray(jobj.getString("list"), BigMemberEntity.class);
                                // Type 1 with an empty list returns without touching the adapter,
                                // so whatever was shown before stays on screen.
                                if (type == 1){
                                    if (!TextUtils.isEmpty(productName)){
                                        productName = "";
                                    }
                                    if (resultlist == null || resultlist.size() == 0) {
                                        return;
                                    }
                                    adapter.setData(resultlist);
                                }else if (type == 2){
                                    // Refresh replaces the items only when the new list is
                                    // non-empty, but it ends the refresh animation either way.
                                    if (resultlist != null && resultlist.size() != 0) {
                                        adapter.setData(resultlist);
                                    }
                                    if (mRefreshLayout != null){
                                        mRefreshLayout.finishRefresh();
                                    }
                                }else {
                                    // Load-more: a non-empty page is appended after the current
                                    // items and the footer is reset. An empty page marks the end
                                    // of the data.
                                    if (resultlist != null && resultlist.size() != 0) {
                                        adapter.addData(resultlist);
                                        if (mRefreshLayout != null){
                                            mRefreshLayout.finishLoadMore();
                                        }
                                    }else {
                                        // No items on this page: undo the page++ from onLoadMore so the
                                        // next attempt asks for the same page again.
                                        page--;
                                        if (mRefreshLayout != null){
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            } else {
                                // Server-side error: for load-more the page is stepped back. For
                                // example, page went from 3 to 4 in onLoadMore and returns to 3,
                                // so the next pull asks for 4 again. Both the refresh and
                                // load-more indicators are stopped whichever type ran.
                                if (type == 3) {
                                    page--;
                                }
                                if (mRefreshLayout != null){
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                toast(msg);
                            }
                        } catch (Exception e) {
                            // Parse failures, such as a missing code or data field, are handled
                            // like a server error but without a toast.
                            if (type == 3) {
                                page--;
                            }
                            if (mRefreshLayout != null){
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Transport failure: the exception message is shown and paging is rolled
                        // back the same way.
                        toast(e.getMessage());
                        if (type == 3) {
                            page--;
                        }
                        if (mRefreshLayout != null){
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; the callbacks in loadData undo this on failure or on an
        // empty page.
        page++;
        loadData(3);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from page 1, and a non-empty result replaces the list.
        page = 1;
        loadData(2);
    }
}
