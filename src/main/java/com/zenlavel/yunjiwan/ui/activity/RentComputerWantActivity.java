/*
 * Loads a paged list of rental-wanted items into a RecyclerView and lets the user open the rent
 * screen from the title bar or the add icon. onResume, pull-down refresh and pull-up load-more all
 * go through loadData, each passing its own mode. The shared page field is what gets sent to the
 * server. The success and failure paths below decide whether the list is replaced or appended,
 * which refresh indicator to stop, and whether to roll page back.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.RentComputerWantEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.adapter.RentComputerWantAdapter;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.common.core.ui.activity.RentComputerWantItemListener;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

/**
 * Implements OnRefreshLoadMoreListener so that the SmartRefreshLayout gestures call onRefresh and
 * onLoadMore directly on the activity.
 */
public class RentComputerWantActivity extends MActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.iv_add)
    public ImageView iv_add;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.rl_loan_refresh)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the 1-based page number that loadData sends. It is raised before a load-more request
     * and lowered again when that request yields nothing, so it always names the last page
     * actually shown.
     */
    public int page = 1;
    public RentComputerWantAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_computer_want;
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void initData() {
        // The right title action and the iv_add icon both open RentComputerActivity with an empty
        // string argument.
        titlebar.setOnTitleBarListener(new TitleBarListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                RentComputerActivity.start(getContext(), "");
            }

            @Override
            public void onTitleClick(View view) {
            }

        });

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        setOnClickListener(iv_add);

        adapter = new RentComputerWantAdapter(getContext());
        adapter.listener = new RentComputerWantItemListener(this);
        // Stable ids let RecyclerView keep track of items across setData and addData calls, so the
        // adapter's getItemId must return a unique, unchanging id for each entry.
        adapter.setHasStableIds(true);
        rv_item.setAdapter(adapter);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == iv_add) {
            RentComputerActivity.start(getContext(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reloading replaces the list, so it starts again from the first page
        page = 1;
        loadData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request so that params carry the next page. For
        // example, with page 2 on screen, this sends page 3.
        page++;
        loadData(3);
    }

    /**
     * @param mode 1进入加载 2下拉加载 3上拉加载
     */
    public final void loadData(int mode) {
        // Each request asks for 20 items of the current page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 20);
        EasyHttp.post(this)
                .api(YdnApi.rentGoodsList)
                .json(params)
                .request(new HttpCallback<String>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        try {
                            JSONObject jo_result = JSON.parseObject(result.toString());
                            // If code or data is absent, or the body is not JSON, an exception is
                            // thrown here and handled by the catch block below.
                            int code = jo_result.getInteger("code");
                            String msg = jo_result.getString("msg");
                            if (code == 0) {
                                JSONObject jo_data = jo_result.getJSONObject("data");
                                int count = jo_data.getInteger("count");
                                // A missing list field can leave this null, which is why each
                                // branch below checks for null before using it.
                                List<RentComputerWantEntity> list = JSON.parseArray(jo_data.getString("list"), RentComputerWantEntity.class);
                                if (mode == 1) {
                                    //进入加载
                                    adapter.setData(list != null ? list : new ArrayList<RentComputerWantEntity>());
                                    if (mRefreshLayout != null) {
                                        // Clears any earlier no-more-data state so that pull-up
                                        // loading works again after the list has been replaced.
                                        mRefreshLayout.setNoMoreData(false);
                                    }
                                } else if (mode == 2) {
                                    //下拉加载
                                    adapter.setData(list != null ? list : new ArrayList<RentComputerWantEntity>());
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    //上拉加载
                                    if (list != null && list.size() != 0) {
                                        adapter.addData(list);
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        page--;//没有更多数据就还原页码
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            } else {
                                // A non-zero code leaves the list unchanged. Only a load-more had
                                // moved page forward, so only that mode rolls it back, and the
                                // same page is requested again on the next pull-up. Both
                                // indicators are stopped whichever mode started the request, then
                                // the server message is shown.
                                if (mode == 3) {
                                    page--;
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                toast(msg);
                            }
                        } catch (Exception e) {
                            // A parse failure follows the same rollback and indicator handling as
                            // a server error, but shows no toast.
                            if (mode == 3) {
                                page--;
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                            mRefreshLayout.finishRefresh();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network-level failure shows the exception message, then rolls back and
                        // stops the indicators just as the other failure paths do.
                        toast(e.getMessage());
                        if (mode == 3) {
                            page--;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }));
    }
}
