/*
 * Shows a list made of a banner row followed by a page of game rank entries, fetched in two
 * chained requests. initData, onRefresh and onLoadMore each call loadCarousel with a type: 1 is
 * the first load, 2 a pull-to-refresh and 3 a load more. Every success and failure path of its
 * callback then calls fetchGameRank, which requests twenty rank entries for the current page and
 * passes the type and the prepared list to H5GameRankCallback. The page field is shared state:
 * onRefresh resets it to 1 and onLoadMore increments it before the chain starts.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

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
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.entity.CommonBannerEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.support.lang.text.StackTraceText;
import ui.status.StatusHost;
import app.ui.adapter.HomeAdapter;
import app.ui.callback2.GameRecordCallback;
import app.ui.callback2.H5StartCallback;
import app.ui.callback2.H5GameRankCallback;

import java.util.ArrayList;
import java.util.List;

public class H5Fragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, StatusHost {
    /**
     * 当前第几页。
     */
    public int page = 1;
    /**
     * 数据适配器
     */
    public HomeAdapter adapter;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    /**
     * 刷新控件
     */
    @BindView(R.id.sr_refresh)
    public SmartRefreshLayout mRefreshLayout;
    public String label;
    /** The H5 login token (getH5Start); opened games carry it when set. */
    public String token;
    /**
     * 列表控件
     */
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView recycleview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    public void initData() {
        recycleview.setLayoutManager(new WLinearLayoutManager(getContext()));
        adapter = new HomeAdapter(getContext(), this);

        // Game item events from the adapter go to GameRecordCallback, which is given this
        // fragment.
        adapter.gameListener = new GameRecordCallback(this);
        recycleview.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The progress dialog is shown before the first load, which uses type 1 so the banner row
        // is put at the head of the list.
        showDialog();
        loadCarousel(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        StringBuilder builder = new StringBuilder();
        // Index 2 of the stack trace is the frame that called onResume; StackTraceText turns it
        // into a tag using the builder and the "()_" suffix, and the tag is handed to the
        // callback.
        String tag = StackTraceText.describe(Thread.currentThread().getStackTrace()[2], builder, "()_");
        // The request is made on every resume, so its response is fetched again each time the
        // fragment returns to the foreground.
        EasyHttp.post(this).api("api_android/Game/getH5Start").request(new HttpCallback<>(new H5StartCallback(this, tag)));
        // Umeng page tracking runs only outside debug builds and is paired with onPageEnd in
        // onPause.
        if (!AppConfig.isDebug())
            MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Types 1 and 2 put the parsed banner entity at the front of the list that is handed on. Type
     * 3 hands on an empty list, so no banner row is added when more entries load.
     */
    public final void loadCarousel(int type) {
        StringBuilder builder = new StringBuilder();
        String tag = StackTraceText.describe(Thread.currentThread().getStackTrace()[2], builder, "()_");
        OnHttpListener callback = new OnHttpListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSucceed(Object result) {
                try {
                    // Index 2 here is the frame that invoked onSucceed, and it is used only to
                    // label the log line.
                    String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                    Logger.d(fileName, tag + methodName + ": api_android/Index/carouselMap?menu2_id=" + 7, lineNumber, result.toString());
                    JSONObject object = JSON.parseObject(result.toString());
                    // getInteger returns null when "code" is absent; unboxing that null throws,
                    // and the catch below falls back to an empty list.
                    int code = object.getInteger("code");
                    CommonBannerEntity bean = new CommonBannerEntity();
                    // On any non-zero code the bean is still created and, for types 1 and 2, still
                    // passed on, just without a banner list.
                    if (code == 0) {
                        List<BannerEntity> banners = JSON.parseArray(object.getJSONObject("data").getString("list"), BannerEntity.class);
                        bean.setBannerEntityList(banners);
                    }
                    // Example: a refresh (type 2) with code 0 and three banners yields a one-item
                    // list holding a bean with three BannerEntity objects. A load more (type 3)
                    // yields an empty list whatever the response was.
                    if (1 == type || 2 == type) {
                        ArrayList<Object> tempList = new ArrayList<>();
                        tempList.add(bean);
                        fetchGameRank(H5Fragment.this, type, tempList);
                    } else {
                        fetchGameRank(H5Fragment.this, type, new ArrayList<>());
                    }
                } catch (Exception e) {
                    fetchGameRank(H5Fragment.this, type, new ArrayList<>());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                fetchGameRank(H5Fragment.this, type, new ArrayList<>());
                toast("当前网络不可用,请检查您的网络连接");
            }

        };
        EasyHttp.get(this).api("api_android/Index/carouselMap?menu2_id=7").request(new HttpCallback<>(callback));
    }


    /**
     * Reads fragment.page at request time and sends the request to the H5 host from AppConfig, not
     * the default server. Example: page 3 requests api/h5/game_rank/?size=20&page=3.
     */
    public static void fetchGameRank(H5Fragment fragment, int type, ArrayList<Object> mDatas) {
        StringBuilder builder = new StringBuilder();
        String tag = StackTraceText.describe(Thread.currentThread().getStackTrace()[2], builder, "()_");
        EasyHttp.get(fragment).server(AppConfig.getH5HostUrl()).api("api/h5/game_rank/?size=20&page=" + fragment.page)
                .request(new HttpCallback<>(new H5GameRankCallback(fragment, tag, type, mDatas)));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before loadCarousel so that the rank request that follows asks for page 1.
        page = 1;
        loadCarousel(2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the rank call asks for the next page; after page 1
        // has loaded, this requests page 2.
        page++;
        loadCarousel(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!AppConfig.isDebug())
            MobclickAgent.onPageEnd(this.getClass().getName());
    }

}
