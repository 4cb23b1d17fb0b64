/*
 * Shows the detail page for one app, whose id comes from the launching intent. initData wires the
 * click handlers, a receiver for package installs and two list adapters, then calls loadDetail.
 * When the server answers with code 0, loadDetail stores the parsed entity and bindDetail fills
 * the header, screenshots and description, and later the recommendation list. The bottom action
 * button carries an integer tag for its current state: updateButtonState writes it from download
 * progress, and onClick reads it back and passes it to t, which goes through the
 * storage-permission aspect. Every download callback from the cache helper goes to
 * handleTaskState, which matches tasks by package name against this page's app and against each
 * recommended item.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.aop.PermissionsAspect;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.AppDetailEntity;
import com.zenlavel.yunjiwan.entity.AppEntity;
import com.zenlavel.yunjiwan.helper.CacheHelper;
import com.zenlavel.yunjiwan.helper.CacheListener;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.ConnectHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.adapter.AppClassifyAdapter;
import com.zenlavel.yunjiwan.ui.adapter.AppImageAdapter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;

import com.zenlavel.yunjiwan.aop.Permissions;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.base.ui.activity.CollectCallback;
import app.core.base.ui.activity.ClassifyAdapterListener;
import app.core.base.ui.activity.DetailUpdateTask;
import app.core.base.ui.activity.DownloadClickJoinPointClosure;
import app.core.base.ui.activity.DownloadEntityJoinPointClosure;
import app.core.base.ui.activity.ImageAdapterListener;
import app.core.base.ui.activity.IntroImageClickListener;
import app.core.base.ui.activity.PackageReceiverListener;
import app.core.base.ui.activity.ProgressUpdateTask;
import app.common.main.ui.receiver.DownloadReceiver;
import com.zenlavel.yunjiwan.widget.dialog.ShareDialog;
import com.zzhoujay.richtext.RichText;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import org.aspectj.lang.ProceedingJoinPoint;

public class AppDetailActivity extends MActivity implements CacheListener {

    //切面注解缓存
    public static Annotation onClickAnnotation;
    /**
     * Filled lazily by reflection the first time t (downloadButtonAnnotation) or s
     * (buttonClickAnnotation) runs. Being static, the cached value is shared by every instance of
     * this page.
     */
    public static Annotation downloadButtonAnnotation;
    public static Annotation buttonClickAnnotation;

    //切面连接点信息
    public static final org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart;
    public static final org.aspectj.lang.JoinPoint.StaticPart downloadButtonClickStaticPart;
    public static final org.aspectj.lang.JoinPoint.StaticPart buttonClickStaticPart;

    static {
        // Each static part describes a method-execution join point by its declaring class, method
        // name, parameter types and parameter names. makeJP later pairs one of these with the live
        // object and the call's arguments.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AppDetailActivity.java", AppDetailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.AppDetailActivity", "android.view.View", "view",
                "", "void"), 173);
        downloadButtonClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downloadButtonClick", "com.zenlavel.yunjiwan.ui.activity.AppDetailActivity", "int", "tag", "",
                "void"), 203);
        buttonClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "buttonClick", "com.zenlavel.yunjiwan.ui.activity.AppDetailActivity",
                "com.arialyy.aria.core.download.DownloadEntity:int", "downloadEntity:tag", "", "void"), 358);
    }

    @BindView(R.id.iv_image)
    public ImageView iv_image;

    @BindView(R.id.tv_version)
    public TextView tv_version;

    @BindView(R.id.tv_more_open)
    public TextView tv_more_open;

    @BindView(R.id.tv_size)
    public TextView tv_size;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_name_sub)
    public TextView tv_name_sub;

    @BindView(R.id.tv_button)
    public TextView tv_button;

    @BindView(R.id.rv_detail)
    public WrapRecyclerView rv_detail;

    @BindView(R.id.rv_recommend)
    public WrapRecyclerView rv_recommend;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;

    @BindView(R.id.rl_collect)
    public RelativeLayout rl_collect;

    @BindView(R.id.rl_end)
    public LinearLayout rl_end;

    @BindView(R.id.iv_collect)
    public ImageView iv_collect;

    /**
     * Backs the screenshot list in rv_detail. bindDetail fills it and its item clicks go to
     * ImageAdapterListener.
     */
    public AppImageAdapter imageAdapter;

    /**
     * Holds the recommended apps as DownloadEntity rows. handleTaskState scans its data to push
     * progress into matching rows.
     */
    public AppClassifyAdapter classifyAdapter;

    /**
     * Read from the intent in initData and 0 when the extra is absent. It is sent with both the
     * detail request and the collect request.
     */
    public long gameId;

    /**
     * Registered for package-added broadcasts in initData and unregistered in onDestroy. Its
     * listener reacts when a package gets installed while this page is open.
     */
    public DownloadReceiver packageReceiver;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the caller is not an Activity, for example an
     * application or service context. Android requires that flag to start an activity from outside
     * an existing task.
     */
    public static void start(Context activity, long gameId) {
        Intent intent = new Intent(activity, AppDetailActivity.class);
        intent.putExtra("gameId", gameId);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Stays null until the first successful detail response. onClick and handleTaskState check for
     * null before using it, and bindDetail assumes it is set.
     */
    public AppDetailEntity detailEntity;

    /**
     * Runs the delayed DetailUpdateTask posted by bindDetail. onDestroy clears it so a pending
     * task cannot touch views after the page is gone.
     */
    public Handler handler=new Handler();

    /**
     * Registers this activity as its CacheListener, which is how the download callbacks further
     * down get called.
     */
    public CacheHelper cacheHelper;

    /**
     * Passed to Utils.isInstalledBackVersion when a download completes, to choose between the
     * install and open states.
     */
    public List<PackageInfo> installedPackages;
    @Override
    public int getLayoutId() {
        return 2131427359;
    }

    @Override
    public ImmersionBar getStatusBarConfig() {
        // White status bar with dark icons, so the icons stay visible against the white
        // background.
        return ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true);
    }

    /**
     * Title-bar right and title clicks do nothing on this page.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void initData() {
        gameId = getIntent().getLongExtra("gameId", 0L);
        // Routes taps on these five views to onClick, where they are told apart by identity.
        setOnClickListener(rl_end, rl_back,rl_collect,rl_share,tv_more_open);
        cacheHelper=new CacheHelper(getContext());
        cacheHelper.setCacheListener(this);
        packageReceiver=new DownloadReceiver();
        packageReceiver.listener=new PackageReceiverListener(this);

        // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI. Without the "package" data
        // scheme the filter would match none of them.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);

        imageAdapter=new AppImageAdapter(getContext());
        imageAdapter.listener=new ImageAdapterListener(this);
        // Stable ids let RecyclerView keep item views across data updates instead of rebinding
        // every row.
        imageAdapter.setHasStableIds(true);
        rv_detail.setAdapter(imageAdapter);

        classifyAdapter=new AppClassifyAdapter(getContext());
        classifyAdapter.itemClickListener=new ClassifyAdapterListener(this);
        classifyAdapter.setHasStableIds(true);
        rv_recommend.setAdapter(classifyAdapter);

        // Tag 203 is the same value updateButtonState gives the plain "下载" state. A tap before any
        // download event is therefore treated as a fresh download.
        tv_button.setTag(203);
        // First load, so isUpdate is false. The flag travels through bindDetail into
        // DetailUpdateTask.
        loadDetail(false);
    }
    @Override
    public void onDestroy() {
        // Drops the cache listener and any pending handler callbacks before super.onDestroy, so no
        // download event or delayed bind reaches views after the page is destroyed.
        if (cacheHelper!=null)
        cacheHelper.unRegister();
        
        if (handler!=null)
            handler.removeCallbacksAndMessages(null);
        
        // initData registers the receiver without any condition, so it is unregistered here
        // without a check.
        unregisterReceiver(packageReceiver);
        
        super.onDestroy();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Builds the join point for this onClick call, with this activity as both caller and
            // target and the tapped view as the only argument.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(AppDetailActivity.onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            org.aspectj.lang.JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            // Reads the @SingleClick annotation by reflection only once, then reuses the cached
            // static copy.
            Annotation annotation = AppDetailActivity.onClickAnnotation;
            if (annotation == null) {
                annotation = AppDetailActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                AppDetailActivity.onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            //防重复点击：以"类名.方法名(参数)"作为点击标识
            org.aspectj.lang.Signature signature = (org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            // With the single View argument the tag becomes
            // "com.zenlavel.yunjiwan.ui.activity.AppDetailActivity.onClick(" plus the view's
            // toString plus ")". Two different views therefore never share a tag.
            Object[] args = proceedingJoinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            String clickTag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // A tap is dropped only when both conditions hold: it comes within singleClick.value()
            // ms of the last accepted tap, and its tag equals the last tag. Example: with a value
            // of 1000, a second tap on rl_share 400 ms after the first shows the toast. The same
            // tap after 1200 ms, or a tap on rl_back at 400 ms, is handled.
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && clickTag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), clickTag);
                ToastUtils.show("点的太快啦");
            } else {
                // The time and tag are stored in the aspect's shared fields before dispatch, so
                // the window starts at this accepted tap.
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = clickTag;
                if (view == rl_back) {
                    finish();
                } else if (view == rl_collect) {
                    // Collecting needs a logged-in user. Otherwise the login page opens and no
                    // request is sent.
                    if (CommonDataHelper.getInstance().isLogin()) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("gameId", gameId);
                        // Sends the gameId with game_type 2. CollectCallback handles the response.
                        params.put("game_type", 2);
                        EasyHttp.post(this)
                                .api(YdnApi.cloudGameCollect)
                                .json(params)
                                .request(new HttpCallback<>(new CollectCallback(this)));
                    } else {
                        LoginActivity.start(getContext());
                    }
                } else if (view == rl_share) {
                    //分享
                    new ShareDialog(getContext(), this).show();
                } else if (view == rl_end) {
                    // The tag is always an Integer here, because every setTag call in this class
                    // passes an int. The tap is ignored until detailEntity has loaded.
                    int tag = (Integer) tv_button.getTag();
                    if (detailEntity != null) {
                        if (CommonDataHelper.getInstance().isLogin()) {
                            t(tag);
                        } else {
                            LoginActivity.start(getContext());
                        }
                    }
                } else if (view == tv_more_open && detailEntity != null) {
                    // tv_more_open is only visible when bindDetail saw the "jiuyou" platform.
                    // Tapping it passes the app id and box params to ConnectHelper.
                    ConnectHelper.getInstance()
                            .applyConnect(this, detailEntity.getAppId(), "YOUR_CONNECT_ID", detailEntity.getBoxParams(), true);
                }
            }
        } catch (Throwable throwable) {
            // Rethrows whatever was caught, including checked reflection exceptions such as
            // NoSuchMethodException, without wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    /****************************************************************************
     * 接口请求-start
     ****************************************************************************/

    public final void loadDetail(final boolean isUpdate) {
        // Posts the gameId to the detail API. isUpdate is not used for the request itself and is
        // only forwarded to bindDetail.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        EasyHttp.post(this)
                .api(YdnApi.getApplyDetail)
                .json(params)
                .request(new HttpCallback<>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        try {
                            // Expects a body with code, msg and data. A missing code makes
                            // getInteger return null, and unboxing it then throws; the catch below
                            // only prints that exception.
                            JSONObject jsonObjects = JSON.parseObject(result.toString());
                            int code = jsonObjects.getInteger("code");
                            String msg = jsonObjects.getString("msg");
                            switch (code) {
                                case 0: //获取列表成功
                                    JSONObject data = jsonObjects.getJSONObject("data");
                                    // Replaced only on code 0. If data maps to null, nothing is
                                    // bound and any earlier binding stays on screen.
                                    detailEntity = JSON.toJavaObject(data, AppDetailEntity.class);
                                    if (detailEntity != null) {
                                        bindDetail(AppDetailActivity.this, isUpdate);
                                    }
                                    break;
                                default:
                                   // Any other code shows the server's msg as a toast.
                                   toast(msg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network or parse failures show the exception message as a toast.
                        toast(e.getMessage());
                    }
                }));
    }

    /****************************************************************************
     * 接口请求-end
     ****************************************************************************/

    public final void installOrOpen(String savePath, String packageName, boolean isApkFile) {
        // When isApkFile is true it installs the file at savePath and ignores packageName.
        // Otherwise it launches packageName and ignores savePath.
        if (isApkFile) {
            Utils.installApk(getContext(), new File(savePath));
        } else {
            Utils.jumpApp(getContext(), packageName);
        }
    }

    /**
     * Maps a download state to the button's text and tag, and onClick later passes that tag to t.
     * Running gives text "NN%" with the state as tag, for example "45%". Complete gives 201 ("安装")
     * when isInstalledBackVersion returns an empty string, otherwise 202 ("打开"). Fail gives 0,
     * stop 2, wait 3, and any other state 203 ("下载").
     */
    public final void updateButtonState(int state, int percent,String appPackageName) {
        if (DownloadEntity.STATE_RUNNING == state) {
            tv_button.setText(percent + "%");
            tv_button.setTag(DownloadEntity.STATE_RUNNING);
        } else if(DownloadEntity.STATE_COMPLETE==state){  //下载完成后，判断是否安装
            String isInstalled = Utils.isInstalledBackVersion(installedPackages, appPackageName);
            if (TextUtils.isEmpty(isInstalled)) {
                //未安装 显示安装
                tv_button.setText("安装");
                tv_button.setTag(201);
            } else {
                //已安装 展示打开
                tv_button.setText("打开");
                tv_button.setTag(202);
            }
        } else {
            if (state == DownloadEntity.STATE_FAIL) {
                tv_button.setText("下载失败\n重新下载");
                tv_button.setTag(0);
            } else if (DownloadEntity.STATE_STOP == state) {
                tv_button.setText("继续下载");
                tv_button.setTag(2);
            } else if (DownloadEntity.STATE_WAIT == state) {
                tv_button.setText("等待中");
                tv_button.setTag(3);
            } else {
                tv_button.setText("下载");
                tv_button.setTag(203);
            }
        }
    }

    /**
     * Each of the nine download callbacks forwards to handleTaskState, so the UI is refreshed from
     * the task's current state whatever the event.
     */
    @Override
    public void onPre(DownloadTask task) {
        handleTaskState(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        handleTaskState(task);
    }

    @Override
    public void running(DownloadTask task) {
        handleTaskState(task);
    }

    @Override
    public void taskCancel(DownloadTask task) {
        handleTaskState(task);
    }

    @Override
    public void taskComplete(DownloadTask task) {
        handleTaskState(task);
    }

    @Override
    public void taskFail(DownloadTask task, Exception e) {
        handleTaskState(task);
    }

    @Override
    public void taskResume(DownloadTask task) {
        handleTaskState(task);
    }



    @Override
    public void taskStart(DownloadTask task) {
        handleTaskState(task);
    }

    @Override
    public void taskStop(DownloadTask task) {
        handleTaskState(task);
    }

    /**
     * Returns early for a null task, before the detail has loaded, or when the task has no entity.
     * The package name is read from the JSON string the entity stores in getStr.
     */
    public final void handleTaskState(DownloadTask task) {
        if (task==null) return;
        try {
            if (detailEntity==null)return;
            String detainPackageName = detailEntity.getPackage_name();
            DownloadEntity downloadEntity = task.getDownloadEntity();
            if (downloadEntity==null)
                return;
            JSONObject itemObj = JSON.parseObject(downloadEntity.getStr());
            String appPackageName=itemObj.getString("package_name");
            // Only a task for this page's own package changes the bottom button. Tasks for other
            // apps fall through to the recommendation scan.
            if (appPackageName.equals(detainPackageName)){
               String md5Code= downloadEntity.getMd5Code();
                int state = task.getState();
                if (state == DownloadEntity.STATE_COMPLETE) {
                    // On completion the entity's md5Code is set to "201" before the button state
                    // is computed.
                    downloadEntity.setMd5Code("201");
                }
                int percent = task.getPercent();
                updateButtonState(state, percent,appPackageName);
            }
            // Every recommended row whose package matches the task's package gets a
            // ProgressUpdateTask with its index a and the task's entity. runOnUiThread runs it at
            // once on the main thread, or posts it there from any other thread.
            List<DownloadEntity> apps = classifyAdapter.getData();
            if (apps!=null && apps.size()>0){
                for (int a=0; a<apps.size(); a++) {
                    DownloadEntity entity = apps.get(a);
                    JSONObject itemObj1 = JSON.parseObject(entity.getStr());
                    String appPackageName1 = itemObj1.getString("package_name");
                    if (appPackageName.equals(appPackageName1)) {
                        if (task.getState() == DownloadEntity.STATE_COMPLETE) {
                            downloadEntity.setMd5Code("201");
                        }
                        float percent = downloadEntity.getPercent();
                        Logger.d("下载进度：  " + downloadEntity.getCurrentProgress() + "%");
                        runOnUiThread(new ProgressUpdateTask(this,a, downloadEntity));
                    }
                }
            }
        }catch (Exception e){
            // Any exception, such as unparsable JSON or a null package name, is printed and
            // swallowed. That ends the scan for this event without affecting the download itself.
            e.printStackTrace();
        }
    }

    //带存储权限检查的列表项下载按钮点击
    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public final void s(DownloadEntity downloadEntity, int tag) {
        // Builds the join point for a list-row download tap, with the entity and boxed tag as
        // arguments. It wraps the join point with this activity, the entity and the tag in a
        // closure and passes it to PermissionsAspect.aroundJoinPoint. Whether and when the
        // closure's body runs is left to that aspect.
        try {
            org.aspectj.lang.JoinPoint.StaticPart staticPart = AppDetailActivity.buttonClickStaticPart;
            Integer tagValue = tag;
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, new Object[]{downloadEntity, tagValue});
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] closureArgs = {this, downloadEntity, tag, joinPoint};
            ProceedingJoinPoint closure = new DownloadEntityJoinPointClosure(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = AppDetailActivity.buttonClickAnnotation;
            if (annotation == null) {
                annotation = AppDetailActivity.class.getDeclaredMethod("s", DownloadEntity.class, int.class)
                        .getAnnotation(Permissions.class);
                AppDetailActivity.buttonClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(closure, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    //带存储权限检查的详情页下载按钮点击
    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    @SuppressLint("SuspiciousIndentation")
    public final void t(int tag) {
        // Same pattern as s, but with the tag as the only argument. onClick calls it with the
        // bottom button's current tag after the login check.
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(downloadButtonClickStaticPart, this, this, tag);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] closureArgs = {this, tag, joinPoint};
            ProceedingJoinPoint closure = new DownloadClickJoinPointClosure(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = AppDetailActivity.downloadButtonAnnotation;
            if (annotation == null) {
                annotation = AppDetailActivity.class.getDeclaredMethod("t", int.class).getAnnotation(Permissions.class);
                AppDetailActivity.downloadButtonAnnotation = annotation;
            }
            aspect.aroundJoinPoint(closure, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Static and driven entirely through the activity reference. It relies on detailEntity being
     * non-null, which loadDetail checks before calling it.
     */
    public static void bindDetail(AppDetailActivity activity, boolean isUpdate) {
       CoilHelper.Companion
               .get()
               .loadImageRounded(activity.iv_image, activity.detailEntity.getUrl_addr(), 10f,1f,10f,10f);
        activity. tv_name.setText(activity.detailEntity.getGame_name());
        int follow =activity. detailEntity.getIs_follow();
       String platform = activity.detailEntity.getPlatform();
        // The extra-open entry is shown only for the exact platform "jiuyou". A null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(platform) && platform.equals("jiuyou")) {
            activity.tv_more_open.setVisibility(View.VISIBLE);
        } else {
            activity.tv_more_open.setVisibility(View.GONE);
        }
        // An is_follow value of 1 picks the followed icon. Any other value shows ic_collect_black.
        if (1==follow) {
            activity. iv_collect.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity.getContext(), 2131165470));
        } else {
            activity. iv_collect.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity.getContext(), R.drawable.ic_collect_black));
        }
        activity. tv_name_sub.setText(activity.detailEntity.getGame_type());
        activity.tv_time.setText("更新时间:"+activity.detailEntity.getGame_update_time());
        activity.tv_size.setText("应用大小:"+activity.detailEntity.getGame_size());
        activity.tv_version.setText("版本:"+activity.detailEntity.getGame_version());
        
        List<String> images = activity.detailEntity.getGame_img_addr();
        activity.imageAdapter.setData(images);
    
       String appPackageName= activity.detailEntity.getPackage_name();
        List<AppEntity> dataList = activity.detailEntity.getRecommendApply();
        // The recommendation list is bound 300 ms later through the handler, via DetailUpdateTask.
        // onDestroy removes it if it is still pending.
        activity.handler.postDelayed(new DetailUpdateTask(activity,dataList,isUpdate),300);

        String details = activity.detailEntity.getGame_introduce();
        if (!TextUtils.isEmpty(details)) {
            // Newlines are removed, then the intro is wrapped in a full HTML page whose viewport
            // meta pins the width to the device width.
            details = details.replace("\n", "");
            details=  "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\"> </head><body>"+details+"</body></html>";
            //详情文字使用图片样式计算
            Document doc = Jsoup.parse(details);
            // Each img gets width 100% and height auto, so pictures scale to the text width while
            // keeping their aspect ratio.
            Elements elements = doc.getElementsByTag("img");   //查找所有img标签
            for (Element element : elements) {
                element.attr("width", "100%")
                        .attr("max-width", "100%")
                        .attr("height", "auto");  //图片宽度自适应
            }
           String value= doc.toString();
            // LinkMovementMethod makes the links in the rendered intro respond to taps.
            activity.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
            //设置html
            RichText.initCacheDir(activity);
            RichText.Builder builder = RichText.from(value);
            builder.resetSize = true;
            builder.autoFix = true;
            builder.clickable(true);
            builder.imageClickListener = new IntroImageClickListener(activity);
            builder.into(activity.tv_desc);
        }
        

    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is. The
     * RuntimeException return type lets callers write "throw rethrowUnchecked(t)" so that the
     * statement ends the branch.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
