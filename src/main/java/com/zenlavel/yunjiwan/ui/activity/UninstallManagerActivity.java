/*
 * Shows the completed download tasks whose apps are still installed, and lets the user select some
 * of them and confirm an uninstall. initData wires the title bar, the adapter and a receiver for
 * package-removed broadcasts, and onResume posts a delayed task on the shared handler.
 * loadUninstallList fills the adapter by matching installed packages against completed tasks from
 * CacheHelper. Selection lives in each UnInstallEntity's choice flag: setAllChoice writes it for
 * every item and getSelectedItems reads it back when the delete button is clicked. onClick inlines
 * a debounce whose last time and tag live in the single SingleClickAspect instance, which
 * VerifiedActivity uses too.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.UnInstallEntity;
import com.zenlavel.yunjiwan.helper.CacheHelper;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.adapter.UnInstallManagerAdapter;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import lib.common.core.ui.activity.UninstallAdapterListener;
import lib.common.core.ui.activity.UninstallConfirmListener;
import lib.common.core.ui.activity.UninstallPackageListener;
import lib.common.core.ui.activity.UninstallResumeTask;
import app.common.main.ui.receiver.DownloadReceiver;
import app.ui.dialog.ConfirmDialog;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBarListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class UninstallManagerActivity extends MActivity {
    /**
     * Holds the SingleClick annotation of onClick, read by reflection on the first click and
     * reused for every later click.
     */
    public static Annotation clickAnnotation;
    public static final JoinPoint.StaticPart joinPointStaticPart;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_del)
    public TextView tv_del;
    @BindView(R.id.rv_app)
    public WrapRecyclerView rv_app;
    /**
     * Created in initData; setAllChoice, loadUninstallList and getSelectedItems use it without a
     * null check, so they must only run after initData.
     */
    public UnInstallManagerAdapter adapter;
    /**
     * Shared by onResume, which posts to it, and onDestroy, which clears it.
     */
    public Handler handler = new Handler();
    public CacheHelper cacheHelper;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    public DownloadReceiver receiver;

    // Join point of onClick used by the woven @SingleClick advice
    static {
        Factory factory = new Factory("UninstallManagerActivity.java", UninstallManagerActivity.class);
        // The signature built here gives the declaring type and method name that onClick reads
        // back to build its debounce tag.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.UninstallManagerActivity",
                        "android.view.View", "view", "", "void"), 129);
    }

    /**
     * Sets the choice flag of every item to z and redraws the whole list; with null or empty data
     * it only shows a toast and changes nothing.
     */
    public static void setAllChoice(UninstallManagerActivity uninstallManagerActivity, boolean z) { 
        List<UnInstallEntity> data = uninstallManagerActivity.adapter.getData();
        if (data == null || data.size() == 0) {
            uninstallManagerActivity.toast("\u6ca1\u6709\u53ef\u5378\u8f7d\u7684APP");
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChoice(z);
        }
        uninstallManagerActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return 2131427419;
    }

    @Override
    public void initData() {
        this.titlebar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                // The right title text doubles as the toggle state, so the label shown decides
                // whether the next click selects or clears.
                CharSequence text = UninstallManagerActivity.this.titlebar.rightView.getText();
                // A null or empty label makes the click do nothing.
                if (text != null && !TextUtils.isEmpty(text)) {
                    MAdapter<?> mAdapter = UninstallManagerActivity.this.adapter;
                    if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                        UninstallManagerActivity.this.toast("\u6ca1\u6709\u53ef\u5378\u8f7d\u7684App");
                    } else if (text.toString().equals("\u5168\u9009")) {
                        UninstallManagerActivity.setAllChoice(UninstallManagerActivity.this, true);
                        UninstallManagerActivity.this.titlebar.rightView.setText("\u53d6\u6d88\u5168\u9009");
                        // The delete button shows the number returned by adapter.getCount()
                        // between a fixed prefix and suffix, so with 3 items the 3 appears in its
                        // text.
                        UninstallManagerActivity.this.tv_del.setText("\u5378\u8f7d\uff08" + UninstallManagerActivity.this.adapter.getCount() + "\uff09\u4e2a");
                    } else {
                        UninstallManagerActivity.setAllChoice(UninstallManagerActivity.this, false);
                        UninstallManagerActivity.this.titlebar.rightView.setText("\u5168\u9009");
                        UninstallManagerActivity.this.tv_del.setText("\u5378\u8f7d");
                    }
                }
            }

            @Override
            public void onLeftClick(View view) {
                UninstallManagerActivity.this.finish();
            }
        });
        this.titlebar.setTag(Integer.valueOf(0));
        this.cacheHelper = new CacheHelper(getContext());
        UnInstallManagerAdapter uninstallmanageradapter = new UnInstallManagerAdapter(getContext());
        this.adapter = uninstallmanageradapter;
        uninstallmanageradapter.listener = new UninstallAdapterListener(this);
        // With stable ids on, RecyclerView expects the adapter's getItemId to return the same id
        // for the same item each time.
        this.adapter.setHasStableIds(true);
        this.rv_app.setAdapter(this.adapter);
        // Only tv_del is registered here, so onClick handles no other view.
        setOnClickListener(new View[]{tv_del});
        DownloadReceiver downloadReceiver = new DownloadReceiver();
        this.receiver = downloadReceiver;
        downloadReceiver.listener = new UninstallPackageListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: data URI, so a filter with only the action would not
        // match them.
        intentFilter.addDataScheme("package");
        try {
            // A failed registration is logged and ignored; the matching unregister in onDestroy
            // then fails too and is caught the same way.
            registerReceiver(this.receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The activity is passed as both this and target, and the clicked view is the only
            // argument, so the tag becomes the class name, ".onClick(", the view's toString and
            // ")".
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            SingleClick singleClick = (SingleClick) clickAnnotation;
            if (singleClick == null) {
                singleClick = UninstallManagerActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = singleClick;
            }
            // Inlined advice: ignore a repeated click on the same method within the annotated interval
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            StringBuilder sb = new StringBuilder(methodSignature.getDeclaringType().getName() + "." + methodSignature.getName());
            sb.append("(");
            Object[] args = proceedingJoinPoint.getArgs();
            int i = 0;
            while (i < args.length) {
                Object obj = args[i];
                if (i == 0) {
                    sb.append(obj);
                } else {
                    sb.append(", ");
                    sb.append(obj);
                }
                i++;
            }
            sb.append(")");
            String sb2 = sb.toString();
            long currentTimeMillis = System.currentTimeMillis();
            // A click is dropped only when it comes within value() milliseconds and has the same
            // tag. For example, with value() 500 and an accepted click at 1000, a click at 1300
            // (gap 300) is dropped, while one at 1600 (gap 600) goes through.
            if (currentTimeMillis - aspectOf.mLastTime < singleClick.value() && sb2.equals(aspectOf.mLastTag)) {
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()), sb2);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                // Only accepted clicks update the time, so the gap is always measured from the
                // last click that went through.
                aspectOf.mLastTime = currentTimeMillis;
                aspectOf.mLastTag = sb2;
                if (view == this.tv_del) {
                    MAdapter<?> mAdapter = this.adapter;
                    // An empty adapter stops here before any dialog is built.
                    if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                        toast("\u6ca1\u6709\u53ef\u5378\u8f7d\u7684App");
                        return;
                    }
                    List<UnInstallEntity> selectedItems = getSelectedItems();
                    if (selectedItems.size() == 0) {
                        toast("\u8bf7\u9009\u62e9\u8981\u5378\u8f7d\u7684APP");
                        return;
                    }
                    String str = "";
                    for (int j = 0; j < selectedItems.size(); j++) {
                        // Each name is put in quotes and followed by one separator character, so
                        // two names give two quoted names, each with a trailing separator.
                        str = str + "\u201c" + selectedItems.get(j).getGame_name() + "\u201d\u3001";
                    }
                    // Drop the trailing separator
                    if (!TextUtils.isEmpty(str)) {
                        // Removes exactly one character, the separator left after the last name.
                        str = str.substring(0, str.length() - 1);
                    }
                    ConfirmDialog dialog = new ConfirmDialog(getContext(), "\u5378\u8f7d\u6240\u9009\u4efb\u52a1", "\u786e\u8ba4\u5378\u8f7d" + str + "\u5417\uff1f\u5378\u8f7d\u540e\u5176\u6240\u6709\u7684\u6570\u636e\u4e5f\u5c06\u88ab\u5220\u9664\u3002", "\u7acb\u5373\u5378\u8f7d");
                    // getSelectedItems returns a new list, but its entities are the same objects
                    // the adapter holds.
                    dialog.listener = new UninstallConfirmListener(this, selectedItems);
                    dialog.show();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, including the checked exception that
            // getDeclaredMethod can throw, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroy() {
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending callback and message of this handler, including a
            // resume task still waiting to run.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            // Unregistering is guarded because registration in initData may have failed.
            unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new task 200 ms later, so resumes that come close together can queue
        // more than one.
        this.handler.postDelayed(new UninstallResumeTask(this), 200);
    }

    // Lists completed downloads whose package is still installed
    public final void loadUninstallList() {
        // For each installed package, a completed task is looked up by package name. Tasks with an
        // empty extra string are skipped; the rest have that string parsed as JSON into an
        // unselected entity that carries the task id. With no completed tasks or a null package
        // list, an empty list is set, which clears the adapter.
        List<PackageInfo> list = Constant.installPackageList;
        List<DownloadEntity> allCompleteTask = this.cacheHelper.getAllCompleteTask();
        ArrayList<UnInstallEntity> arrayList = new ArrayList<>();
        if (!(allCompleteTask == null || allCompleteTask.size() <= 0 || list == null)) {
            for (int i = 0; i < list.size(); i++) {
                AbsEntity queue = Utils.getQueue(allCompleteTask, list.get(i).packageName);
                if (queue != null) {
                    String str = queue.getStr();
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }
                    JSONObject parseObject = JSON.parseObject(str);
                    String string = parseObject.getString("game_name");
                    long gameId = parseObject.getLong("game_id");
                    long id = queue.getId();
                    arrayList.add(new UnInstallEntity(id, string, parseObject.getString("package_name"), parseObject.getString("game_version"), gameId, parseObject.getString("url_addr"), parseObject.getString("apk_url"), parseObject.getString("short_introduce"), parseObject.getString("game_size"), false));
                }
            }
        }
        // Replaces the adapter's data on every call rather than merging into it.
        this.adapter.setData(arrayList);
    }

    /**
     * Collects the chosen items in adapter order into a new list, which is empty when there is no
     * data or nothing is chosen.
     */
    public final List<UnInstallEntity> getSelectedItems() {
        ArrayList<UnInstallEntity> arrayList = new ArrayList<>();
        List<UnInstallEntity> data = this.adapter.getData();
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChoice()) {
                    arrayList.add(data.get(i));
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    /**
     * The cast to T is erased at runtime, so any Throwable passes through unchecked; the
     * RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
