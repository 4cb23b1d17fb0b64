/*
 * Home page list built from a banner row from the carousel endpoint followed by home data from
 * HomeDataApi, loaded in two chained requests. Only pull-to-refresh is enabled; load more is
 * turned off. loadBanners takes a type (1 on each resume, 2 on refresh), builds a list holding the
 * banner entity, and every success and failure path then calls loadData. loadData posts the home
 * data request for the current page and hands the list and type to HomeDataCallback. The fragment
 * also wires adapter listeners, initialises PlayMCISdkManager, gathers installed apps on a
 * background thread, posts User/setUp on each resume, and can show an update dialog or join a
 * room.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetec.commonplaysdk.PlayMCISdkManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.HomeDataApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.entity.CommonBannerEntity;
import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.support.lang.text.StackTraceText;
import ui.status.StatusHost;
import app.imageloader.InstalledAppManager;
import app.imageloader.RoomJoinManager;
import app.imageloader.SharedPrefsHelper;
import app.ui.adapter.HomeAdapter;
import app.ui.adapter.RdAppAdapter;
import app.ui.callback2.NoOpSelectionListener;
import app.ui.callback2.HomeItemSelectListener;
import app.ui.callback2.HomeEmptyListener;
import app.ui.callback2.UpdateCheckCallback;
import app.ui.callback2.HomeDataCallback;
import app.ui.dialog.UpdateDialog;
import app.util.holder.InstanceHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* * 首页 */
public class HomeFragment extends TitleBarFragment<MActivity> implements OnRefreshListener, StatusHost {
    /** * 当前第几页。 */
    public int page = 1;
    public static final int DEFAULT_VALUE = 0;
    /** * 数据适配器 */
    public HomeAdapter adapter2;
    @BindView(R.id.recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @BindView(R.id.sr_refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout mRefreshLayout;
    public HomeDataEntity.GroupBean selectedGroup;
    /**
     * Set to true by showUpdateDialog; nothing in this class sets it back to false.
     */
    public boolean updateShown = false;
    private Handler rdInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };
    public RdAppAdapter rdAppAdapter;

    /**
     * forceUpdate hides the close button, makes the dialog non-cancelable and is stored in
     * mCancelled; a null content hides the text view. appSize is stored in the dialog's mPackId.
     * Example: forceUpdate true gives mCloseView GONE, setCancelable(false) and mCancelled true.
     */
    public static void showUpdateDialog(HomeFragment fragment, String version, boolean forceUpdate, String content, String downloadUrl, int appSize) {
        fragment.updateShown = true;
        final UpdateDialog dialog = new UpdateDialog(fragment.getContext());
        dialog.mNameView.setText(fragment.getString(R.string.update_version, version));
        dialog.mCancelled = forceUpdate;
        dialog.mCloseView.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        dialog.setCancelable(!forceUpdate);
        dialog.mContentView.setText(content);
        dialog.mContentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        dialog.mDownloadUrl = downloadUrl;
        dialog.mPackId = appSize;
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        rdAppAdapter = new RdAppAdapter(getAttachActivity());
        // Neither this anonymous class nor RdAppClickHandler overrides a method, so the listener
        // behaviour comes entirely from RdAppAdapter.RdAppListener.
        rdAppAdapter.listener = new RdAppClickHandler() {
        };
        // Only refresh is wired to this fragment; paging through the refresh layout is switched
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter2 = new HomeAdapter(getContext(), this);
        // Empty-state and item-selection events come back to this fragment through their
        // listeners, while the plain selection listener is a shared no-op instance.
        adapter2.emptyListener = new HomeEmptyListener(this);
        adapter2.listener = NoOpSelectionListener.instance;
        adapter2.itemSelectListener = new HomeItemSelectListener(this);
        mRecyclerView.setAdapter(adapter2);

        // The SDK is initialised each time initData runs, with the application instance as its
        // context.
        PlayMCISdkManager.init(AppApplication.instance, null, 1, true, true, null);
        // Installed apps are listed on a plain background thread, and the result is written into
        // the shared static Constant.apkInfoEntityList when it is done; readers see the previous
        // value until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(HomeFragment.this.getContext());
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners, and through them the home data, reload on every resume with type 1, which also
        // shows the progress dialog.
        loadBanners(1);
        if (!AppConfig.isDebug())
            MobclickAgent.onPageStart(this.getClass().getName());
        StringBuilder builder = new StringBuilder();
        String tag = StackTraceText.describe(Thread.currentThread().getStackTrace()[2], builder, "()_");
        // The setUp request is posted on every resume, and its response goes to
        // UpdateCheckCallback together with this fragment and the caller tag.
        EasyHttp.post(this).api("api_android/User/setUp").request(new HttpCallback<>(new UpdateCheckCallback(this, tag)));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // loadBanners does not read page itself; loadData reads it once the banner callback calls
        // it.
        loadBanners(2);
        page = 1;
    }

    public final void loadBanners(int type) {
        //查询轮播图
        if (1 == type) {
            showDialog();
        }
        StringBuilder builder = new StringBuilder();
        String tag = StackTraceText.describe(Thread.currentThread().getStackTrace()[2], builder, "()_");
        EasyHttp.get(this).api("api_android/Index/carouselMap?menu2_id=5").request(new HttpCallback<>(new OnHttpListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSucceed(Object result) {
                try {
                    String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
                    Logger.d(fileName, tag + methodName + ": api_android/Index/carouselMap?menu2_id=" + 5, lineNumber, result.toString());
                    JSONObject object = JSON.parseObject(result.toString());
                    // getInteger returns null when "code" is absent; unboxing that null throws,
                    // and the catch below continues with an empty list.
                    int code = object.getInteger("code");
                    CommonBannerEntity bean = new CommonBannerEntity();
                    if (code == 0) {
                        List<BannerEntity> banners = JSON.parseArray(object.getJSONObject("data").getString("list"), BannerEntity.class);
                        bean.setBannerEntityList(banners);
                    } else {
                        // On code 1001 the stored token and access code are blanked, the auth
                        // headers are replaced with empty values, and the cached user and IM login
                        // flag are cleared. The banner bean is still passed on afterwards.
                        if (1001 == code) {
                            SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", "");
                            SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", "");
                            HashMap<String, String> headerMaps = new HashMap<>();
                            headerMaps.put("Accesstoken", "");
                            headerMaps.put("Accesscode", "");
                            // setHeaders receives a new map that holds only the two empty auth
                            // headers.
                            EasyConfig.getInstance().setHeaders(headerMaps);
                            Constant.userInfo = null;
                            Constant.isLoginIm = false;
                        }
                    }
                    // The banner bean is added for every type, even on non-zero codes; code 1001,
                    // for example, still yields a one-item list whose bean has no banners.
                    ArrayList<Object> tempList = new ArrayList<>();
                    tempList.add(bean);
                    loadData(HomeFragment.this, type, tempList);
                } catch (Exception e) {
                    // A parse error hides the dialog and continues with an empty list, so no
                    // banner row is shown.
                    hideDialog();
                    loadData(HomeFragment.this, type, new ArrayList<>());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                // A network failure hides the dialog, still loads the home data without a banner,
                // and then shows a connection toast.
                hideDialog();
                loadData(HomeFragment.this, type, new ArrayList<>());
                toast("当前网络不可用,请检查您的网络连接");
            }
        }));


    }

    /**
     * Creates the shared InstanceHolder under a class lock, so concurrent callers create only one,
     * then asks RoomJoinManager to join the group with the given title, avatar and first-click
     * flag.
     */
    public final void enterGroup(String groupId, String title, String avatarUrl, int color, boolean notiFirstClick) {
        // make sure the IM holder exists
        synchronized (InstanceHolder.class) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
            }
        }
        RoomJoinManager.getInstance().joinRoom(getActivity(), groupId, title, avatarUrl, notiFirstClick);
    }

    /**
     * Requests twenty items for fragment.page as it is at call time; page 1 asks for the first
     * twenty. The list, which already holds the banner bean on most paths, is passed to
     * HomeDataCallback together with the type.
     */
    public static void loadData(HomeFragment fragment, int type, ArrayList<Object> mDatas) {
        StringBuilder builder = new StringBuilder();
        String tag = StackTraceText.describe(Thread.currentThread().getStackTrace()[2], builder, "()_");
        EasyHttp.post(fragment).api(new HomeDataApi().setLimit(20).setPage(fragment.page))
                .request(new HttpCallback<>(new HomeDataCallback(fragment, tag, mDatas, type)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page that was started in onResume, again only outside debug builds.
        if (!AppConfig.isDebug())
            MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /** Opens the tapped app of the cloud-app row (see RdAppAdapter). */
    public class RdAppClickHandler implements RdAppAdapter.RdAppListener {
        /**
         * Exposes the enclosing fragment as a public final field.
         */
        public final HomeFragment fragment = HomeFragment.this;
    }
}
