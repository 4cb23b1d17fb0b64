/*
 * Lists the user's own posts page by page, with pull-to-refresh and load-more. Every request goes
 * through loadPosts. Its mode argument records the caller: 1 is the first load from initData, 2 is
 * refresh and 3 is load-more. The mode decides whether results replace or extend the adapter's
 * list and which refresh indicator is ended. page is shared state: onRefresh sets it to 1,
 * onLoadMore increments it before the request, and an empty load-more page rolls it back. Errors
 * show a status-layout error view whose retry repeats the same mode.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.CircleEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.adapter.PostsAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.dialog.DelPopupWindow;

import java.util.HashMap;
import java.util.List;

import l.c0.a.l.b.PostMenuData;
import ui.status.StatusHost;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PostsMineActivity extends MActivity implements OnRefreshLoadMoreListener, StatusHost {

    public final static int DEFAULT_MODE = 0;
    @BindView(R.id.rv_circle)
    public WrapRecyclerView rv_circle;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    public PostsAdapter adapter;
    /**
     * The 1-based page number sent with each request.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_posts_mine;
    }

    @Override
    public void initData() {
        // This activity receives both the refresh and the load-more callbacks.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new PostsAdapter(getContext());
        adapter.listener = new MenuListener(this);
        adapter.setHasStableIds(true);
        rv_circle.setAdapter(adapter);
        // Mode 1 replaces the list but ends no refresh indicator, because none is running on the
        // first load.
        loadPosts(1);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset happens before the request, so a refresh always asks for page 1.
        page = 1;
        loadPosts(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the request. For example, after pages 1 and 2 have loaded,
        // the next load-more asks for page 3.
        ++page;
        loadPosts(3);
    }

    /**
     * Sends the current page with a fixed limit of 20 as a JSON body. The callback branches on
     * mode.
     */
    public final void loadPosts(int mode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("limit", 20);
        EasyHttp.post(this)
                .api(YdnApi.userPostList)
                .json(hashMap)
                .request(new HttpCallback<>(new OnHttpListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            // Posts are parsed from data.list. An empty list is treated the same
                            // as a missing one.
                            List<CircleEntity> dataList = JSON.parseArray(dataJson.getString("list"), CircleEntity.class);
                            if (mode == 1) {
                                if (dataList == null || dataList.size() == 0) {
                                    showEmpty();
                                } else {
                                    adapter.setData(dataList);
                                    // Hides any empty or error view left from an earlier request
                                    // once data is shown.
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                }
                            } else if (mode == 2) {
                                //刷新
                                if (dataList == null || dataList.size() == 0) {
                                    showEmpty();
                                } else {
                                    adapter.setData(dataList);
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                //加载
                                if (dataList == null || dataList.size() == 0) {
                                    // Rolls back the increment from onLoadMore, so the next
                                    // load-more asks for the same page again. For example, if page
                                    // 3 is empty, page returns to 2.
                                    page--;
                                    if (mRefreshLayout != null) {
                                        // Marks that no more data remains, so the footer stops
                                        // offering further loads.
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    // Load-more appends to the adapter's list instead of replacing
                                    // it.
                                    adapter.addData(dataList);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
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
                            // After a failed load-more, page stays incremented. For example, if
                            // page 3 fails, page stays 3, and retry asks for page 3 again.
                            showError(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadPosts(mode);
                                }
                            });
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                        // Modes 2 and 3 end their indicator on failure.
                        if (2 == mode) {
                            mRefreshLayout.finishRefresh();
                        } else if (3 == mode) {
                            mRefreshLayout.finishLoadMore();
                        }
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPosts(mode);
                            }
                        });
                    }
                }));
    }

    /**
     * The list's menu: the more button of a post opens the delete popup under it.
     */
    public static final class MenuListener implements PostsAdapter.OnMenuListener {
        /**
         * The activity that the delete popup is built on.
         */
        public final PostsMineActivity this$0;

        public MenuListener(PostsMineActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onMenuClick(PostsAdapter.Holder holder, CircleEntity post, int position, View anchor) {
            DelPopupWindow.Builder builder = new DelPopupWindow.Builder(this$0);
            // PostMenuData carries the holder, the post and its adapter position to the popup's
            // menu callback.
            builder.menuCallback = new PostMenuData(holder, post, position);
            builder.showAsDropDown(anchor);
        }
    }
}
