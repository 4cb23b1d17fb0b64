/*
 * Shows one game's detail page: a header video, screenshots, gifts and a paged comment list. It
 * also starts an APK download, cloud play or a play queue, and posts comments and replies.
 * initData reads the game id from the intent, wires three RecyclerViews and their adapters to
 * listener objects built with this activity, then sends the detail request and the first comment
 * page at the same time. The instance fields hold state that these listeners and the static
 * helpers share: gameDetail, commentPage, the reply target and mode, the open dialogs and the
 * countdown controller. The static helpers take the activity as an explicit argument, so each
 * network call can be started from outside and still report back to the same page.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.g.gysdk.GYManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.widget.view.RegexEditText;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.CommentListApi;
import com.zenlavel.yunjiwan.api.EasyPlayApplyApi;
import com.zenlavel.yunjiwan.api.EasyPlayConnectApi;
import com.zenlavel.yunjiwan.api.GiveGatherApi;
import com.zenlavel.yunjiwan.api.RecordAppApi;
import com.zenlavel.yunjiwan.api.RecordGameApi;
import com.zenlavel.yunjiwan.api.SaveCommentApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.ApkInfoEntity;
import com.zenlavel.yunjiwan.entity.CommentEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.H5GameDetailEntity;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.entity.QueueGameEntity;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.helper.QueueAudioPlayer;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.MVideoView;
import com.zenlavel.yunjiwan.widget.ratingbar.MRatingBar;
import com.zenlavel.yunjiwan.widget.textview.ExpandableTextView;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageutil.BottomDialog;
import app.common.base.util.KeyboardUtils;
import app.imageloader.AppUtils;
import app.imageloader.DownloadTaskManager;
import app.imageloader.InstalledAppManager;
import app.imageloader.KeyboardAdjuster;
import app.imageloader.LoginChecker;
import app.countdown.CountdownController;
import app.countdown.CountdownState;
import app.ui.adapter.CommentAdapter;
import app.ui.adapter.GameImageAdapter;
import app.ui.adapter.GiftAdapter2;
import app.ui.callback.CheckUserListener;
import app.ui.callback.ClusterListListener;
import app.ui.callback.CommentReplyListener;
import app.ui.callback.EasyPlayApplyListener;
import app.ui.callback.EasyPlayConnectListener;
import app.ui.callback.GameCommentEditorListener;
import app.ui.callback.GameConnectStatusListener;
import app.ui.callback.GameDetailCallback;
import app.ui.callback.GameDetailDialogListener;
import app.ui.callback.GameDetailDialogListener2;
import app.ui.callback.GameDetailDismissListener;
import app.ui.callback.GameDetailHttpListener;
import app.ui.callback.GameDetailListener;
import app.ui.callback.GameDetailListener2;
import app.ui.callback.GameDetailPermissionListener;
import app.ui.callback.GameDetailResultListener;
import app.ui.callback.GameDetailScrollListener;
import app.ui.callback.GameTimeOverListener;
import app.ui.callback.GameUnbindHttpListener;
import app.ui.callback.QueueDialogListener;
import app.ui.callback.QueueRankHttpListener;
import app.ui.callback.VipDialogClickListener;
import app.ui.callback.VipOpenClickListener;
import app.ui.dialog.QueueDialog;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnLoadMoreListener so the SmartRefreshLayout's pull-up calls onLoadMore, which
 * fetches the next comment page. Most fields are public, so the listener objects built with this
 * activity can reach them.
 */
public class GameDetailActivity extends MActivity implements OnLoadMoreListener {
    public static final int DEFAULT_INDEX;

