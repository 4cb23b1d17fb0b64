/*
 * Shows two app lists fetched from the recommend-apps endpoint, lets a logged-in user start
 * downloads for every item of the first list with one button, and keeps both lists in step with
 * download events. initData builds both adapters, makes the fragment the CacheHelper listener,
 * sends loadApps for types 0 and 1, and registers a DownloadReceiver for package added and
 * replaced broadcasts; onDestroy releases the helper, the handler's pending work and the receiver.
 * Each successful response reaches the lists through a LoadAppsRunnable posted on the shared
 * handler. Every download callback funnels into updateTaskProgress, which matches a task to list
 * rows by the package_name inside each entity's str JSON.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.aop.Permissions;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.app.core.ui.fragment.DownloadClosure;
import com.app.core.ui.fragment.LoadAppsRunnable;
import com.app.core.ui.fragment.NecessaryItemClickListener;
import com.app.core.ui.fragment.NecessaryItemLongClickListener;
import com.app.core.ui.fragment.PackageListener;
import app.common.main.ui.receiver.DownloadReceiver;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.PermissionsAspect;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.AppEntity;
import com.zenlavel.yunjiwan.helper.CacheHelper;
import com.zenlavel.yunjiwan.helper.CacheListener;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;
import com.zenlavel.yunjiwan.ui.adapter.AppClassifyAdapter;
import com.zenlavel.yunjiwan.ui.adapter.AppNecessaryAdapter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * The refresh and load-more handlers exist only to satisfy OnRefreshLoadMoreListener, since
 * initData turns both gestures off; the CacheListener callbacks below carry the real work.
 */
public class AppsEssentialFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, CacheListener {

