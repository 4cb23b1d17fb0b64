/*
 * Shows the message list: each time the screen resumes it posts to the message-list endpoint and
 * fills MessageAdapter, pull-to-refresh reruns the same request, and tapping ll_msg opens a
 * ClearMsgTagDialog. initData wires the list and the refresh layout. onResume, onRefresh and
 * onLoadMore all funnel into loadMessages, whose loadType (1 first load, 2 refresh, 3 load more)
 * decides whether rows are replaced or appended and which refresh animation is ended. Empty or
 * failed results switch the StatusLayout to its empty or error view through the StatusHost
 * methods.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.status.StatusHost;
import com.zenlavel.yunjiwan.aop.SingleClick;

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
import com.zenlavel.yunjiwan.entity.MessageEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.MessageAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.dialog.ClearMsgTagDialog;

import java.util.List;

import l.c0.a.l.a.ClearMsgCallback;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 消息列表
 */
public class MessageActivity extends MActivity implements OnRefreshLoadMoreListener, StatusHost {
    /**
     * The five views below are assigned by MessageActivity_ViewBinding, so they hold null before
     * binding and again after unbind.
     */
    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(R.id.recycleview)
    public WrapRecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    /**
     * Holds the rows on screen; loadMessages replaces its contents on first load and refresh, and
     * appends to them on load more.
     */
    public MessageAdapter messageAdapter;
    /**
     * Page counter, reset to 1 by onRefresh, raised by onLoadMore and lowered again when a load
     * more fails or returns nothing; the request built in loadMessages does not include it.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_message;
    }

    @Override
    public void initData() {
        recycleview.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleview.disableScroll();
        messageAdapter = new MessageAdapter(getContext());
        // A no-op listener, so item callbacks from MessageAdapter have no effect on this screen.
        messageAdapter.listener = (messageAdapter, type, position) -> {
        };
        // Stable ids require MessageAdapter to return a unique, unchanging id per item from
        // getItemId, or RecyclerView may pair rows with the wrong views.
        messageAdapter.setHasStableIds(true);
        recycleview.setAdapter(messageAdapter);

        // Only pull-to-refresh is active: load more is switched off and just the refresh listener
        // is registered, so the layout itself does not start a load more here.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        // Both views route their taps to onClick below.
        setOnClickListener(rl_back, ll_msg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts over from the first page before reloading.
        page = 1;
        loadMessages(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; loadMessages lowers it again if the page fails or comes back
        // empty.
        page++;
        loadMessages(3);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here fetches the list when the screen first opens and again each time the user
        // returns, always as loadType 1, which leaves the refresh header untouched.
        loadMessages(1);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // rl_back closes the screen; ll_msg shows the dialog with a ClearMsgCallback built from
        // this activity.
        if (view == rl_back) {
            finish();
        } else if (ll_msg == view) {
            ClearMsgTagDialog.Builder builder = new ClearMsgTagDialog.Builder(getContext());
            builder.callback = new ClearMsgCallback(this);
            builder.show();
        }
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    //加载消息列表
    public final void loadMessages(final int loadType) {//1 初始化 2下拉刷新 3加载更多
        // Posts to YdnApi.messageList with no body parameters; loadType is captured by both
        // callbacks so each can settle the matching UI state.
        EasyHttp.post(this)
                .api(YdnApi.messageList)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucceed(Object result) {
                        // The result text is parsed as a JSON object; code 0 means success, and
                        // any other code is handled as an error whose msg is shown as a toast.
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            // Here data is read as a JSON array of MessageEntity; a null or empty
                            // list is treated as empty below.
                            List<MessageEntity> entities = JSON.parseArray(jsonObject.getString("data"), MessageEntity.class);//消息列表
                            if (loadType == 1) {
                                if (entities != null && entities.size() != 0) {
                                    // On first load the fresh list replaces whatever an earlier
                                    // resume showed, and the status overlay is hidden if it is up.
                                    messageAdapter.clearData();
                                    messageAdapter.setData(entities);
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                } else {
                                    // No messages: the status layout shows its empty view in place
                                    // of the list.
                                    showEmpty();
                                }
                            } else if (loadType == 2) {
                                if (entities != null && entities.size() != 0) {
                                    messageAdapter.clearData();
                                    messageAdapter.setData(entities);
                                    if (statusLayout != null) {
                                        if (statusLayout.isShow()) {
                                            statusLayout.hide();
                                        }
                                    }
                                } else {
                                    showEmpty();
                                }
                                if (mRefreshLayout != null) {
                                    // Ends the pull-to-refresh animation whether or not any data
                                    // came back.
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (entities != null && entities.size() != 0) {
                                    // Appends the new page below the rows already shown.
                                    messageAdapter.addData(entities);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // An empty next page cancels the page++ from onLoadMore, so the next
                                    // load more asks for the same page again.
                                    page--;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {
                            // Server error: end the animation that this loadType started, undo the
                            // page raised by onLoadMore, then show the error view, whose retry
                            // repeats the same loadType.
                            if (loadType == 2) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else if (loadType == 3) {
                                page--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            showError(view -> loadMessages(loadType));
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network or parsing failure gets the same cleanup as a server error, but
                        // the toast shows the exception message. Example: after onLoadMore page is
                        // 2; the request fails and page returns to 1.
                        toast(e.getMessage());
                        if (loadType == 2) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else if (loadType == 3) {
                            page--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        showError(view -> loadMessages(loadType));
                    }
                }));
    }
}
