/*
 * Runs the launch screen as a chain of asynchronous steps. initData first shows either the
 * agreement dialog or, after agreement, a dialog for the denied permissions. Then
 * checkChannelConfig asks the server about the install channel. Only on its first successful
 * answer for that channel does it open ForwardGameActivity. Otherwise loadAd fetches ads, showing
 * a banner when the list is non-empty and the default splash with a third-party ad otherwise.
 * Server failures, unexpected replies and parse errors in these steps fall back to the next step.
 * The shared state is adList, adIndex, channelEnabled and the two countdown views.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.ChannelConfigApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.AdEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.ForwardGameEntity;
import com.zenlavel.yunjiwan.entity.PermissionEntity;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import g.a.SingletonHolder;
import g.j.b.j.DataSourceListener;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import app.imageutil.BottomDialog;
import g.u.a.m.ActivityStarter;
import g.u.a.m.ClickDelegate;
import app.common.base.util.KeyboardUtils;
import app.imageloader.ScreenUtils;
import app.imageloader.SharedPrefsHelper;
import app.ui.callback.AdHelper;
import app.ui.callback.AdViewListener;
import app.ui.callback.CountdownFinishListener;
import app.ui.callback.CountdownFinishListener2;
import app.ui.callback.ProtocolLinkCallback;
import app.ui.callback.SplashAdCloseCallback;
import app.ui.callback.SplashAgreeClickListener;
import app.ui.callback.SplashBannerClickListener;
import app.ui.callback.SplashDismissListener;
import app.ui.callback.SplashExitDialogListener;
import app.ui.callback.SplashPageChangeListener;
import app.ui.callback.SplashPopupCallback;
import app.ui.callback.SplashPrivacyListener;
import app.ui.callback.SplashSkipClickListener;
import app.ui.callback.SplashStartClickListener;
import app.ui.adapter.AdBannerAdapter;
import app.ui.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * 开屏页面
 */
