/*
 * Shows one paged list of users, either the ones being followed or the fans, chosen by a boolean
 * passed at launch, with pull-to-refresh and load-more on a SmartRefreshLayout. Every fetch goes
 * through loadData, whose code argument says why it runs: 1 for the first load or a retry, 2 for a
 * refresh, 3 for a load-more. The page field is shared state across these paths: onLoadMore raises
 * it before the request, onRefresh and code 1 reset it to 1, and an empty or failed load-more
 * lowers it again. Row clicks and follow toggles are handed to listener objects that receive this
 * activity. setFollowState sends a single follow or unfollow request and only reports errors; it
 * does not change the list.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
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
import com.zenlavel.yunjiwan.api.AttentionApi;
import com.zenlavel.yunjiwan.api.AttentionListApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.AttentionFansEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import ui.status.StatusHost;
import app.ui.adapter.AttentionFansAdapter;
import app.ui.callback.AttentionFansToggleListener;
import app.ui.callback.AttentionOrFansPageClickListener;
import app.ui.callback.AttentionOrFansTabClickListener;
import app.ui.callback.AttentionTabClickListener;
import app.ui.callback.PersonInfoOpenListener;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.List;

public class AttentionOrFansActivity extends MActivity implements StatusHost, OnRefreshLoadMoreListener {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.sr_refresh)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Built in initData; its contents are replaced on the first load or a refresh and appended to
     * on a load-more.
     */
    public AttentionFansAdapter adapter;
    /**
     * 1-based number of the page last requested; it stays at or above 1 only while each load-more
     * increment is matched by a decrement on empty or failed pages.
     */
    public int page = 1;
    /**
     * Selects the title, the adapter mode and the request type: 2 when listing followed users, 1
     * when listing fans.
     */
    public boolean isAttention = false;

    /**
     * Callers may pass any Context; starting an activity from a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, otherwise Android throws when startActivity is called.
     */
    public static void launch(Context context, boolean isAttention) {
        Intent intent = new Intent(context, AttentionOrFansActivity.class);
        intent.putExtra("isAttention", isAttention);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_record;
    }

    @Override
    public void initData() {
        // A missing extra falls back to false, so the screen then lists fans.
        isAttention = getIntent().getBooleanExtra("isAttention", false);
        titlebar.titleView.setText(getString(isAttention ? R.string.attention : R.string.fans));
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        mRecyclerView.disableScroll();
        adapter = new AttentionFansAdapter(getContext(), isAttention);
        // Both listeners get this activity so that their handlers can call back into it.
        adapter.itemClickListener = new PersonInfoOpenListener(this);
        adapter.attentionListener = new AttentionFansToggleListener(this);

        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Code 1 does not touch the refresh indicator, since no gesture started it.
        loadData(1);
    }

    /**
     * {@link OnRefreshLoadMoreListener}
     */

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. It is stepped back when the page comes
        // back empty or fails, so a later load-more asks for the same page again.
        page++;
        // Code 3 makes the response append rows and close the load-more indicator.
        loadData(3);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData(2);
    }

    /**
     * The code value is captured by the anonymous callback, so each response is handled according
     * to the request that started it, even if another request is sent before it arrives. Example:
     * after a refresh page is 1; a load-more requests page 2; 20 rows come back, so they are
     * appended and no more data is signalled.
     */
    public final void loadData(int code) {
        // Frame 2 of the stack is the method that called loadData; its name becomes the prefix of
        // the success log line.
        String logFullMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // The first load, and each retry with it, starts from page 1.
        if (code == 1) page = 1;

        // The limit of 50 must match the 50-row threshold below, which decides whether another
        // page may exist.
        EasyHttp.post(AttentionOrFansActivity.this)
                .api(new AttentionListApi()
                        .setLimit(50)
                        .setPage(page)
                        .setType(isAttention ? 2 : 1)
                )
                .request(new HttpCallback<Object>(new AttentionOrFansTabHolder() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSucceed(Object result) {
                        try {

                            // Here frame 2 is the caller of onSucceed inside the HTTP library, not
                            // loadData.
                            String logFullClassName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String logMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int logMethodLineMber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(logFullClassName, logFullMethodName + logMethodName + ": " + new AttentionListApi().getApi(), logMethodLineMber, result.toString());

                            JSONObject jSONObject = JSON.parseObject(result.toString());
                            // If the response has no code field, getInteger returns null and
                            // unboxing it into an int throws NullPointerException, which ends in
                            // the catch block below.
                            int jSONObjectInteger = jSONObject.getInteger("code");
                            String jSONObjectString = jSONObject.getString("msg");

                            // Code 0 means the server accepted the request; only then is data.list
                            // read.
                            if (jSONObjectInteger == 0) {
                                JSONObject dataObject = jSONObject.getJSONObject("data");
                                String listString = dataObject.getString("list");
                                List<AttentionFansEntity> data = JSON.parseArray(listString, AttentionFansEntity.class);
                                if (code == 1) {
                                    // Hides a status view left behind by an earlier failed or
                                    // empty attempt before the new result is shown.
                                    if (statusLayout != null && statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (data == null || data.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.setData(data);
                                    }
                                } else if (code == 2) {
                                    // A refresh replaces the adapter contents only when the new
                                    // page has rows. The refresh indicator is finished in both
                                    // cases. A status view from an earlier empty page is hidden first.
                                    if (statusLayout != null && statusLayout.isShow()) {
                                        statusLayout.hide();
                                    }
                                    if (data == null || data.size() == 0) {
                                        showLoading();
                                    } else {
                                        adapter.clearData();
                                        adapter.setData(data);
                                    }
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();//刷新完成
                                    }
                                } else {
                                    // Load-more path (code 3): the rows are appended, and the size
                                    // of the page decides how the indicator finishes.
                                    adapter.addData(data);
                                    if (data == null || data.size() == 0) {
                                        // Undoes the increment made in onLoadMore, so page again
                                        // names the last page that had rows.
                                        page--;
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();//数据加载完成
                                        }
                                    } else {
                                        // A full page of 50 rows means more may follow, so
                                        // load-more stays enabled; a page of 37 is taken as the
                                        // last one.
                                        if (data.size() >= 50) {
                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMoreWithNoMoreData();//数据加载完成
                                            }
                                        }

                                    }
                                }
                            } else {
                                Logger.d(jSONObjectString);
                                // A non-zero server code leaves the list as it is, ends the pending
                                // refresh or load-more and registers a retry action on the status
                                // view.
                                finishFailedLoad(code);
                                // Inside this callback this is the holder, not the activity; the
                                // retry listener reaches the screen through the holder's activity
                                // field.
                                setRetryListener(new AttentionTabClickListener(this));
                            }
                        } catch (Exception ex) {
                            // Reached when parsing fails or expected fields are missing, as well
                            // as on any other exception in the handling above.
                            finishFailedLoad(code);
                            setRetryListener(new AttentionOrFansTabClickListener(this));
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        // Loads with code 1 get no toast or indicator change here beyond the retry
                        // action.
                        Logger.d(error.getMessage());
                        // Transport failure: the cause is logged, the pending refresh or load-more
                        // ends, a retry action is registered, and a network toast is shown.
                        finishFailedLoad(code);
                        setRetryListener(new AttentionOrFansPageClickListener(this));
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /** Ends the pending refresh (2) or load-more (3) of a failed load; a load-more's page steps back. */
    private void finishFailedLoad(int code) {
        if (code == 3) {
            // Example: a load-more that raised page from 2 to 3 and failed leaves page at 2, so
            // the next load-more asks for page 3 again.
            page--;
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
        } else if (code == 2 && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /** The list request's answer; the retry actions reach the screen through it. */
    public abstract class AttentionOrFansTabHolder implements OnHttpListener<Object> {
        /**
         * Holds the outer activity, so code outside this file can use the screen starting from
         * only the holder.
         */
        public final AttentionOrFansActivity activity = AttentionOrFansActivity.this;
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns the bound view, which is null after the binding's unbind has cleared it.
        return statusLayout;
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * isFollow picks the add or the delete endpoint; the numeric id is sent as a string together
     * with group 1. A success with code 0 is silent, and the adapter is not refreshed here.
     */
    public final void setFollowState(boolean isFollow, int id) {
        // Frame 2 is the caller of setFollowState; it is used as the prefix of the success log
        // line.
        String logFullMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        EasyHttp.post(AttentionOrFansActivity.this)
                .api(new AttentionApi()
                        .setUrl(isFollow ? "api_android/TIm/addFriend" : "api_android/TIm/delFriend")
                        .setUser_id(id + "")
                        .setGroup_id(1)
                )
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        try {

                            String logFullClassName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String logMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int logMethodLineMber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(logFullClassName, logFullMethodName + logMethodName + ": " + new AttentionApi().getApi(), logMethodLineMber, result.toString());

                            JSONObject jSONObject = JSON.parseObject(result.toString());
                            int jSONObjectInteger = jSONObject.getInteger("code");
                            String jSONObjectString = jSONObject.getString("msg");

                            // Any non-zero code shows the server's msg as a toast; code 1006
                            // differs only in that the message is not logged as well.
                            if (jSONObjectInteger != 0) {
                                if (1006 == jSONObjectInteger) {
                                    toast(jSONObjectString);
                                } else {
                                    toast(jSONObjectString);
                                    Logger.d(jSONObjectString);
                                }
                            }

                        } catch (Exception e) {
                            // Reached when the response cannot be parsed or has no code field; a
                            // fixed text is shown as a toast instead.
                            toast("关注-取消关注异常1");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
}
