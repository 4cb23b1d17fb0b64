/*
 * Lists follow entries a page at a time with pull-to-refresh and load-more, and lets the user
 * follow or unfollow single users, the same flow as AttentionMeFragment with a different adapter
 * flag, list type and retry classes. Each load goes through loadList, whose type argument picks
 * how the answer is applied: 1 replaces the rows on resume or after a follow change, 2 replaces
 * them on refresh, 3 appends them on load-more. The page field is shared state: onRefresh resets
 * it, onLoadMore advances it, and failed or empty load-mores step it back.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenlavel.yunjiwan.api.AttentionApi;
import com.zenlavel.yunjiwan.api.AttentionListApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.AttentionFansEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHelper;
import ui.status.StatusHost;
import app.ui.adapter.AttentionFansAdapter;
import app.ui.callback2.AttentionOtherFanClickListener;
import app.ui.callback2.AttentionOtherTabOneClickListener;
import app.ui.callback2.AttentionOtherTabThreeClickListener;
import app.ui.callback2.AttentionOtherTabTwoClickListener;
import app.ui.callback2.AttentionOtherToggleListener;

import java.util.List;

public class AttentionOtherFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, StatusHost {

    /**
     * Success value of code; any other value in a response is handled as an error.
     */
    public static final int DEFAULT_CODE=0;

    @BindView(R.id.sr_refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_recycleview)
    @SuppressLint("NonConstantResourceId")
    public WrapRecyclerView mRecyclerView;

    /**
     * Built in initData with both listeners set before it is attached to the list.
     */
    public AttentionFansAdapter adapter;
    /**
     * Next page to request, starting at 1; for example after two load-mores it is 3, and if page 3
     * returns no rows it drops back to 2.
     */
    public int page=1;

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initData() {
        // Passes false, where AttentionMeFragment passes true.
        adapter=new AttentionFansAdapter(getActivity(),false);
        adapter.itemClickListener = new AttentionOtherFanClickListener(this);
        adapter.attentionListener = new AttentionOtherToggleListener(this);

        // A rate of 0.01 leaves the footer almost no drag distance.
        mRefreshLayout.setFooterMaxDragRate(0.01f);
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /** Follows or unfollows the given user, then reloads the list. */
    public final void changeAttention(boolean isAttention, int uid){
        // Caller's method name, used as the log tag prefix
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        String url="api_android/TIm/addFriend";
        // Unfollow swaps the default add path for the delete path before the request is built.
        if (!isAttention)url="api_android/TIm/delFriend";
        // uid travels as its decimal string with a fixed group id of 1.
        AttentionApi attentionApi=new AttentionApi().setUrl(url).setUser_id(uid+"").setGroup_id(1);
        EasyHttp.post(this)
                .api(attentionApi)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object response) {
                        try {
                            // Stack index 2 of the thread running this callback supplies the file,
                            // method and line passed to Logger.d alongside the response text.
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, tag + methodName + ": " + new AttentionApi().getApi(), lineNumber, response.toString());
                            JSONObject object = JSON.parseObject(response.toString());
                            // A missing code field makes this unboxing throw, so the fixed toast
                            // in the catch appears instead.
                            int code = object.getInteger("code");
                            String msg = object.getString("msg");
                            if (code == DEFAULT_CODE){
                                // Reloads as an initial load from the first page.
                                loadList(1);
                            }else if (1006==code){
                                // Code 1006 toasts msg without logging or reloading; other
                                // non-zero codes also log it.
                                toast(msg);
                            }else {
                                toast(msg);
                                Logger.d(msg);
                            }
                        }catch (Exception e){
                            toast("关注-取消关注异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // The list is untouched on a transport failure; only a fixed toast
                        // appears.
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    /*------------------------------------------StatusHost--------------------------------------------*/
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showLoading() {
        // Called by loadList when a type 1 or 2 load comes back empty; it hands to
        // StatusHelper.showEmpty.
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showContent() {
        StatusHelper.hideStatus(this);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // Shows the network-error state immediately, with listener as the retry action.
        StatusHelper.showNetworkError(this, listener);
    }

    @Override
    public void showStatus(int drawableId, int stringId, View.OnClickListener listener) {
        StatusHelper.displayStatus(this, drawableId, stringId, listener);
    }

    /*------------------------------------------load data--------------------------------------------*/
    public final void loadList(int type){
        // Caller's method name, used as the log tag prefix
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // Types 2 and 3 rely on onRefresh and onLoadMore having already set page.
        if (type==1)page=1;
        // Asks for 20 rows of list type 1; the 20 must match the full-page check on load-more.
        AttentionListApi attentionListApi=new AttentionListApi().setLimit(20).setPage(page).setType(1);
        EasyHttp.post(this)
                .api(attentionListApi)
                .request(new HttpCallback<>(new Holder() {
                    @Override
                    public void onSucceed(Object response) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, tag + methodName + ": " + new AttentionListApi().getApi(), lineNumber, response.toString());
                            JSONObject object = JSON.parseObject(response.toString());
                            int code = object.getInteger("code");
                            if (code == DEFAULT_CODE){
                                JSONObject data = object.getJSONObject("data");
                                String list = data.getString("list");
                                List<AttentionFansEntity> entities = JSON.parseArray(list, AttentionFansEntity.class);
                                // Type 1 never calls finishRefresh or finishLoadMore; an empty
                                // result shows the empty state and returns, keeping the old rows.
                                if (type==1){
                                    if (statusLayout!=null&&statusLayout.isShow())statusLayout.hide();
                                    if (entities==null||entities.size()==0){
                                        showLoading();
                                        return;
                                    }
                                    adapter.setData(entities);
                                }else if (type==2){
                                    if (statusLayout!=null&&statusLayout.isShow())statusLayout.hide();
                                    if (entities==null||entities.size()==0) {
                                        showLoading();
                                    }else {
                                        adapter.clearData();
                                        adapter.setData(entities);
                                    }
                                    if (mRefreshLayout!=null)mRefreshLayout.finishRefresh();
                                }else {
                                    // Type 3 appends first, then decides whether more pages may
                                    // exist.
                                    adapter.addData(entities);
                                    if (entities==null||entities.size()==0) {
                                        // Back to the last page that had rows, so a later
                                        // load-more repeats this request.
                                        page--;
                                        if (mRefreshLayout!=null)mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }else {
                                        // e.g. 20 rows keeps load-more open, 12 rows ends it with
                                        // no more data.
                                        if (entities.size()>=20){
                                            if (mRefreshLayout!=null)mRefreshLayout.finishLoadMore();
                                        }else {
                                            if (mRefreshLayout!=null)mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            }else {
                                // Retry state shows only if no overlay is up; this server-error
                                // path uses the TabThree class, the parse-error path TabOne and
                                // onFail TabTwo.
                                if (statusLayout!=null&&!statusLayout.isShow()) {
                                    setRetryListener(new AttentionOtherTabThreeClickListener(this));
                                }
                                Logger.d(object.getString("msg"));
                                if (type==3)page-=1;
                                if (mRefreshLayout!=null){mRefreshLayout.finishRefresh();mRefreshLayout.finishLoadMore();}
                            }
                        }catch (Exception e){
                            // Parse failures step a load-more page back, like onFail.
                            if (type==3)page-=1;
                            // Same cleanup as a server error: page step-back for type 3 and both
                            // finish calls, since any load type can land here.
                            if (mRefreshLayout!=null){mRefreshLayout.finishRefresh();mRefreshLayout.finishLoadMore();}
                            if (statusLayout!=null&&!statusLayout.isShow()) {
                                setRetryListener(new AttentionOtherTabOneClickListener(this));
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // Page 4 failing leaves page at 3, so the next load-more asks for 4 again.
                        if (type==3)page-=1;
                        if (mRefreshLayout!=null)mRefreshLayout.finishLoadMore();
                        if (mRefreshLayout!=null)mRefreshLayout.finishRefresh();
                        // Shown even when an overlay is already up, unlike both error paths in
                        // onSucceed.
                        setRetryListener(new AttentionOtherTabTwoClickListener(this));
                    }
                }));
    }

    /** The list request's answer; the retry actions reach the fragment through it. */
    public abstract class Holder implements OnHttpListener<Object> {
        /**
         * Outer fragment of this Holder, for the listeners that are handed the Holder.
         */
        public final AttentionOtherFragment fragment = AttentionOtherFragment.this;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // loadList resets page only for type 1, so refresh resets it here.
        page=1;
        loadList(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before loadList reads it; empty or failed answers undo the step.
        page++;
        loadList(3);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, dropping any pages added by load-more when rows come
        // back.
        loadList(1);
        // MobclickAgent page start and end are paired across onResume and onPause and skipped in
        // debug builds.
        if (!AppConfig.isDebug())MobclickAgent.onPageStart(this.getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        if (!AppConfig.isDebug())MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