public class SplashActivity extends MActivity {
    public SplashActivity() {
        getClass().getSimpleName();
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Filled only by a successful loadAd reply. onRestart reads it together with adIndex.
     */
    public List<AdEntity> adList;
    /**
     * Read from preferences under the channel value as key, and true when no value is stored.
     * After the first forward to ForwardGameActivity, false is written back under that key.
     */
    public boolean channelEnabled; // 渠道开关
    /**
     * Compared with the last index of adList in onRestart to decide whether to restart the final
     * countdown.
     */
    public int adIndex;
    public RelativeLayout yjwLayout;
    public RelativeLayout bannerLayout;
    public RelativeLayout adContainer;
    public ImageView logoView;
    public Banner banner;
    public CountdownView skipCountdown1;
    public CountdownView skipCountdown2;
    /**
     * Keeps the agreement dialog built in initData so code outside initData can reach it after it
     * is shown.
     */
    public BottomDialog dialog;
    public CssTextView protocolText;
    public FrameLayout fl_container;
    public TextView tv_jump;

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Hides both the status bar and the navigation bar so the splash fills the whole screen.
        return super.createStatusBarConfig()
                // 隐藏状态栏和导航栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        yjwLayout = findViewById(R.id.rl_yjw);
        logoView = findViewById(R.id.iv_yjw_logo);
        bannerLayout = findViewById(R.id.rl_banner);
        adContainer = findViewById(R.id.adContainer);
        banner = findViewById(R.id.banner_view);
        skipCountdown1 = findViewById(R.id.tv_jump_1);
        skipCountdown2 = findViewById(R.id.tv_jump_2);
        // Both countdowns show the same skip label.
        skipCountdown1.countdownText = getString(R.string.jump);
        skipCountdown2.countdownText = getString(R.string.jump);

        // 设置倒计时总时长
        skipCountdown1.time = 4;

        float density = ScreenUtils.density;
        // 读取并打印应用签名
        Context context = AppApplication.appContext;
        String signatureInfo;
        // Joins the character form of every signing certificate into one string and logs it. If
        // the package lookup fails, an empty string is logged.
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder builder = new StringBuilder();
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
            Logger.d(builder.toString());
            signatureInfo = builder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signatureInfo = "";
        }
        Logger.d(signatureInfo);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        // Builds other than YunJiwan replace the default logo.
        if (!AppConfig.isYunJiwan()) {
            logoView.setImageDrawable(getResources().getDrawable(R.mipmap.splash_youxidaquan));
        }
        // 确保单例已创建
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new SingletonHolder();
        }
        // 初始化渠道（安装某渠道软件标识）
        SharedPrefsHelper instance = SharedPrefsHelper.getInstance();
        String channelValue = AppConfig.getChannelValue();
        // With the default of true, a fresh install counts as a channel that has not yet been
        // forwarded.
        channelEnabled = instance.getPrefs().getBoolean(channelValue, true);
        // 生成唯一ID
        if (channelEnabled) {
            String uuid = UUID.randomUUID().toString();
            SharedPrefsHelper.getInstance().getPrefs().putString("uuid", uuid);
        }
        // The flag defaults to false, so the first launch always takes the agreement branch below.
        boolean yjwProtocolStatus = SharedPrefsHelper.getInstance().getPrefs().getBoolean("isAgreeYjwProtocol", false);
        if (yjwProtocolStatus) {
            List<PermissionEntity> permissionEntities = buildPermissionEntities();
            // The permission dialog appears only when at least one of the three permissions is
            // still denied. When none is denied, the flow goes straight to the channel check.
            if (permissionEntities.size() != 0) {
                PermissionDialog permissionDialog = new PermissionDialog(SplashActivity.this, buildPermissionEntities());
                permissionDialog.listener = new SplashPopupCallback(this);
                permissionDialog.show();
            } else {
                checkChannelConfig();
            }
        } else {
            // The dialog cannot be cancelled, so the flow continues only through the two buttons:
            // tv_no goes to the exit listener and tv_ok to the agree listener.
            BottomDialog.Builder builder = new BottomDialog.Builder<>(SplashActivity.this);
            builder.setContentView(R.layout.dialog_protocol_terms)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setGravity(Gravity.CENTER);
            builder.dismissListeners.add(SplashDismissListener.INSTANCE);
            builder.setOnClickListener(R.id.tv_no, new SplashExitDialogListener(this))
                    .setOnClickListener(R.id.tv_ok, new SplashAgreeClickListener(this))
                    .setCancelable(false);
            dialog = builder.create();
            DialogManager.getInstance(this).show(dialog);
            protocolText = dialog.getContentView().findViewById(R.id.tv_content);
            TextView titleView = dialog.getContentView().findViewById(R.id.tv_title);
            TextView noView = dialog.getContentView().findViewById(R.id.tv_no);
            TextView okView = dialog.getContentView().findViewById(R.id.tv_ok);
            // Makes the two bracketed titles inside the agreement text clickable in the same
            // highlight color. Each one opens through its own listener.
            protocolText.setClickSpan("《用户协议》",new ProtocolLinkCallback(this),
                    false,
                    getColor(R.color.CFF5200));
            protocolText.setClickSpan("《隐私政策》",new SplashPrivacyListener(this),
                    false,
                    getColor(R.color.CFF5200));
        }

        // The countdown listeners are attached in both branches, before any ad has loaded.
        skipCountdown1.setOnClickListener(new SplashStartClickListener(this));
        skipCountdown1.finishListener = new CountdownFinishListener(this);
        skipCountdown2.finishListener = new CountdownFinishListener2(this);
        skipCountdown2.setOnClickListener(new SplashSkipClickListener(this));
    }

    /**
     * Passes the three fixed permission names through PermissionRequest.findDenied and returns
     * that result.
     */
    public final List<String> getPermissionNames() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.RECORD_AUDIO");
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return PermissionRequest.findDenied(getContext(), permissions);
    }

    /**
     * Maps each returned name to a label, a reason text and an icon, keeping the order of the
     * returned list. Names outside the three known ones are dropped. An empty input gives an empty
     * list, which initData takes as a reason to skip the dialog.
     */
    public final List<PermissionEntity> buildPermissionEntities() {
        List<PermissionEntity> permissionEntities = new ArrayList<>();
        List<String> permissionList = getPermissionNames();
        if (permissionList.size() == 0) {
            return permissionEntities;
        }

        for (int i = 0; i < permissionList.size(); i++) {
            if ("android.permission.RECORD_AUDIO".equals(permissionList.get(i))) {
                permissionEntities.add(new PermissionEntity("麦克风",
                        "android.permission.RECORD_AUDIO",
                        "语音聊天需要麦克风权限",
                        R.drawable.ic_microphone));
            } else if ("android.permission.CAMERA".equals(permissionList.get(i))) {
                permissionEntities.add(new PermissionEntity("相机、相册",
                        "android.permission.CAMERA",
                        "用于拍照和选择照片设为个人头像",
                        R.drawable.ic_camera_m));
            } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissionList.get(i))) {
                permissionEntities.add(new PermissionEntity("存储",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "为了优化您的使用体验需要存储权限",
                        R.drawable.ic_storage));
            }
        }
        return permissionEntities;
    }

    /**
     * Static route to the private requestPermissions, so helper classes holding the activity can
     * start the request.
     */
    public static void startPermissionRequest(SplashActivity activity, List list) {
        activity.requestPermissions(list);
    }

    private void requestPermissions(List<String> permissionList) {
        // A null or empty list has nothing to ask for, so the flow moves straight on to the
        // channel check.
        if (permissionList == null || permissionList.size() == 0) {
            checkChannelConfig();
            return;
        }
        PermissionRequest request = new PermissionRequest(SplashActivity.this);
        List<String> requested = request.permissions;
        // Adds the names to any list the request already holds, or sets the list when there is
        // none.
        if (requested == null) {
            request.permissions = permissionList;
        } else {
            requested.addAll(permissionList);
        }
        // Granting and refusing both continue to the channel check, so a refusal never stops the
        // launch.
        request.request(new PermissionRequestCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        checkChannelConfig();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        checkChannelConfig();
                    }
                });
    }

    public final void checkChannelConfig() {
        // The "official" channel skips the server lookup and goes straight to ads.
        if ("official".equals(AppConfig.getChannelValue())) {
            loadAd();
            return;
        }

        ChannelConfigApi api = new ChannelConfigApi();
        api.setPlatform(AppConfig.getChannelValue());
        // The device's android_id is sent as the unique id for this channel query.
        api.setUniqueId(Settings.System.getString(getContentResolver(), "android_id"));
        StringBuilder builder = new StringBuilder();
        // Frame 2 of the current stack is the caller of getStackTrace. Its file and method name
        // form a prefix used only in the success log line.
        String currentTag = builder.append(Thread.currentThread().getStackTrace()[2].getFileName())
                .append(".").append(Thread.currentThread().getStackTrace()[2].getMethodName())
                .append("()_")
                .toString();
        EasyHttp.post(SplashActivity.this)
                .api(api)
                .request(new HttpCallback(new OnHttpListener() {
                    @Override
                    public void onFail(Exception e) {
                        // A network failure still moves on to ads, after showing a toast.
                        loadAd();
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                        return;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    currentTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + api.getApi(),
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(),
                                    result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            // A missing "code" key fails when unboxed, and a missing "data" array
                            // fails on the next lines. Both land in the catch below, which calls
                            // loadAd.
                            if (jsonObject.getInteger("code") == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The whole data array becomes the list handed to
                                // ForwardGameActivity.
                                List<ForwardGameEntity> forwardGameEntities = JSON.parseArray(jsonObject.getString("data"), ForwardGameEntity.class);
                                // Reading element 0 makes an empty data array throw, so an empty
                                // reply also ends in loadAd through the catch.
                                String downloadUrl = jsonArray.getJSONObject(0).getString("download_url");
                                String gameName = jsonArray.getJSONObject(0).getString("game_name");
                                String urlAddr = jsonArray.getJSONObject(0).getString("url_addr");
                                String gameVersion = jsonArray.getJSONObject(0).getString("game_version");
                                String packageName = jsonArray.getJSONObject(0).getString("package_name");
                                Integer gameId = jsonArray.getJSONObject(0).getInteger("game_id");
                                String gameSize = jsonArray.getJSONObject(0).getString("game_size");
                                // Only the first successful reply while the flag is true forwards.
                                // Writing false means later launches of the same channel go to
                                // ads.
                                if (channelEnabled) {
                                    SharedPrefsHelper.getInstance().putBoolean(AppConfig.getChannelValue(), false);
                                    Context context = getContext();
                                    String channelValue = AppConfig.getChannelValue();
                                    // The game list travels through a static field, not the
                                    // intent, so it must be set before startActivity.
                                    ForwardGameActivity.pendingGames = forwardGameEntities;
                                    Intent intent = new Intent(context, ForwardGameActivity.class);
                                    intent.putExtra("channelValue", channelValue);
                                    // Starting from a context that is not an Activity needs
                                    // NEW_TASK.
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(intent);
                                } else {
                                    loadAd();
                                }
                            } else {
                                loadAd();
                            }
                        } catch (Exception e) {
                            loadAd();
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public final void loadAd() {
        StringBuilder builder = new StringBuilder();
        String currentTag = builder.append(Thread.currentThread().getStackTrace()[2].getFileName())
                .append(".").append(Thread.currentThread().getStackTrace()[2].getMethodName())
                .append("()_")
                .toString();
        // Asks the ad endpoint for the splash ads. Each result ends in exactly one of two
        // outcomes: the banner or the default splash.
        EasyHttp.get(SplashActivity.this)
                .api("api_android/Ad")
                .request(new HttpCallback(new OnHttpListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    currentTag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + "api_android/Ad",
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(),
                                    result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            if (jsonObject.getInteger("code") == 0) {
                                adList = JSON.parseArray(jsonObject.getString("data"), AdEntity.class);
                                // A null or empty list counts the same as an error and shows the
                                // default splash.
                                if (null != adList && adList.size() != 0) {
                                    yjwLayout.setVisibility(View.GONE);
                                    bannerLayout.setVisibility(View.VISIBLE);
                                    setupBanner(SplashActivity.this, adList);
                                } else {
                                    showDefaultSplash(SplashActivity.this);
                                }
                            } else {
                                showDefaultSplash(SplashActivity.this);
                            }
                            // Returning here keeps the catch below from running after a banner has
                            // been set up.
                            return;
                        } catch (Exception e) {
                            showDefaultSplash(SplashActivity.this);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // Any failure falls back to the default splash.
                        showDefaultSplash(SplashActivity.this);
                        return;
                    }
                }));
    }

    public static void showDefaultSplash(SplashActivity activity) {
        // Shows the logo layout and hides the banner and both countdowns, so nothing is left
        // ticking in this mode.
        activity.yjwLayout.setVisibility(View.VISIBLE);
        activity.bannerLayout.setVisibility(View.GONE);
        activity.skipCountdown1.setVisibility(View.GONE);
        activity.skipCountdown2.setVisibility(View.GONE);
        AdHelper adHelper = new AdHelper(activity);
        RelativeLayout adContainer = activity.adContainer;
        RelativeLayout yjwLayout = activity.yjwLayout;
        // The ad view listener gets both the logo layout and the ad container, and closing is
        // handed to SplashAdCloseCallback.
        DataSourceListener mDataSource = new DataSourceListener(activity,adContainer,
                new AdViewListener(adHelper,
                        new SplashAdCloseCallback(activity),
                        yjwLayout,
                        adContainer));
        // The data source is linked to the helper and set to preload and auto-show before its
        // config is read from the bundled splash_config.json. It starts only after all of that is
        // set.
        adHelper.dataSource = mDataSource;
        mDataSource.preload = true;
        mDataSource.autoShow = true;
        String readAssetFile = AdHelper.readAssetFile(adHelper.activity, "splash_config.json");
        mDataSource.setConfig(readAssetFile);
        mDataSource.start();
    }

    public static void setupBanner(SplashActivity activity, List<AdEntity> list) {
        AdBannerAdapter adBannerAdapter = new AdBannerAdapter(list);
        // The banner is bound to the activity's lifecycle. Page changes and clicks go to the
        // splash listeners.
        activity.banner.setAdapter(adBannerAdapter)
                .addBannerLifecycleObserver(activity)
                .setIndicator(new CircleIndicator(activity.getContext()))
                .addOnPageChangeListener(new SplashPageChangeListener(activity))
                .setOnBannerListener(new SplashBannerClickListener(activity));
        // A one-item list is already on its last page, so its countdown starts at once with length
        // 4. With three ads, for example, nothing starts here.
        if (1 == list.size()) {
            activity.skipCountdown2.time = 4;
            activity.skipCountdown2.setVisibility(View.VISIBLE);
            activity.skipCountdown2.start();
        }
    }

    @Override
    public void onClick(View view) {
        // The shared click handling lives in ClickDelegate; the same kind of delegation applies to
        // the helpers below.
        ClickDelegate.$default$onClick(this, view);
    }

    @Override
    public Activity getActivity() {
        return ActivityStarter.$default$getActivity(this);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        ActivityStarter.$default$startActivity(this, cls);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    /**
     * 不做任何处理
     * this activity do noting
     *
     * @param view
     */
    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    /**
     * 不做任何操作，防止后退
     * Do not do any operation to prevent retreat
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result arriving with request code 1025 resumes the launch flow at the channel check.
        if (requestCode == 1025) {
            checkChannelConfig();
        }
    }

    @Override
    public void onMainThread(EventMessage eventMsg) {
        super.onMainThread(eventMsg);
        // A null event is ignored.
        if (null == eventMsg) {
            return;
        }
        // A RecommendClose event brings the flow back to loading ads.
        if (Constant.RecommendClose == eventMsg.getCode()) {
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each countdown is itself the Runnable it posts. Removing it from its own queue stops
        // ticks that are still pending after destroy.
        if (null != skipCountdown1) {
            skipCountdown1.removeCallbacks(skipCountdown1);
        }
        if (null != skipCountdown2) {
            skipCountdown2.removeCallbacks(skipCountdown2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both countdowns stop while the screen is hidden. onRestart starts only the final one
        // again.
        if (null != skipCountdown1) {
            skipCountdown1.stop();
        }
        if (null != skipCountdown2) {
            skipCountdown2.stop();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A null or empty ad list skips this check.
        if (null != adList && adList.size() > 0) {
            // The countdown restarts only on the last banner page. For example, with 3 ads and
            // adIndex 2 it starts again from 4, while with adIndex 0 it stays stopped.
            if (adIndex == adList.size() - 1) {
                skipCountdown2.time = 4;
                skipCountdown2.start();
            }
        }
    }
}
