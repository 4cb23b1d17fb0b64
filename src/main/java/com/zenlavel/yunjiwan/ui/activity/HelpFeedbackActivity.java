/*
 * Shows the help and feedback list as a paged, pull-to-refresh list, with a button that opens the
 * submit screen. Every load goes through loadFeedbackList with a type code: 1 for resume or retry,
 * 2 for pull-to-refresh and 3 for load-more. The type decides whether the adapter is replaced,
 * cleared first or appended to, and which refresh gesture is finished. The shared page field is
 * set before each request and rolled back when a load-more fails or comes back empty. Retry
 * listeners installed on failure reach this activity through the callback holder.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.FeedbackListApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.HelpFeedbackEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHost;
import app.ui.adapter.HelpFeedbackAdapter;
import app.ui.callback.HelpFeedbackItemListener;
import app.ui.callback.HelpFeedbackPageClickListener;
import app.ui.callback.HelpFeedbackTabClickListener;
import app.ui.callback.HelpFeedbackTabClickListener2;

import java.util.List;

/**
 *    desc   : 帮助与反馈界面
 */
public class HelpFeedbackActivity extends MActivity
        implements OnRefreshLoadMoreListener,
                   StatusHost {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.sr_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    public HelpFeedbackAdapter adapter;

    /**
     * One-based page number sent with each request. It is reset to 1 by type 1 and by refresh,
     * raised by load-more, and lowered again when a load-more fails or returns nothing.
     */
    public int page = 1;

    @Override
    public void initData() {
        // This activity handles both the pull-down and the pull-up gestures, and each one maps to
        // its own load type.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new HelpFeedbackAdapter(getContext());
        // Item clicks go to a listener built around this activity.
        adapter.listener = new HelpFeedbackItemListener(this);
        mRecyclerView.setAdapter(adapter);

        setOnClickListener(tv_submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_feedback;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Type 2 clears the adapter only after the response arrives, so the old rows stay visible
        // while the request runs.
        loadFeedbackList(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        // The page is raised before the request is sent, so the request asks for the next page.
        // From page 2, this requests page 3.
        loadFeedbackList(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from SubmitFeedbackActivity. It starts again
        // from page 1.
        loadFeedbackList(1);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == tv_submit) {
            startActivity(SubmitFeedbackActivity.class);
        }
    }

    /**
     * Sends one list request for the current page and applies the response according to type. Each
     * call must end the refresh or load-more that started it; otherwise the layout's indicator
     * keeps spinning.
     */
    public final void loadFeedbackList(int type) {
        // Type 1, the first load and every retry, starts again from page 1.
        if (type == 1) page = 1;
        // Caller's method name, used as a log prefix
        StringBuilder builder = new StringBuilder();
        // The name of stack frame 2 is used only as a tag for the log line in onSucceed.
        builder.append(Thread.currentThread().getStackTrace()[2].getMethodName());
        builder.append("()_");
        String callerTag = builder.toString();

        // The limit of 10 must match the full-page check below, which decides whether more pages
        // remain.
        EasyHttp.post(this)
                .api(new FeedbackListApi()
                        .setPage(page)
                        .setLimit(10))
                .request(new HttpCallback<Object>(new HelpFeedbackTabHolder() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, callerTag + methodName + ": " + new FeedbackListApi().getApi(), lineNumber, result.toString());
                            JSONObject object = JSON.parseObject(result.toString());
                            // fastjson's getInteger returns null when "code" is missing. Unboxing
                            // that null throws, so the response lands in the catch branch.
                            if (object.getInteger("code") == 0) {
                                List<HelpFeedbackEntity> entityList = JSON.parseArray(object.getString("data"), HelpFeedbackEntity.class);
                                // Type 1 sets the data without clearing first. It also calls
                                // setNoMoreData(false), so load-more works again after an earlier
                                // end-of-list.
                                if (type == 1) {
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (entityList == null || entityList.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.setData(entityList);
                                    }
                                    if (null != mRefreshLayout) {
                                        mRefreshLayout.setNoMoreData(false);
                                    }
                                } else if (type == 2) {
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    // Cleared before filling, so a refresh replaces the rows
                                    // instead of adding to them.
                                    adapter.clearData();
                                    if (entityList == null || entityList.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.setData(entityList);
                                    }
                                    if (null != mRefreshLayout) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    if (entityList == null || entityList.size() == 0) {
                                        // An empty page was never really loaded. For example, a
                                        // request for page 4 that returns nothing puts page back
                                        // to 3.
                                        page -= 1;
                                        if (null != mRefreshLayout) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        adapter.addData(entityList);
                                        // A full page means more may follow. Seven rows, for
                                        // example, marks the end of the list, and load-more is
                                        // disabled.
                                        if (entityList.size() >= 10) {
                                            if (null != mRefreshLayout) {
                                                mRefreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            if (null != mRefreshLayout) {
                                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                    }
                                }


                            } else {
                                // A non-zero code installs a retry listener and ends the pending
                                // refresh or load-more. The adapter is not touched.
                                finishFailedLoad(type);
                                // Here, this is the callback holder, not the activity.
                                setRetryListener(new HelpFeedbackPageClickListener(this));
                            }
                        } catch (Exception e) {
                            finishFailedLoad(type);
                            setRetryListener(new HelpFeedbackTabClickListener2(this));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        if (type == 3) {
                            page -= 1;
                        }
                        // Both gestures are finished whatever the type, because finishing one that
                        // is not running has no effect on the state used here.
                        if (null != mRefreshLayout) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        setRetryListener(new HelpFeedbackTabClickListener(this));
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /**
     * Only types 2 and 3 start a gesture that must be ended. Type 1 needs nothing finished here,
     * and the page is left alone.
     */
    private void finishFailedLoad(int type) {
        if (type == 3) {
            page -= 1;
            if (null != mRefreshLayout) {
                mRefreshLayout.finishLoadMore();
            }
        } else if (type == 2 && null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The list request's callback. Its retry listeners reach the screen through it.
     */
    public abstract class HelpFeedbackTabHolder implements OnHttpListener<Object> {
        /**
         * Lets listeners built from the holder reach the activity's page, views and
         * loadFeedbackList.
         */
        public final HelpFeedbackActivity activity = HelpFeedbackActivity.this;
    }
}
