/*
 * Runs the search screen: initData builds the hot-search grid, the history list loaded from the
 * local database and the sectioned result list, wires their listeners and requests hot searches. A
 * search from the search button goes through saveHistoryAndSearch, which records a new term in
 * memory and in the database, and then through requestSearch. requestSearch posts the query with
 * cached credentials and switches between the default panel, the result list and the no-data view.
 * searchHistory is shared by initData, the search path, cancel, back and clear. Every request
 * outcome calls hideDialog, closing the dialog that saveHistoryAndSearch opened.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.HotSearchApi;
import com.zenlavel.yunjiwan.api.RecordAppApi;
import com.zenlavel.yunjiwan.api.SearchApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.entity.SearchResultListEntity;
import com.zenlavel.yunjiwan.greendb.DbHelper;
import com.zenlavel.yunjiwan.greendb.SearchNameEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.util.holder.InstanceHolder;
import app.ui.adapter.HotSearchAdapter;
import app.ui.adapter.SearchHistoryAdapter;
import app.ui.adapter.SearchResultAdapter;
import app.ui.callback.HotSearchListener;
import app.ui.callback.SearchCallbackImpl;
import app.ui.callback.SearchListener3;
import app.ui.callback.SearchDownloadListener;
import app.ui.callback.SearchEditorActionListener;
import app.ui.callback.SearchInputListener;
import app.ui.callback.SearchListener;
import app.ui.callback.SearchResultClickListener;
import app.ui.callback.SearchResultListener;
import app.ui.callback.SearchListener2;
import app.imageloader.DownloadTaskManager;
import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.RoomJoinManager;
import app.imageloader.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends MActivity {


    /**
     * The three lists are the hot-search grid (1), the history list (2) and the search results
     * (3); initData gives each its layout manager and adapter.
     */
    @BindView(R.id.recycleview1)
    public WrapRecyclerView mRecyclerView1;
    @BindView(R.id.recycleview2)
    public WrapRecyclerView mRecyclerView2;
    @BindView(R.id.recycleview3)
    public WrapRecyclerView mRecyclerView3;

    @BindView(R.id.rl_search)
    public RelativeLayout rl_search;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;

    /**
     * ll_default and ll_result are shown one at a time: a finished search shows ll_result, while
     * cancel or back restores ll_default.
     */
    @BindView(R.id.ll_default)
    public NestedScrollView ll_default;
    @BindView(R.id.ll_result)
    public LinearLayout ll_result;
    /**
     * Inside the result panel, ll_no_data is shown instead of mRecyclerView3 whenever a search
     * yields no section or fails.
     */
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;


    public HotSearchAdapter gameAdapter;
    public SearchHistoryAdapter historyAdapter;
    public SearchResultAdapter resultAdapter;
    /**
     * Kept in memory alongside the database table: new terms are appended here and inserted there,
     * clear empties both, and cancel or back hands this list back to the history adapter.
     */
    public List<SearchNameEntity> searchHistory;
    /**
     * Value of the response "code" field that requestSearch treats as success.
     */
    public static final int defaultCode = 0;
    public DownloadTaskManager downloadTaskManager;
    /**
     * Last term passed to requestSearch, stored before the request is sent.
     */
    public String searchKeyword;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity caller, because Android needs a new
     * task to start an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

        downloadTaskManager = new DownloadTaskManager(this);

        // Loaded before the adapters exist so that historyAdapter.setData below shows the stored
        // terms when the screen opens.
        searchHistory = DbHelper.getInstance().getSearchNameManager().loadAll();

        setOnClickListener(rl_search, rl_close, tv_cancel, tv_clear);

        gameAdapter = new HotSearchAdapter(getContext());

        historyAdapter = new SearchHistoryAdapter(getContext());

        // Each listener is built with this activity as its only argument, and the adapters hold
        // them in public fields.
        gameAdapter.listener = new SearchInputListener(this);

        historyAdapter.callback = new SearchResultListener(this);

        historyAdapter.listener = new SearchListener(this);

        mRecyclerView1.addItemDecoration(new GridSpacingItemDecoration(50, false));

        // Four-column grid for hot searches; scrolling is turned off on this list and on both
        // others.
        mRecyclerView1.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        mRecyclerView1.disableScroll();
        mRecyclerView1.setAdapter(gameAdapter);

        mRecyclerView2.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.disableScroll();
        mRecyclerView2.setAdapter(historyAdapter);
        historyAdapter.setData(searchHistory);

        mRecyclerView3.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView3.disableScroll();

        // The result adapter gets five callbacks here; requestSearch later feeds it the sections
        // it builds from the response.
        resultAdapter = new SearchResultAdapter(getContext());

        resultAdapter.clickCallback = new SearchListener3(this);

        resultAdapter.sectionCallback = new SearchListener2(this);

        resultAdapter.itemClickListener = new SearchResultClickListener(this);

        resultAdapter.resultCallback = new SearchCallbackImpl(this);

        resultAdapter.gameClickListener = new SearchDownloadListener(this);

        mRecyclerView3.setAdapter(resultAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The close button shows only while the box holds text: typing "a" shows it, and
                // deleting back to "" hides it, which also happens when rl_close clears the text.
                if (editable == null) {
                    rl_close.setVisibility(View.INVISIBLE);
                    return;
                }
                rl_close.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));


        // Builds a log tag from a method name read off the current thread's stack and passes it to
        // the hot-search listener.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        // Hot searches are requested once per initData, and the response is handled entirely by
        // HotSearchListener.
        EasyHttp.post(this)
                .api(new HotSearchApi())
                .request(new HttpCallback<>(new HotSearchListener(this, tag)));

    }

    /**
     * 获取搜索结果
     */
    public final void requestSearch(String name) {
        searchKeyword = name;

        //获取缓存信息
        String token = SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken", "");
        // The token and access code come from shared preferences, default to empty strings when
        // absent, and are sent with the query.
        String accesscode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");

        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        //发起请求
        EasyHttp.post(this)
                .api(new SearchApi().setSearch_name(name).setAccessCode(accesscode).setAccessToken(token))
                .request(new HttpCallback<>(new OnHttpListener() {
            @Override
            public void onSucceed(Object result) {
                try {
                    // Logs the raw response with file, method and line read from the stack, plus
                    // the search endpoint path.
                    Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                            tag +
                                    Thread.currentThread().getStackTrace()[2].getMethodName() + "()" +
                                    ": " + new SearchApi().getApi(),
                            Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());

                    JSONObject jsonObject = JSON.parseObject(result.toString());

                    // getInteger returns an Integer, so a missing code unboxes null and throws;
                    // that lands in the catch block, which shows the no-data view.
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");

                    if (code == defaultCode) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        SearchResultEntity searchBean = JSON.toJavaObject(data, SearchResultEntity.class);

                        if (searchBean != null) {

                            List gameInfos = searchBean.getGame();
                            List userInfos = searchBean.getUser();
                            List roomInfos = searchBean.getRoom();
                            List giftInfos = searchBean.getGift();


                            // All four lists must be present. If any is null the whole result
                            // counts as empty, and unlike the branches below, the history adapter
                            // is left as it is.
                            if (gameInfos != null && userInfos != null && roomInfos != null && giftInfos != null) {
                                // Sections are added in a fixed order, game 200, user 201, room
                                // 202, gift 203, skipping empty lists. For example, 3 games, 0
                                // users, 2 rooms and 0 gifts give two sections: 200, then 202.
                                List<SearchResultListEntity> data1 = new ArrayList<>();
                                if (gameInfos.size() != 0) {
                                    SearchResultListEntity searchResultListEntity = new SearchResultListEntity(200, "游戏", gameInfos);
                                    data1.add(searchResultListEntity);
                                }
                                if (userInfos.size() != 0) {
                                    SearchResultListEntity searchResultListEntity = new SearchResultListEntity(201, "用户", userInfos);
                                    data1.add(searchResultListEntity);
                                }
                                if (roomInfos.size() != 0) {
                                    SearchResultListEntity searchResultListEntity = new SearchResultListEntity(202, "房间", roomInfos);
                                    data1.add(searchResultListEntity);
                                }

                                if (giftInfos.size() != 0) {
                                    SearchResultListEntity searchResultListEntity = new SearchResultListEntity(203, "礼包", giftInfos);
                                    data1.add(searchResultListEntity);
                                }
                                // The history list is emptied in both outcomes, which is why
                                // cancel and back call historyAdapter.setData(searchHistory) to
                                // refill it.
                                if (data1.size() != 0) {
                                    mRecyclerView3.setVisibility(View.VISIBLE);
                                    ll_no_data.setVisibility(View.GONE);
                                    historyAdapter.setData(new ArrayList<>());
                                    resultAdapter.setData(data1);
                                } else {
                                    mRecyclerView3.setVisibility(View.GONE);
                                    historyAdapter.setData(new ArrayList<>());
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRecyclerView3.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mRecyclerView3.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mRecyclerView3.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }

                    // Whatever the outcome above, the result panel replaces the default one and
                    // the dialog from saveHistoryAndSearch is closed.
                    ll_result.setVisibility(View.VISIBLE);
                    ll_default.setVisibility(View.GONE);
                    hideDialog();
                } catch (Exception e) {
                    ll_result.setVisibility(View.VISIBLE);
                    ll_default.setVisibility(View.GONE);
                    mRecyclerView3.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                ll_result.setVisibility(View.VISIBLE);
                ll_default.setVisibility(View.GONE);
                mRecyclerView3.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                hideDialog();
                Logger.d(e.getMessage());
                toast("当前网络不可用,请检查您的网络连接");
            }
        }));
    }

    /**
     * 保存搜索历史记录并发起搜索请求
     */
    public final void saveHistoryAndSearch(String name, boolean isHistory) {
        // The dialog opened here is closed by requestSearch's callbacks on both success and
        // failure.
        showDialog();
        // Terms picked from history skip this bookkeeping, so they are neither re-checked nor
        // re-inserted.
        if (!isHistory) {
            //查询历史db
            searchHistory = DbHelper.getInstance().getSearchNameManager().loadAll();

            boolean isHave = false;

            // The match is exact and case-sensitive: with "abc" stored, "abc" is skipped but "ABC"
            // is added.
            if (searchHistory != null && searchHistory.size() != 0) {
                for (int i = 0; i < searchHistory.size(); i++) {
                    if (name.equals(searchHistory.get(i).getName())) {
                        isHave = true;
                        break;
                    }
                }
            }

            if (!isHave) {
                SearchNameEntity searchNameEntity = new SearchNameEntity();
                searchNameEntity.setName(name);
                // A new term goes to the end of the list, and the adapter is refreshed before the
                // database insert.
                searchHistory.add(searchNameEntity);
                historyAdapter.setData(searchHistory);

                DbHelper.getInstance().getSearchNameManager().insert(searchNameEntity);
            }
        }

        // The request runs whether or not the term was new.
        requestSearch(name);
    }

    //添加游戏到下载列表
    public final void addGameDownloadTask(String icon, String name, String url, String packpage, String size, String versionName, int interId) {

        // The download is queued only after the server accepts a type-2 record for this game id,
        // which is sent as a decimal string.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        EasyHttp.post(this)
                .api(new RecordAppApi()
                        .setGame_id(interId + "")
                        .setType(2))
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    tag +
                                            Thread.currentThread().getStackTrace()[2].getMethodName() + "()" +
                                            ": " + new RecordAppApi().getApi(),
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());

                            JSONObject jsonObject = JSON.parseObject(result.toString());

                            int code = jsonObject.getInteger("code");

                            if (code == 0) {
                                // A return of -1 from createDownloadTask means no task was
                                // created; any other value opens the download manager.
                                if (-1L == downloadTaskManager.createDownloadTask(icon, name, url, packpage, size, interId, versionName, false)) {
                                    ToastUtils.show("添加下载任务失败");
                                } else {
                                    startActivity(DownloadManagerActivity.class);
                                }
                            } else {
                                // A non-zero code shows the server's msg and queues nothing.
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            // A malformed response, including a missing code, shows a
                            // record-failure toast and queues nothing.
                            toast("记录App安装下载卸载异常");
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


    /**
     * Makes sure IMManager.instance exists, then enters the room as the gang-up tab does.
     */
    public final void joinRoom(String owner, String roomName, String coverUrl, int gameId, boolean isPrivate) {

        InstanceHolder manager;
        // Creates the shared InstanceHolder under the class lock, so concurrent callers of this
        // method create at most one, then proceeds with whichever instance is stored.
        synchronized (InstanceHolder.class) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
            }
            manager = InstanceHolder.instance;
        }
        // The search rows pass false for one's own room (see SearchRoomClickListener), the owner flag inverted.
        RoomJoinManager.getInstance().joinRoom(this, owner, roomName, coverUrl, !isPrivate);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        //搜索
        if (view == rl_search) {
            // Blank input stops with a hint toast; otherwise the typed text is searched as a new
            // term.
            Editable editable = et_search.getText();
            if (editable == null || TextUtils.isEmpty(editable.toString())) {
                toast(getString(R.string.input_content_tips));
                return;
            }
            saveHistoryAndSearch(editable.toString(), false);
        } else if (view == rl_close) {
            //删除输入内容
            et_search.setText("");
        } else if (view == tv_cancel) {
            //取消
            if (ll_result.getVisibility() == View.VISIBLE) {
                //隐藏搜索结果，显示默认数据
                ll_result.setVisibility(View.GONE);
                ll_default.setVisibility(View.VISIBLE);
                historyAdapter.setData(searchHistory);
            } else {
                finish();
            }
        } else if (view == tv_clear) {
            //清除历史数据
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            //删除数据库的搜索历史记录
            DbHelper.getInstance().getSearchNameManager().deleteAll();
        }

    }


    @Override
    public void onBackPressed() {

        // Back from results swaps the panels and, like tv_cancel, refills the history list.
        if (ll_result.getVisibility() == View.VISIBLE) {
            //隐藏搜索结果，显示默认数据
            ll_result.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
            historyAdapter.setData(searchHistory);
        } else {
            // From the default panel, back behaves as usual and leaves the screen.
            super.onBackPressed();
        }

    }

    /**
     * Taps on the title bar's right item and title do nothing on this screen.
     */
    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}
}