    /**
     * Tied to the looper of the thread that builds the fragment; it delays each LoadAppsRunnable
     * by 300 ms, and onDestroy clears it so a pending run does not reach a destroyed fragment.
     */
    public Handler handler = new Handler();
    /**
     * The annotated view fields are written directly by AppsEssentialFragment_ViewBinding, so they
     * must stay non-private, and they are null again after unbind.
     */
    @BindView(R.id.rv_essential)
    public WrapRecyclerView rv_essential;
    @BindView(R.id.rv_more)
    public WrapRecyclerView rv_more;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    @BindView(R.id.tv_button)
    public TextView tv_button;
    /**
     * Created in initData with this fragment as listener and unregistered in onDestroy; it is null
     * before initData, which the check in onDestroy allows for.
     */
    public CacheHelper cacheHelper;
    /**
     * Backs the four-column grid; its DownloadEntity items are read by the tv_button handler and
     * replaced in place by updateTaskProgress.
     */
    public AppNecessaryAdapter necessaryAdapter;
    public AppClassifyAdapter classifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apps_essential;
    }
    @Override
    public void initData() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        //必备类列表
        rv_essential.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        necessaryAdapter = new AppNecessaryAdapter(getContext());
        necessaryAdapter.itemClickListener = new NecessaryItemClickListener(this);
        necessaryAdapter.itemLongClickListener = new NecessaryItemLongClickListener(this);
        // Stable ids must be enabled before setAdapter, because RecyclerView refuses the change
        // once an adapter has observers.
        necessaryAdapter.setHasStableIds(true);
        rv_essential.setAdapter(necessaryAdapter);
        //更多列表
        classifyAdapter = new AppClassifyAdapter(getContext());
        classifyAdapter.itemClickListener = new NecessaryItemClickListener(this);
        classifyAdapter.itemLongClickListener = new NecessaryItemLongClickListener(this);
        classifyAdapter.setHasStableIds(true);
        rv_more.setAdapter(classifyAdapter);
        //缓存监听
        cacheHelper = new CacheHelper(getContext());
        cacheHelper.setCacheListener(this);

        setOnClickListener(tv_button);
        // Two independent requests; each opens its own dialog, and since the type travels with the
        // posted runnable their responses may arrive in either order.
        loadApps(0);
        loadApps(1);

        //监听应用变化
        packageReceiver = new DownloadReceiver();
        packageReceiver.listener = new PackageListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        try {
            requireActivity().registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DownloadReceiver packageReceiver;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // The body runs the SingleClick aspect inline: it builds a tag from the declaring class,
        // method name and arguments, and reaches the click handling only when that tag was not
        // seen within singleClick.value() milliseconds. Last time and tag live in the single
        // SingleClickAspect instance, shared with every other guarded class, so a click elsewhere
        // replaces mLastTag and lets the next click here through.
        try {
            // Single-click guard: repeated clicks within the annotation's interval are ignored
            JoinPoint joinPoint = (ProceedingJoinPoint) Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Reflection runs once; the annotation is then kept in the static clickAnnotation for
            // all later clicks.
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = AppsEssentialFragment.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
            String className = codeSignature.getDeclaringType().getName();
            String methodName = codeSignature.getName();
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            // The only argument is the view, so the tag is the full class name plus
            // .onClick(<view.toString()>), which differs per view instance.
            Object[] args = joinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // Example with value 1000: a click at 5000 ms stores the tag; the same view at 5400
            // gives 400 < 1000 and is dropped with a log and toast; at 6200 the gap is 1200 and
            // the click goes through.
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                if (view== tv_button){
                    // Downloads need a logged-in user; otherwise the login screen opens and
                    // nothing is queued.
                    if(CommonDataHelper.getInstance().isLogin()){

                        // Every necessary item goes to d with its index and isAdapterClick false.
                        // Items whose state is not 1 pass that state; items in state 1 pass the
                        // integer cached in md5Code instead, so "201" written by
                        // updateTaskProgress becomes 201.
                        if (necessaryAdapter!=null && necessaryAdapter.getData()!=null && necessaryAdapter.getData().size()>0){
                            List<DownloadEntity> downloadEntities = necessaryAdapter.getData();
                            for (int i = 0; i < downloadEntities.size(); i++) {
                                DownloadEntity downloadEntity = downloadEntities.get(i);
                                int currentState = downloadEntity.getState();
                                if(1 != currentState){
                                    d(downloadEntity,currentState,i,false);
                                }else{
                                    // the state cached for this task is kept in md5Code
                                    String cacheState = downloadEntity.getMd5Code();
                                    // An item in state 1 with an empty md5Code is skipped; a
                                    // non-empty value must be a decimal integer for parseInt.
                                    if(!TextUtils.isEmpty(cacheState)){
                                        int state = Integer.parseInt(cacheState);
                                        d(downloadEntity,state,i,false);
                                    }
                                }
                            }
                        }
                    }else{
                        LoginActivity.start(getContext());
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from the guard or the handling leaves onClick unchanged, checked
            // exceptions included.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void onDestroy() {
        if (cacheHelper != null) {
            cacheHelper.unRegister();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including a
            // LoadAppsRunnable still inside its 300 ms delay.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            requireActivity().unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //加载推荐/必备
    public final void loadApps(final int type){
        // Posts {"type": type} as JSON to YdnApi.recommendApps. On code 0 the data array becomes
        // AppEntity objects handed, with the type, to a LoadAppsRunnable run 300 ms later; any
        // other code toasts msg. hideDialog runs after every success path, parse failures
        // included, and onFail hides the dialog and toasts the exception message.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        EasyHttp.post(this)
                .api(YdnApi.recommendApps)
                .json(params)
                .request(new HttpCallback(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        try {
                            JSONObject object = JSON.parseObject(result.toString());
                            // getInteger yields an Integer, so a response without code fails on
                            // unboxing; that exception is caught below and only printed.
                            int code = object.getInteger("code");
                            String msg = object.getString("msg");
                            if(code==0){
                                List<AppEntity> appEntities = JSON.parseArray(object.getString("data"), AppEntity.class);
                                handler.postDelayed(new LoadAppsRunnable(AppsEssentialFragment.this,appEntities,type),300);
                                if(mRefreshLayout!=null){
                                    mRefreshLayout.finishRefresh();
                                }
                            }else{
                                toast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                }));
    }

    /**
     * Calls go through PermissionsAspect with the two storage permissions of this annotation: the
     * join point carries the four arguments, DownloadClosure wraps this fragment, those arguments
     * and the join point, and aroundJoinPoint gets that closure as the join point to proceed.
     */
    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public final void d(DownloadEntity de, int currentState , int pos, boolean isAdapterClick){
        //高危权限检查
        try {
            JoinPoint joinPoint = Factory.makeJP(downloadJoinPoint,this,this,new Object[]{de, currentState, pos, isAdapterClick});
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            ProceedingJoinPoint  jpws = new DownloadClosure(new Object[]{ this, de, currentState, pos, isAdapterClick,joinPoint }).linkClosureAndJoinPoint(69648);
            Annotation  annotation = downloadAnnotation;
            if (annotation == null) {
                // The lookup needs the exact parameter types, with int, int and boolean as
                // primitives; the found annotation is cached in the static downloadAnnotation.
                annotation = AppsEssentialFragment.class.getDeclaredMethod("d", new Class[]{DownloadEntity.class,Integer.TYPE, Integer.TYPE,Boolean.TYPE}).getAnnotation(Permissions.class);
                downloadAnnotation = annotation;
            }
            aspect.aroundJoinPoint( jpws, (Permissions) annotation);
        } catch (Throwable experimental) {
            throw rethrowUnchecked(experimental);
        }
    }

    /**
     *   安装或启动
     */
    public final void installOrLaunch(String filePath, String pkg, boolean isApk) {
        // isApk true installs the file at filePath and ignores pkg; false launches the installed
        // app named by pkg and ignores filePath.
        if(isApk){
            Utils.installApk(getContext(),new File(filePath));
        }else{
            Utils.jumpApp(getContext(),pkg);
        }
    }

    @Override
    public void onWait(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void taskStart(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void running(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void taskResume(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void taskStop(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void taskCancel(DownloadTask task) {
        updateTaskProgress(task);
    }

    @Override
    public void taskFail(DownloadTask task, Exception e) {
        updateTaskProgress(task);
    }

    @Override
    public void taskComplete(DownloadTask task) {
        updateTaskProgress(task);
    }

    public final void updateTaskProgress(DownloadTask task){
        // Null tasks or tasks without an entity are ignored. Each entity's str must be JSON
        // carrying package_name, because the task's package is compared with equals.
        if(task==null){
            return;
        }
        DownloadEntity downloadEntity = task.getDownloadEntity();
        if(downloadEntity==null){
            return;
        }
        List<DownloadEntity> necessaryData = necessaryAdapter.getData();
        List<DownloadEntity> classifyData = classifyAdapter.getData();
        // With necessary items present, each is compared with the task's package; a match is
        // replaced there, and each non-match scans the whole classify list. Example: three
        // necessary items, none matching, and a match at classify index 2 call
        // classifyAdapter.setItem(2, entity) three times.
        if(necessaryData!=null && necessaryData.size()>0){
            for (int i = 0; i < necessaryData.size(); i++) {
                DownloadEntity downloadEnti = necessaryData.get(i);
                JSONObject objJob1 = JSON.parseObject(downloadEntity.getStr());
                JSONObject objJob2 = JSON.parseObject(downloadEnti.getStr());
                String pakage1 = objJob1.getString("package_name");
                String pakage2 = objJob2.getString("package_name");
                if(pakage1.equals(pakage2)){
                    int state = task.getState();
                    // A task in state 1 marks its entity with md5Code "201", which onClick reads
                    // back when the item's state is 1.
                    if(state==1){
                        downloadEntity.setMd5Code("201");
                    }
                    int percent = downloadEntity.getPercent();
                    Logger.d("下载进度：  "+downloadEntity.getCurrentProgress()+"%");
                    necessaryAdapter.setItem(i, downloadEntity);
                }else{
                    if(classifyData==null || classifyData.size()==0){
                        continue;
                    }
                    for (int i1 = 0; i1 < classifyData.size(); i1++) {
                        DownloadEntity classi = classifyData.get(i1);
                        JSONObject classinit = JSON.parseObject(classi.getStr());
                        String packagClass = classinit.getString("package_name");
                        if(pakage1.equals(packagClass)){
                            int state = task.getState();
                            if(state==1){
                                downloadEntity.setMd5Code("201");
                            }
                            int percent = downloadEntity.getPercent();
                            Logger.d("下载进度：  "+downloadEntity.getCurrentProgress()+"%");
                            classifyAdapter.setItem(i1, downloadEntity);
                        }
                    }
                }
            }
        }else{
            if(classifyData==null || classifyData.size()==0){
                return;
            }
            for (int i1 = 0; i1 < classifyData.size(); i1++) {
                DownloadEntity classi = classifyData.get(i1);
                JSONObject objJob1 = JSON.parseObject(downloadEntity.getStr());
                JSONObject classinit = JSON.parseObject(classi.getStr());
                String pakage1 = objJob1.getString("package_name");
                String packagClass = classinit.getString("package_name");
                if(pakage1.equals(packagClass)){
                    int state = task.getState();
                    if(state==1){
                        downloadEntity.setMd5Code("201");
                    }
                    int percent = downloadEntity.getPercent();
                    Logger.d("下载进度：  "+downloadEntity.getCurrentProgress()+"%");
                    classifyAdapter.setItem(i1, downloadEntity);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable is
        // thrown as is; the RuntimeException return type lets callers write throw so the compiler
        // sees the path end.
        throw (T) thrown;
    }

    //------------Aspect join points---------------

    private static final JoinPoint.StaticPart clickJoinPoint;
    private static Annotation clickAnnotation;
    private static final JoinPoint.StaticPart downloadJoinPoint;
    private static Annotation downloadAnnotation;
    static {
        // Runs once at class load; the signatures made here are what joinPoint.getSignature
        // returns, so onClick's tag takes its class and method names from this block.
        Factory factory =
                new Factory("AppsEssentialFragment.java", AppsEssentialFragment.class);
        clickJoinPoint =
                factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment", "android.view.View", "view", "",
                        "void"), 137);
        downloadJoinPoint = factory.makeSJP("method-execution",factory
                .makeMethodSig("2", "buttonClick", "com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment","com.arialyy.aria.core.download.DownloadEntity:int:int:boolean",
                      "downloadEntity:tag:pos:isAdapterClick", "", "void"), 183);
    }
}
