/*
 * Shows the comment-message list: it posts a paged request for messages of type comment_msg,
 * twenty per page, and fills MessageCommentAdapter. The first load runs once from initData,
 * pull-to-refresh resets the page to 1, and load more raises it before requesting. All three go
 * through loadComments, whose loadType (1 first load, 2 refresh, 3 load more) decides whether rows
 * are replaced or appended and which animation is ended. The shared page field is both the request
 * parameter and the cursor, so each caller sets it before loadComments reads it, and failures roll
 * it back.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;

import ui.status.StatusHost;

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
import com.zenlavel.yunjiwan.entity.MessageCommentEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.adapter.MessageCommentAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 评论消息列表
 */
public class MessageCommentActivity extends MActivity implements OnRefreshLoadMoreListener, StatusHost {
    /**
     * Assigned by MessageCommentActivity_ViewBinding; these fields hold null before binding and
     * after unbind.
     */
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    public MessageCommentAdapter commentAdapter;
    /**
     * Next page to request; loadComments copies its value into the request parameters at call
     * time.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_comment;
    }

    @Override
    public void initData() {
        commentAdapter = new MessageCommentAdapter(getContext());
        // A no-op listener, so item callbacks from the adapter do nothing here.
        commentAdapter.listener = (messageAdapter, type, position) -> {
        };
        // Stable ids require MessageCommentAdapter to give each item a unique, unchanging id from
        // getItemId.
        commentAdapter.setHasStableIds(true);
        rv_item.setAdapter(commentAdapter);
        // Registers this activity for both pull-to-refresh and load more.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The first page is loaded only here, once per activity creation, not again on resume.
        loadComments(1);
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loadComments builds its parameters, otherwise a refresh would request
        // whichever page load more last reached.
        page = 1;
        loadComments(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: once pages 1 and 2 have loaded, page goes from 2 to 3 and is sent with limit
        // 20.
        page++;
        loadComments(3);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    //加载列表数据
    public final void loadComments(final int loadType) {//1 初始化 2下拉刷新 3加载更多
        // The page value is boxed into the map now, so later changes to page do not alter a
        // request already in flight.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "comment_msg");
        params.put("page", page);
        params.put("limit", 20);
        EasyHttp.post(this)
                .api(YdnApi.msgList)
                .json(params)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            // data must be an object whose list field is an array of
                            // MessageCommentEntity; a null or empty list is treated as empty
                            // below.
                            List<MessageCommentEntity> entities = JSON.parseArray(jsonObject.getJSONObject("data").getString("list"), MessageCommentEntity.class);//评论列表
                            if (loadType == 1) {
                                if (entities != null && entities.size() != 0) {
                                    // On first load the rows are filled and the status overlay is
                                    // hidden if it is showing.
                                    commentAdapter.setData(entities);
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                } else {
                                    showEmpty();
                                }
                            } else if (loadType == 2) {
                                if (entities != null && entities.size() != 0) {
                                    commentAdapter.setData(entities);
                                    if (statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                } else {
                                    showEmpty();
                                }
                                if (mRefreshLayout != null) {
                                    // Ends the refresh animation whether or not data came back.
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (entities != null && entities.size() != 0) {
                                   // Appends the page below the rows already shown.
                                   commentAdapter.addData(entities);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // An empty next page cancels the page++ from onLoadMore, so the next
                                    // load more requests the same page.
                                    page--;
                                    if (mRefreshLayout != null) {
                                        // Marks the footer as having no more data, which keeps
                                        // SmartRefreshLayout from loading further.
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {
                            // Server error with any code other than 0: end the matching animation
                            // and, for load more, undo the page raised by onLoadMore.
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
                            // Retry from the error view reruns the same loadType; a load more
                            // first raises the page again.
                            showError(view -> {
                                if (loadType == 3) {
                                    page++;
                                }
                                loadComments(loadType);
                            });
                            // The server's msg is toasted after the error view has been set.
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A request failure toasts the exception text and applies the same
                        // rollback and retry as a server error. Example: page 3 fails, page drops
                        // to 2, and tapping retry raises it back to 3 before asking again.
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
                        showError(view -> {
                            if (loadType == 3) {
                                page++;
                            }
                            loadComments(loadType);
                        });
                    }
                }));
    }
}
