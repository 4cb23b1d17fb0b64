/*
 * Runs a free-zone screen. Each time it resumes, it fetches member-center and free-zone data over
 * HTTP and fills the coin and diamond counters from the member response. Two recycler lists are
 * driven by a task adapter and a download adapter, and both adapters' listeners hold this
 * activity. Every download-task callback goes to updateTaskState, which matches tasks to list rows
 * by the package_name in each entity's JSON string. A package-added receiver, a cache helper and a
 * handler are set up in initData and released in onDestroy.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.base.https.request.GetRequest;
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.FreeAreaEntity;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.helper.CacheHelper;
import com.zenlavel.yunjiwan.helper.CacheListener;
import com.zenlavel.yunjiwan.helper.ConnectHelper;
import com.zenlavel.yunjiwan.helper.DensityUtil;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.adapter.DetailTaskAdapter;
import com.zenlavel.yunjiwan.ui.adapter.FreeAreaDownloadAdapter;
import com.zenlavel.yunjiwan.widget.CssTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.PermissionHelper;
import com.zenlavel.yunjiwan.aop.Permissions;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.ui.activity.CheckUserListener;
import app.main.core.ui.activity.DownloadAdapterListener;
import app.main.core.ui.activity.FreeZoneListener;
import app.main.core.ui.activity.ReceiverListener;
import app.main.core.ui.activity.ResetTaskListener;
import app.main.core.ui.activity.TaskAdapterListener;
import app.common.main.ui.receiver.DownloadReceiver;
import app.main.core.widget.LinkSpan;
import com.zenlavel.yunjiwan.widget.dialog.DialogEventListener;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import common.text.method.ClickMovementMethod;

/**
 * 免费专区
 */
public class FreeAreaActivity extends MActivity implements PermissionHelper.Callback, ConnectHelper.ConnectCallBack, CacheListener {

    @BindView(2131231508)
    public WrapRecyclerView rv_task;
    @BindView(2131231477)
    public WrapRecyclerView rv_down;
    @BindView(2131231873)
    public CssTextView tv_refresh;
    @BindView(2131231717)
    public CssTextView tv_coin;
    @BindView(2131231744)
    public CssTextView tv_diamond;
    @BindView(2131231753)
    public CssTextView tv_downtask_tips;
    @BindView(2131231722)
    public TextView tv_connect;
    @BindView(2131231195)
    public LinearLayout ll_download;

    /**
     * Created on the thread that builds the activity; onDestroy drops its pending callbacks and
     * messages.
     */
    public Handler handler = new Handler();
    /**
     * Null until a member-center response arrives with code 0, so a tap on tv_connect before then
     * does nothing.
     */
    public MemberEntity memberEntity;
    /**
     * Supplies the cluster id when the queue dialog applies for a connection again, so it must be
     * non-null by the time the user keeps queueing.
     */
    public FreeAreaEntity freeAreaEntity;