    static {
        // Set in the static initializer rather than inline; the value is 0.
        DEFAULT_INDEX = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }
    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.videoPlayer)
    public MVideoView videoPlayer;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_download)
    public TextView tv_download;
    @BindView(R.id.tv_player)
    public TextView tv_player;
    @BindView(R.id.iv_player)
    public ImageView iv_player;
    @BindView(R.id.iv_mem)
    public LinearLayout iv_mem;
    @BindView(R.id.iv_refresh)
    public ImageView iv_refresh;
    @BindView(R.id.rl_image)
    public RelativeLayout rl_image;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.tv_name)
    public LastLineSpaceTextView tv_name;
    @BindView(R.id.tv_size)
    public LastLineSpaceTextView tv_size;
    @BindView(R.id.tv_type)
    public LastLineSpaceTextView tv_type;
    @BindView(R.id.tv_gift)
    public TextView tv_gift;
    @BindView(R.id.rating_bar)
    public MRatingBar rating_bar;
    @BindView(R.id.tv_score)
    public TextView tv_score;
    @BindView(R.id.tv_des)
    public ExpandableTextView tv_des;
    @BindView(R.id.recycleview_image)
    public WrapRecyclerView recycleview_image;
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.rl_video)
    public RelativeLayout rl_video;
    @BindView(R.id.recycleview_gift)
    public WrapRecyclerView recycleview_gift;
    @BindView(R.id.recycleview_discuss)
    public WrapRecyclerView recycleview_discuss;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    @BindView(R.id.sr_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.chat_message_input)
    public RegexEditText chat_message_input;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    /**
     * Loaded from rotate_anim in initData and given a LinearInterpolator, so the rotation runs at
     * constant speed.
     */
    public Animation rotateAnimation;
    public LinearInterpolator interpolator;
    public GiftAdapter2 giftAdapter;
    public GameImageAdapter imageAdapter;
    /**
     * Read from the "game_id" extra with default 0; 0 makes initData show a toast and finish the
     * activity.
     */
    public int gameId;
    /**
     * Comes from the optional "ydw_id" extra, which only the three-argument start sets;
     * loadClusters sends it as the appId query value.
     */
    public String ydwId;
    /**
     * Detail of the game being shown; null until set. The download, unbind, queue and record paths
     * read it.
     */
    public H5GameDetailEntity gameDetail;
    public DownloadTaskManager downloadTaskManager;
    public CommentAdapter discussAdapter;
    /**
     * 1-based page index for CommentListApi. onLoadMore raises it before a request, and
     * loadComments lowers it again when an append fails or returns nothing.
     */
    public int commentPage = 1;
    public boolean isInitialized = false;

    @Override
    public void initData() {
        // These first steps run before the gameId check below, so they happen even for a page that
        // finishes at once.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        downloadTaskManager = new DownloadTaskManager(this);
        // Missing extras give 0 for the id and null for ydwId.
        gameId = getIntent().getIntExtra("game_id", 0);
        ydwId = getIntent().getStringExtra("ydw_id");
        // Makes the header height 0.5648 times the screen width, truncated by the int cast. For
        // example, a 1080-pixel-wide screen gives 1080 × 0.5648 = 609.98, so the height is 609.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_head.getLayoutParams();
        int w = AppUtils.getScreenWidth(GameDetailActivity.this);
        layoutParams.height = (int) (w * 0.5648);
        rl_head.setLayoutParams(layoutParams);
        // register this activity as the load-more listener of the refresh layout
        mRefreshLayout.setOnLoadMoreListener(this);

        // Returns before any adapter is created or request is sent, so none of the steps below run
        // for an invalid id.
        if (gameId == 0) {
            toast("该游戏不存在或已下架");
            finish();
            return;
        }
        // Screenshots scroll sideways; gifts and comments are vertical lists.
        recycleview_image.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycleview_gift.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycleview_discuss.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // All three lists sit inside the NestedScrollView, and disableScroll is called on each of
        // them.
        recycleview_image.disableScroll();
        recycleview_gift.disableScroll();
        recycleview_discuss.disableScroll();
        // Each adapter gets a listener object that holds this activity, so item clicks can call
        // back into the page.
        giftAdapter = new GiftAdapter2(getContext());
        giftAdapter.listener = new GameDetailListener2(this);
        recycleview_gift.setAdapter(giftAdapter);
        imageAdapter = new GameImageAdapter(getContext());
        imageAdapter.listener = new GameDetailCallback(this);
        recycleview_image.setAdapter(imageAdapter);
        discussAdapter = new CommentAdapter(getContext());
        discussAdapter.actionListener = new CommentReplyListener(this);
        recycleview_discuss.setAdapter(discussAdapter);
        // Turning off nested scrolling on the comment list leaves the outer NestedScrollView to
        // handle the drag; load-more is then triggered by the refresh layout.
        recycleview_discuss.setNestedScrollingEnabled(false);
        nestedScrollView.setOnScrollChangeListener(new GameDetailScrollListener(this));
        chat_message_input.setOnEditorActionListener(new GameCommentEditorListener(this));
        // Only these five views are dispatched in onClick; clicks on other views are not handled
        // there.
        setOnClickListener(iv_close, tv_send, tv_download, tv_player, iv_player);
        // showDialog is called before the detail request is sent.
        showDialog();
        // Index 2 of the current thread's stack is the method that called initData, so the tag is
        // that caller's name plus "()_". For example, a caller named foo gives "foo()_". The same
        // pattern is used in the other request methods as a log prefix.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // GET with game_id in the query; GameDetailHttpListener receives the response together
        // with the tag.
        EasyHttp.get(this)
                .api("api_android/Index/getH5Detail?game_id=" + gameId)
                .request(new HttpCallback<Object>(new GameDetailHttpListener(this, tag)));
        // Mode 1 replaces the comment list. This request runs alongside the detail request, and
        // the two have no fixed order.
        loadComments(1);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, such as the
     * application context; Android needs it to start an activity from such a context.
     */
    public static void start(Context context, int gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("game_id", gameId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start, but also passes ydw_id, which loadClusters needs.
     */
    public static void start(Context context, int gameId, String ydwId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("ydw_id", ydwId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises the page before the request; loadComments takes it back down if the append fails
        // or returns an empty page. Any mode other than 1 appends, so passing 3 appends.
        commentPage++;
        loadComments(3);
    }

    /**
     * Event-bus callback. A Constant.Recharge event closes rechargeDialog if it exists;
     * rechargeTipDialog, which onClick creates, is a separate field and is left open.
     */
    @Override
    public void onMainThread(EventMessage msg) {
        super.onMainThread(msg);
        if (msg == null) return;
        if (Constant.Recharge == msg.getCode()) {
            if (rechargeDialog != null) {
                rechargeDialog.dismiss();
            }
        }
    }

    @Override
    @SingleClick
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View view) {
        // Compares the view by identity with the five views registered in initData.
        if (view == iv_close) {
            finish();
        } else if (view == tv_download) {
            // Every guarded action here uses the same three-way login check: a logged-in user
            // proceeds; otherwise a valid GYManager pre-login result opens
            // MyELoginActivityFullscreen; otherwise LoginPhoneActivity opens.
            if (LoginChecker.getInstance().isLoggedIn()) {
                // The tag is read before the gameDetail null check. The value "installed" opens
                // the app, and any other value, including null, goes to the download path.
                String tag = (String) tv_download.getTag();
                if (gameDetail == null) return;
                String gameVersion = gameDetail.getGame_version();
                String gameName = gameDetail.getGame_name();
                String gameCoverUrl = gameDetail.getUrl_addr();
                int gameId = gameDetail.getGame_id();
                String gameSize = gameDetail.getGame_size();
                String url = gameDetail.getDownload_url();
                String packageName = gameDetail.getPackage_name();
                if ("installed".equals(tag)) {
                    // 已安装 打开
                    InstalledAppManager.getInstance().openApp(getContext(), packageName, gameName);
                } else {
                    if (TextUtils.isEmpty(url)) {
                        toast("下载地址不存在");
                        return;
                    }
                    // Both checks must hold: the package is in Constant.apkInfoEntityList, and a
                    // download task exists with the same package and version. If only the first
                    // holds, a download of the new version can still start.
                    if (isAppInstalled(packageName) && isSameVersionDownloaded(packageName, gameVersion)) {
                        toast("您已经安装了" + "\"" + gameName + "\"" + "的最新版本");
                        return;
                    }
                    // Each task's getStr() is parsed as JSON and compared by "packageName". A
                    // parse error ends the scan and keeps whatever was found up to that point.
                    boolean isTaskExists = false;
                    List<DownloadEntity> taskEntity = downloadTaskManager.getTaskList2();
                    if (taskEntity != null && taskEntity.size() != 0) {
                        try {
                            for (int i = 0; i < taskEntity.size(); i++) {
                                JSONObject str = JSON.parseObject(taskEntity.get(i).getStr());
                                String pn = str.getString("packageName");
                                if (packageName.equals(pn)) {
                                    isTaskExists = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // If a task for this package already exists, the download manager opens
                    // instead of creating a second task.
                    if (isTaskExists) {
                        startActivity(DownloadManagerActivity.class);
                    } else {
                        ArrayList<String> ps = new ArrayList<>();
                        ps.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        // An empty result from PermissionRequest.findDenied for the storage permission lets the download
                        // start at once. Otherwise that result is merged into the request's list,
                        // and the download is started from GameDetailPermissionListener.
                        List<String> fp = PermissionRequest.findDenied(getContext(), ps);
                        if (fp.size() == 0) {
                            addDownloadTask(gameName, gameCoverUrl, url, gameVersion, packageName, gameSize, gameId);
                        } else {
                            PermissionRequest permissionRequest = new PermissionRequest(this);
                            List<String> requested = permissionRequest.permissions;
                            if (requested == null) {
                                permissionRequest.permissions = fp;
                            } else {
                                requested.addAll(fp);
                            }
                            permissionRequest.request(new GameDetailPermissionListener(this, gameName, gameCoverUrl, url, gameVersion, packageName, gameSize, gameId));
                        }
                    }
                }
            } else if (GYManager.getInstance().isPreLoginResultValid()) {
                // The application context is not an Activity, so the flag check below always adds
                // FLAG_ACTIVITY_NEW_TASK here.
                Context context = AppApplication.appContext;
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                LoginPhoneActivity.start();
            }
        } else if (view == tv_send) {
            // Two checks apply. The first rejects null or empty text; the second rejects text that
            // is only whitespace, so "   " passes the first check and then fails after trim().
            if (chat_message_input.getText() == null || TextUtils.isEmpty(chat_message_input.getText().toString())) {
                toast(getString(R.string.input_comment_content_tips));
                return;
            }
            String content = chat_message_input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                toast(getString(R.string.input_comment_content_tips));
                return;
            }
            if (LoginChecker.getInstance().isLoggedIn()) {
                // saveComment reads replyMode, replyTarget and isReplySon to choose between a new
                // comment and a reply.
                saveComment(content);
            } else if (GYManager.getInstance().isPreLoginResultValid()) {
                Context context = AppApplication.appContext;
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                LoginPhoneActivity.start();
            }
        } else if (view == tv_player) {
            if (LoginChecker.getInstance().isLoggedIn()) {
                // The tag on tv_player holds a game type string; a non-empty tag starts the play
                // path, and an empty one unbinds.
                String gameType = (String) tv_player.getTag();
                if (!TextUtils.isEmpty(gameType)) {
                    // With no game time left, the recharge tip dialog is shown and the method
                    // returns before any request is sent. The dialog cannot be cancelled, so the
                    // user must choose one of its three buttons.
                    if (Constant.userInfo.getGame_time() <= 0) {
                        BottomDialog.Builder builder = new BottomDialog.Builder<>(this);
                        builder.setContentView(R.layout.dialog_game_detail_recharge);
                        builder.setAnimStyle(R.style.ScaleAnimStyle);
                        builder.setGravity(Gravity.CENTER);
                        // GameDetailDismissListener.INSTANCE is a shared single instance, added to
                        // the builder's dismiss listeners.
                        builder.dismissListeners.add(GameDetailDismissListener.INSTANCE);
                        builder.setOnClickListener(R.id.tv_recharge_no, new GameDetailDialogListener(this));
                        builder.setOnClickListener(R.id.tv_recharge_ok, new VipDialogClickListener(this));
                        builder.setOnClickListener(R.id.tv_recharge_task, new VipOpenClickListener(this));
                        builder.setCancelable(false);
                        rechargeTipDialog = builder.create();
                        // The dialog is shown through DialogManager; the reference is kept in
                        // rechargeTipDialog.
                        DialogManager.getInstance(this).show(rechargeTipDialog);
                        TextView tv_recharge_no = (TextView) rechargeTipDialog.getContentView().findViewById(R.id.tv_recharge_no);
                        TextView tv_recharge_ok = (TextView) rechargeTipDialog.getContentView().findViewById(R.id.tv_recharge_ok);
                        TextView tv_recharge_task = (TextView) rechargeTipDialog.getContentView().findViewById(R.id.tv_recharge_task);
                        return;
                    }
                    // The connect-status request and the checkUser request below are sent one
                    // after another without waiting, so their callbacks can arrive in either
                    // order.
                    String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                    EasyHttp.post(this)
                            .api("yjwRecharge/CloudGame/getUserConnectStatus")
                            .request(new HttpCallback<Object>(new GameConnectStatusListener(this, tag)));
                    new HeartbeatBean().setGame_type(1);
                    // EasyConfig's params map is shared by the whole process. game_type 1 is put
                    // there just before checkUser is built, and the map is cleared once request()
                    // returns, so the value does not stay for later requests.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("game_type", 1);
                    EasyConfig.getInstance().setParams(params);
                    String checkTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                    EasyHttp.post(this)
                            .api("yjwRecharge/CloudGame/checkUser")
                            .request(new HttpCallback<Object>(new CheckUserListener(this, checkTag)));
                    EasyConfig.getInstance().getParams().clear();
                } else {
                    // An empty tag on tv_player sends the unbind request for gameDetail's appId
                    // instead of starting play. Until the detail has loaded, nothing is sent.
                    if (gameDetail == null) return;
                    String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                    EasyHttp.get(this)
                            .api("api_android/RedFinger/RelieveBind?appid=" + gameDetail.getAppId())
                            .request(new HttpCallback<Object>(new GameUnbindHttpListener(this, tag)));
                }

            } else if (GYManager.getInstance().isPreLoginResultValid()) {
                Context context = AppApplication.appContext;
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                LoginPhoneActivity.start();
            }
        } else if (view == iv_player) {
            // Starts the header video and hides the play overlay. Any network type other than 1
            // shows a toast; onRestart checks for type 2 instead.
            videoPlayer.start();
            iv_player.setVisibility(View.GONE);
            if (AppUtils.getNetworkType(getContext()) != 1) {
                toast("当前为非WI-FI环境，请注意流量消耗");
            }
        }
    }


    /**
     * These three keyboard overrides pass straight to KeyboardUtils with this activity.
     */
    @Override
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KeyboardAdjuster is built after super.onCreate and no reference to it is kept.
        new KeyboardAdjuster(this);
    }

    @Override
    public void onDestroy() {
        // The player is stopped only when a header video URL is set.
        if (!TextUtils.isEmpty(this.videoUrl) && this.videoPlayer != null) {
            this.videoPlayer.stopPlayback();
        }
        if (this.iv_player != null) {
            this.iv_refresh.clearAnimation();
        }
        // finish(true) ends the countdown before the activity is torn down.
        if (this.controller != null) {
            this.controller.finish(true);
        }
        super.onDestroy();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * A non-empty value means the header video is in use; onPause, onRestart and onDestroy only
     * touch the player when it is set.
     */
    public String videoUrl;

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the video shows the play overlay again, so the video stays paused until
        // onRestart or a tap on iv_player.
        if (!TextUtils.isEmpty(this.videoUrl)) {
            if (this.videoPlayer != null) {
                this.videoPlayer.pause();
            }
            if (this.iv_player != null) {
                this.iv_player.setVisibility(View.VISIBLE);
            }
        }
        if (controller != null) {
            // Only a running timer (state START with a timer present) is cancelled and marked
            // PAUSE, so onResume restarts only a countdown that this method paused.
            if (controller.timer != null && controller.state == CountdownState.START) {
                controller.cancelTimer();
                controller.state = CountdownState.PAUSE;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            // Restarts only a countdown in state PAUSE; a countdown in any other state is left
            // alone.
            if (controller.state == CountdownState.PAUSE) {
                if (controller.state == CountdownState.PAUSE) {
                    controller.start();
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Unlike onResume, this restarts the video on its own and hides the play overlay; it runs
        // only when the activity comes back after being stopped.
        if (!TextUtils.isEmpty(this.videoUrl)) {
            if (this.videoPlayer != null) {
                this.videoPlayer.start();
                if (AppUtils.getNetworkType(getContext()) == 2) {
                    toast("当前为非WI-FI环境,请注意流量消耗");
                }
            }
            if (this.iv_player != null) {
                this.iv_player.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Posts gatherId and type. On code 0 it resets to page 1 and reloads the comment list in
     * replace mode, so the changed comment shows up; any other code shows the server's msg.
     */
    public final void giveGather(int gatherId, int type) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new GiveGatherApi().setId(gatherId).setType(type))
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            // Inside the callback, stack index 2 is the method that called
                            // onSucceed. The log line joins the file name, tag, method name, API
                            // path, line number and raw response. The new GiveGatherApi is built
                            // only to read its path.
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new GiveGatherApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            // getInteger returns an Integer; a response without "code" throws when
                            // it is unboxed. That exception goes to the catch below, which only
                            // prints the trace.
                            int code = jsonObject.getInteger("code");
                            String data = jsonObject.getString("msg");
                            if (code == 0) {
                                commentPage = 1;
                                loadComments(1);
                            } else {
                                toast(data);
                            }
                        } catch (Exception e) {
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
     * Linear search of the shared Constant.apkInfoEntityList by exact package-name match; null
     * entries are skipped, and a null or empty list gives false.
     */
    public final boolean isAppInstalled(String pageName) {
        if (Constant.apkInfoEntityList != null && Constant.apkInfoEntityList.size() != 0) {
            for (int i = 0; i < Constant.apkInfoEntityList.size(); i++) {
                ApkInfoEntity apkInfoEntity = Constant.apkInfoEntityList.get(i);
                if (apkInfoEntity != null && pageName.equals(apkInfoEntity.getPageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both fields must match. For example, a task with packageName "a.b" and version "1.2" gives
     * true for ("a.b", "1.2") and false for ("a.b", "1.3"). A JSON parse error stops the scan and
     * returns false.
     */
    public final boolean isSameVersionDownloaded(String pageName, String gameVersion) {
        List<DownloadEntity> taskEntity = downloadTaskManager.getTaskList2();
        if (taskEntity != null && taskEntity.size() != 0) {
            try {
                for (int i = 0; i < taskEntity.size(); i++) {
                    DownloadEntity downloadEntity = taskEntity.get(i);
                    JSONObject str = JSON.parseObject(downloadEntity.getStr());
                    String version = str.getString("version");
                    String packageName = str.getString("packageName");
                    if (pageName.equals(packageName) && gameVersion.equals(version)) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Records the download on the server first (RecordAppApi type 2). The local task is created
     * only after a code-0 reply, so a failed record never starts a download.
     */
    public final void addDownloadTask(String gameName, String gameCoverUrl, String url, String gameVersion, String packageName, String gameSize, int gameId) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new RecordAppApi().setGame_id(gameId + "").setType(2))
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new RecordAppApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                // createDownloadTask returning -1 means the task was not added,
                                // and the method shows a toast. Any other value opens the download
                                // manager. The last argument passed is false.
                                if (-1 == downloadTaskManager.createDownloadTask(gameName, gameCoverUrl, url, gameVersion, packageName, gameId, gameSize, false)) {
                                    ToastUtils.show("添加下载任务失败");
                                } else {
                                    startActivity(DownloadManagerActivity.class);
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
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
     * 0 means a new top-level comment; any other value makes saveComment reply to replyTarget. On
     * success, saveComment sets it back to 0.
     */
    public int replyMode = 0;
    public Object replyTarget;
    /**
     * Chooses the cast in saveComment: true expects a CommentEntity.ParentBean, false expects a
     * CommentEntity.
     */
    public boolean isReplySon;

    public final void saveComment(String content) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        SaveCommentApi api;
        // A top-level comment sends is_floor 1. A reply sends is_floor 0 and floor_id set to the
        // target's id. A reply to a sub-comment also sends to_user.
        if (replyMode == 0) {
            api = new SaveCommentApi()
                    .setContent(content)
                    .setGame_id(gameId + "")
                    .setIs_floor(1);
        } else if (replyTarget == null) return;
        else {
            if (isReplySon) {
                // isReplySon must match the runtime type of replyTarget; a mismatch throws
                // ClassCastException before any request is made.
                final CommentEntity.ParentBean replyCommentSon = (CommentEntity.ParentBean) replyTarget;
                int comment_id = replyCommentSon.getId();
                int to_user = replyCommentSon.getTo_user();
                api = new SaveCommentApi()
                        .setContent(content)
                        .setGame_id(gameId + "")
                        .setIs_floor(0)
                        .setFloor_id(comment_id)
                        .setTo_user(to_user);
            } else {
                final CommentEntity replyCommentFather = (CommentEntity) replyTarget;
                int comment_id = replyCommentFather.getId();
                api = new SaveCommentApi()
                        .setContent(content)
                        .setGame_id(gameId + "")
                        .setIs_floor(0)
                        .setFloor_id(comment_id);
            }
        }
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new SaveCommentApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            String data = jsonObject.getString("msg");
                            if (code == 0) {
                                // On success the reply target and input are cleared and the
                                // keyboard is hidden with the input's window token. The list then
                                // reloads from page 1 in replace mode, so the new comment appears;
                                // replyMode goes back to 0 last.
                                replyTarget = null;
                                chat_message_input.setText("");
                                View view = chat_message_input;
                                Context context = GameDetailActivity.this.getContext();
                                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (manager != null) {
                                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                commentPage = 1;
                                loadComments(1);
                                replyMode = 0;
                            } else {
                                toast(data);
                            }
                        } catch (Exception e) {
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
     * mode 1 replaces the list with page commentPage; any other value appends that page and ends
     * the refresh layout's load-more state. Each page asks for at most 20 comments for gameId.
     */
    public final void loadComments(final int mode) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(this)
                .api(new CommentListApi()
                        .setPage(commentPage)
                        .setLimit(20)
                        .setGame_id(gameId))
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSucceed(Object o) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new CommentListApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), o.toString());
                            JSONObject jsonObject = JSON.parseObject(o.toString());
                            int code = jsonObject.getInteger("code");
                            // A non-zero code shows no message, and the list stays as it was.
                            if (code == 0) {
                                String data = jsonObject.getString("data");
                                // The "data" field is parsed as a CommentEntity array.
                                final List<CommentEntity> commentList = JSON.parseArray(data, CommentEntity.class);
                                // Replace mode never calls finishLoadMore, and a null list leaves
                                // the adapter as it was.
                                if (mode == 1) {
                                    if (commentList != null) {
                                        discussAdapter.setData(commentList);
                                    }
                                } else {
                                    // In append mode, a full page of 20 (the limit sent in the
                                    // request) calls finishLoadMore() on the refresh layout, and a shorter page
                                    // calls finishLoadMoreWithNoMoreData(). For example, 7 items on page 3 are appended and
                                    // finishLoadMoreWithNoMoreData() is called.
                                    if (commentList != null && commentList.size() != 0) {
                                        discussAdapter.addData(commentList);
                                        if (commentList.size() >= 20) {
                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            if (mRefreshLayout != null) {
                                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                    } else {
                                        // An empty page undoes the increment made in onLoadMore(), so the
                                        // next load-more asks for the same page again.
                                        commentPage--;
                                        if (mRefreshLayout != null) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }
                            } else if (mode != 1) {
                                commentPage--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                        // In replace mode a failure only shows the toast; in append mode the page
                        // is also rolled back.
                        if (mode != 1) {
                            commentPage--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                }));
    }

    /**
     * This and the static helpers below take the activity explicitly and pass it to a listener
     * class, which handles the reply for that page.
     */
    public static void checkTimeOver(GameDetailActivity activity) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(activity)
                .api("api_android/User/getTimeOver")
                .request(new HttpCallback<>(new GameTimeOverListener(activity, tag)));
    }

    /**
     * ydwId goes into the query string. When it is null (the two-argument start), string
     * concatenation sends the literal text null.
     */
    public static void loadClusters(GameDetailActivity activity) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(activity)
                .api("api_android/EasyPlay/getClusters?appId=" + activity.ydwId)
                .request(new HttpCallback<>(new ClusterListListener(activity, tag)));
    }


    /**
     * clusterIds is passed through as one string, in whatever format the caller built.
     */
    public static void applyEasyPlay(GameDetailActivity activity, String appId, String clusterIds) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity)
                .api(new EasyPlayApplyApi()
                        .setAppId(appId)
                        .setClusterIds(clusterIds))
                .request(new HttpCallback<>(new EasyPlayApplyListener(activity, tag)));
    }

    /**
     * client and type are fixed at 0. The listener also receives appId so it can use it when the
     * reply arrives.
     */
    public static void connectEasyPlay(GameDetailActivity activity, String appId, String connectId, String deviceId) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity)
                .api(new EasyPlayConnectApi()
                        .setConnectId(connectId)
                        .setDeviceId(deviceId)
                        .setAppId(appId)
                        .setClient(0)
                        .setType(0))
                .request(new HttpCallback<>(new EasyPlayConnectListener(activity, tag, appId)));
    }

    public static void loadRank(GameDetailActivity activity) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity)
                .api("api_android/EasyPlay/getRank")
                .request(new HttpCallback<>(new QueueRankHttpListener(activity, tag)));
    }

    /**
     * The cover falls back to the user's figure URL when gameDetail is null or its url_addr is
     * empty. The name lookup still dereferences gameDetail, so gameDetail must be set before this
     * is called. The dialog is shown directly and is not stored or passed through DialogManager.
     */
    public static void startQueue(GameDetailActivity activity, int rank) {
        String cover = activity.gameDetail != null && !TextUtils.isEmpty(activity.gameDetail.getUrl_addr())
                ? activity.gameDetail.getUrl_addr() : Constant.userInfo.getFigureurl();
        QueueGameEntity entity = new QueueGameEntity(
                activity.gameDetail.getGame_name(), cover, rank, rank == 0);
        QueueDialog queueDialog = new QueueDialog(activity, entity);
        queueDialog.listener = new GameDetailDialogListener2(activity);
        queueDialog.show();
    }

    /**
     * rechargeDialog is dismissed by the Recharge event; rechargeTipDialog holds the dialog built
     * in onClick when game time is used up.
     */
    public BottomDialog rechargeDialog;
    public BottomDialog rechargeTipDialog;
    /**
     * The extra keys do not follow the parameter names. channelId goes to "appId", appId to
     * "packageName", playTime to "totalTime", totalTime to "surplusTime" and playedTime to
     * "overTime". "groupId" is fixed at -1 and "onlineTime" at 3600.
     */
    public static void startVideoPlay(GameDetailActivity activity, int channelId, String appId, long playTime, long totalTime, long playedTime) {
        Intent intent = new Intent(activity.getContext(), VideoPlayActivity.class);
        intent.putExtra("groupId", -1);
        intent.putExtra("appId", channelId);
        intent.putExtra("packageName", appId);
        intent.putExtra("onlineTime", 3600);
        intent.putExtra("totalTime", playTime);
        intent.putExtra("surplusTime", totalTime);
        intent.putExtra("overTime", playedTime);
        activity.startActivity(intent);
    }
    /**
     * Countdown paused in onPause, restarted in onResume and finished in onDestroy; null means no
     * countdown, and every lifecycle hook checks for that.
     */
    public CountdownController controller;
    public static void recordGameStart(GameDetailActivity activity) {
        // Clears the shared EasyConfig params before the request, so nothing set earlier is sent
        // with it.
        EasyConfig.getInstance().getParams().clear();
        Thread.currentThread().getStackTrace()[2].getMethodName();
        // Name and picture are sent as empty strings when gameDetail is null.
        EasyHttp.post(activity)
                .api(new RecordGameApi()
                .setGame_id(activity.gameId)
                .setGame_name(activity.gameDetail != null ? activity.gameDetail.getGame_name() : "")
                .setGame_pic(activity.gameDetail != null ? activity.gameDetail.getUrl_addr() : "")
                .setType(1))
                .request(new HttpCallback<>(new GameDetailListener(activity)));
    }
    /**
     * Sends the same RecordGameApi fields as recordGameStart, but passes the reply to
     * GameDetailResultListener.
     */
    public static void recordGameStop(GameDetailActivity activity) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        EasyHttp.post(activity)
                .api(new RecordGameApi()
                .setGame_id(activity.gameId)
                .setGame_name(activity.gameDetail != null ? activity.gameDetail.getGame_name() : "")
                .setGame_pic(activity.gameDetail != null ? activity.gameDetail.getUrl_addr() : "")
                .setType(1))
                .request(new HttpCallback<>(new GameDetailResultListener(activity)));
    }
    /**
     * Holds the queue dialog created by showQueueDialog.
     */
    public BottomDialog queueDialog;
    /**
     * Unlike startQueue, this reads the name from the gameName field, so it does not need
     * gameDetail. It passes both index and rank, and keeps the created dialog in queueDialog
     * before showing it through DialogManager.
     */
    public static void showQueueDialog(GameDetailActivity activity, int rank, int index) {
        String cover = activity.gameDetail != null
                && !TextUtils.isEmpty(activity.gameDetail.getUrl_addr())
                ? activity.gameDetail.getUrl_addr()
                : Constant.userInfo.getFigureurl();
        QueueGameEntity entity = new QueueGameEntity(activity.gameName, cover, index, rank, rank == 0);
        QueueDialog queueDialog = new QueueDialog(activity.getContext(), entity);
        queueDialog.listener = new QueueDialogListener(activity);
        activity.queueDialog = queueDialog.create();
        DialogManager.getInstance(activity).show(activity.queueDialog);

    }
    /**
     * Name shown in the queue dialog built by showQueueDialog.
     */
    public String gameName;
    /**
     * Built when the activity object is constructed, before onCreate has run, so QueueAudioPlayer
     * receives an activity that is not yet created.
     */
    public QueueAudioPlayer audioPlayer = new QueueAudioPlayer(this);

}