    public CacheHelper cacheHelper;
    public DetailTaskAdapter taskAdapter;
    public FreeAreaDownloadAdapter downloadAdapter;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FreeAreaActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427381;
    }

    @Override
    public void initData() {
        // The helper reports back through this activity as its CacheListener, and onDestroy
        // unregisters it.
        cacheHelper = new CacheHelper(getContext());
        cacheHelper.setCacheListener(this);

        // Package-added broadcasts carry a package: data URI, so the filter also needs the
        // "package" scheme or nothing would match; onDestroy unregisters the receiver.
        downloadReceiver = new DownloadReceiver();
        downloadReceiver.listener = new ReceiverListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(downloadReceiver, intentFilter);

        screenWidth = DensityUtil.getScreenWidth(getContext());
        screenHeight = DensityUtil.getScreenHeight(getContext());

        // Creates the shared helper lazily, then points its callback at this activity, replacing
        // any earlier callback.
        if (PermissionHelper.instance == null) {
            PermissionHelper.instance = new PermissionHelper();
        }
        PermissionHelper.instance.callback = this;

        // The three views share the single onClick below, which tells them apart by identity.
        setOnClickListener(tv_connect, tv_refresh, tv_downtask_tips);

        tv_refresh.setText("*每日00:00点刷新，会员免费 刷新 一次");
        int color = ContextCompat.getColor(getContext(), R.color.CF0B83D);
        if (tv_refresh.getText().length() == 0) {
            throw new NullPointerException("Please Set The textView Content!");
        }
        SpannableString spannableString = new SpannableString(tv_refresh.getText());
        // The span runs from index to index+4, which covers exactly the four characters of " 刷新 "
        // including both spaces. The movement method is what delivers taps to the span.
        int index = ("" + tv_refresh.getText()).indexOf(" 刷新 ");
        if (index > -1) {
            spannableString.setSpan(new LinkSpan(tv_refresh, color), index, index + 4, 33);
            tv_refresh.setText(spannableString, TextView.BufferType.SPANNABLE);
            tv_refresh.setMovementMethod(ClickMovementMethod.getInstance());
        }

        // Measures one CJK character with a default Paint to estimate how many fit across the
        // screen less 36 px. The cap at rulesText.length()+3 keeps substring(0, charsPerLine-3)
        // within the string. For example, a 1080 px width with 20 px glyphs gives 1044/20 = 52, so
        // 49 characters are shown followed by "展开".
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.getTextBounds("参", 0, 1, rect);
        charsPerLine = Math.min((DensityUtil.getScreenWidth(getContext()) - 36) / rect.width(), rulesText.length() + 3);
        tv_downtask_tips.setText(rulesText.substring(0, charsPerLine - 3) + "展开");
        tv_downtask_tips.highlight("展开", ContextCompat.getColor(getContext(), R.color.CF0B83D), true);

        taskAdapter = new DetailTaskAdapter(getContext());
        taskAdapter.listener = new TaskAdapterListener(this);
        // Stable ids are turned on before each adapter is attached to its list.
        taskAdapter.setHasStableIds(true);
        rv_task.setAdapter(taskAdapter);

        downloadAdapter = new FreeAreaDownloadAdapter(getContext());
        downloadAdapter.listener = new DownloadAdapterListener(this);
        downloadAdapter.setHasStableIds(true);
        rv_down.setAdapter(downloadAdapter);

        ConnectHelper.getInstance().setConnectCallBack(this);
    }

    public long mills;

    public int screenWidth;
    public int screenHeight;
    public DownloadReceiver downloadReceiver;

    /**
     * The text ends with "收起", so the expanded form already shows the collapse label, and onClick
     * uses that suffix to tell the two states apart.
     */
    public String rulesText = "参与规则：在本活动页面安装下载应用可领取免费时长，应用安装完成后点击【体验】按钮即可获得时长，若在应用详情页点击【打开】按钮或在体验前退出活动页，则已安装的应用任务视为无效。收起";

    /**
     * Set once in initData and reused on every collapse, so the truncated text stays the same
     * length.
     */
    public int charsPerLine;

    @SingleClick
    @Override
    public void onClick(View view) {
        // If real-name status is not 1, the user goes to verification; otherwise a check-user POST
        // is sent with game_type 1 and CheckUserListener handles the reply.
        if (view == tv_connect) {
            if (memberEntity == null) {
                return;
            }
            if (memberEntity.getIs_sm() != 1) {
                VerifiedActivity.start(getContext());
            } else {
                Map map = new HashMap<>();
                map.put("game_type", 1);
                PostRequest mPostRequest = EasyHttp.post(this).api(YdnApi.checkUser);
                mPostRequest.json(map);
                mPostRequest.request(new HttpCallback<>(new CheckUserListener(this)));
            }
        } else if (view == tv_refresh) {
            // Sends the daily task reset; ResetTaskListener handles the response.
            GetRequest mRequest = EasyHttp.get(this).api(YdnApi.resetTask);
            mRequest.request(new HttpCallback<>(new ResetTaskListener(this)));
        } else if (view == tv_downtask_tips) {
            // The expand/collapse state is read from the current text rather than kept in a field.
            if (tv_downtask_tips.getText().toString().endsWith("收起")) {
                tv_downtask_tips.setText(rulesText.substring(0, charsPerLine - 3) + "展开");
                tv_downtask_tips.highlight("展开", ContextCompat.getColor(getContext(), R.color.CF0B83D), true);
            } else {
                tv_downtask_tips.setText(rulesText);
                tv_downtask_tips.highlight("收起", ContextCompat.getColor(getContext(), R.color.CF0B83D), true);
            }
        }
    }

    /**
     * A null entity is ignored. Tag 1 installs the file at the entity's local path; any other tag
     * opens the app by the package_name read from the entity's JSON string.
     */
    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public final void buttonClick(DownloadEntity downloadEntity, int tag, int pos) {
        if (downloadEntity == null) {
            return;
        }
        JSONObject object = JSON.parseObject(downloadEntity.getStr());
        installOrOpenApp(downloadEntity.getFilePath(), object.getString("package_name"), tag == 1);
    }

    /**
     * Called on every resume, so the free-zone data reloads each time the screen comes back.
     */
    public final void requestFreeZone() {
        GetRequest mRequest = EasyHttp.get(this).api(YdnApi.freeZone);
        mRequest.request(new HttpCallback<>(new FreeZoneListener(this)));
    }

    /**
     * 申请连接监听
     */
    @Override
    public void showQueueDialog() {
        // Choosing membership dismisses the dialog and opens the member center. Choosing to keep
        // queueing dismisses it and applies for a connection again with the app id and this zone's
        // cluster id.
        QueueDialog queueDialog = new QueueDialog(getContext(), "http://img.media.example/anzhuo/20210715/logo.png");
        queueDialog.listener = new DialogEventListener() {
            @Override
            public void onOpenMember(BaseDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                MemberCenterActivity.start(getContext(), 0, Constant.MainMemberCallback);
            }

            @Override
            public void onKeepQueue(BaseDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ConnectHelper.getInstance().applyConnect(FreeAreaActivity.this, AppConfig.getYdwAppId(), freeAreaEntity.getClusterId(), "", true);
            }
        };
        queueDialog.show();
    }

    /**
     * 安装或打开对应的app
     */
    public final void installOrOpenApp(String localPath, String packageName, boolean isInstall) {
        if (isInstall)
            Utils.installApk(getContext(), new File(localPath));
        else
            Utils.jumpApp(getContext(), packageName);
    }

    @Override
    public void onDestroy() {
        // Releases the cache listener, the handler's queue and the receiver before the base
        // teardown. unregisterReceiver throws if the receiver is not registered, so that call is
        // wrapped.
        if (cacheHelper != null) {
            cacheHelper.unRegister();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onMainThread(EventMessage message) {
        super.onMainThread(message);
        if (message != null) {
            message.getCode();
            int freeMemberCallback = Constant.FreeMemberCallback;
        }
    }

    /**
     * Both requests run again on each resume so the counters and lists reflect changes made on
     * other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestMemberCenter();
        requestFreeZone();
    }

    /**
     * All download lifecycle callbacks, including failure and cancel, go to the same row refresh.
     */
    @Override
    public void onWait(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void running(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void taskResume(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void taskComplete(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void taskStop(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void taskStart(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void taskFail(DownloadTask task, Exception e) {
        updateTaskState(task);
    }

    @Override
    public void taskCancel(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        updateTaskState(task);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * 获取会员中心
     */
    public final void requestMemberCenter() {
        GetRequest mGetRequest = EasyHttp.get(this).api(YdnApi.memberCenter);
        mGetRequest.request(new HttpCallback<>(new OnHttpListener() {

            @Override
            public void onSucceed(Object result) {
                try {
                    Logger.d(result.toString());
                    JSONObject jsonObject = JSON.parseObject(result.toString());
                    int code = jsonObject.getInteger("code");
                    if (code == 0) {
                        memberEntity = JSON.toJavaObject(jsonObject.getJSONObject("data"), MemberEntity.class);
                        Constant.memberEntity = memberEntity;

                        if (memberEntity != null && memberEntity.getAssets() != null) {
                            MemberEntity.Assets assets = memberEntity.getAssets();
                            tv_coin.setText(assets.getPlay_coin() + "");
                            tv_diamond.setText(assets.getDiamonds() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
            }
        }));
    }

    /**
     * 更新状态呢
     */
    public final void updateTaskState(DownloadTask task) {
        if (task == null) {
            return;
        }

        List<DownloadEntity> lst = downloadAdapter.getData();
        if (lst == null || lst.size() == 0) {
            return;
        }

        DownloadEntity entityTask = task.getDownloadEntity();
        for (int i = 0; i < lst.size(); i++) {
            DownloadEntity entity = lst.get(i);
            entity.getKey();
            JSONObject obj1 = JSON.parseObject(entityTask.getStr());
            JSONObject obj2 = JSON.parseObject(entity.getStr());
            if (obj1.getString("package_name").equals(obj2.getString("package_name"))) {
                if (task.getState() == IEntity.STATE_COMPLETE) {
                    try {
                        String receive = obj1.getString("receive");
                        if (TextUtils.isEmpty(receive) || "1".equals(receive)) {
                            entityTask.setMd5Code("201");
                        } else {
                            entityTask.setMd5Code("204");
                        }
                    } catch (Exception e) {
                        entityTask.setMd5Code("201");
                        e.printStackTrace();
                    }
                }
                int per = entityTask.getPercent();
                Logger.d("下载进度：  " + entityTask.getCurrentProgress() + "%");
                try {
                    downloadAdapter.setItem(i, entityTask);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
