/*
 * Runs a cloud game session screen. initData reads time allowances and device details from the
 * launching intent, starts a countdown for non-members and asks PlayMCISdkManager to connect the
 * device, passing results to DeviceConnectResponseListener. Back presses report minutes used
 * through RecordTimeOverApi and then call requestRedOut. releasePlayer or onDestroy stop and
 * release sdkManager, disconnect the device and stop the countdown. Recharge events re-query
 * connection status and user rights; SDK callbacks mostly log under the tag redSing, and a
 * disconnect shows an error dialog.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.nortetec.commonplaysdk.PlayMCISdkManager;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterface;
import com.nortetec.play.MCISdkView;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.view.PlayerCountdownView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.RecordTimeOverApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;

import app.config.ApiConfig;
import app.ui.callback.ConnectStatusListener;
import app.ui.callback.DeviceConnectParams;
import app.ui.callback.DeviceConnectResponseListener;
import app.ui.callback.RedOutListener;
import app.ui.callback.VideoCountdownListener;
import app.ui.callback.VideoPlayContext;
import app.imageloader.AppUtils;
import app.ui.dialog.NoticeDialog;

import java.util.HashMap;

/*
 * @desc 云游戏播放器
 */
public class VideoPlayActivity extends MActivity implements PlaySdkCallbackInterface {


    public static final String TAG = VideoPlayActivity.class.getSimpleName();
    public long startTimeMinutes;    // 开始时间
    /**
     * Starts at 0 and is replaced in initData by the bundle's appId (1 when the key is missing).
     * Used by requestRedOut and disconnectDevice.
     */
    public int appId = 0;
    /**
     * Nothing in this class assigns it a non-null value. Every use checks for null, and both
     * release paths set it back to null so teardown runs once.
     */
    public PlayMCISdkManager sdkManager;
    @BindView(R.id.sdk_view)
    @SuppressLint("NonConstantResourceId")
    public MCISdkView mMCISdkView;
    @BindView(R.id.tv_countdown)
    public PlayerCountdownView countdownView;

    /**
     * The three time fields come from long intent extras defaulting to 0. surplusTime seeds the
     * countdown, and overTime is added to this session's minutes on back press.
     */
    public long surplusTime;    // 剩余时长（分钟）
    public long totalTime;      // 总时长
    public long overTime;       // 已使用时长
    /**
     * Taken from the bundle in initData; it is the code passed to disconnectDevice.
     */
    public String padCode;     //设备编号

    /**
     * Hides any dialog, stops and releases the SDK, disconnects the device for padCode and appId,
     * stops the countdown, then finishes. Because sdkManager is nulled here, onDestroy, which
     * follows finish, skips a second release and disconnect.
     */
    public static void releasePlayer(VideoPlayActivity activity) {
        activity.hideDialog();
        if (activity.sdkManager != null) {
            activity.sdkManager.stop();
            activity.sdkManager.release();

            PlayMCISdkManager.disconnectDevice(ApiConfig.HTTP_SIGN, activity.padCode, activity.appId, null);
            activity.sdkManager = null;
        }
        if (activity.countdownView != null) {
            // 停止云币倒计时
            activity.countdownView.stop();
            // countdownView is itself a Runnable, so removing it from its own queue drops any
            // pending run of it.
            activity.countdownView.removeCallbacks(activity.countdownView);
        }
        activity.finish();
    }

    /**
     * 请求红手指退出接口
     */
    public static void requestRedOut(VideoPlayActivity activity) {
        StringBuilder cc = new StringBuilder();
        // Element 2 is the caller of requestRedOut, e.g. "onSucceed()_" when reached from
        // reportTimeOver's callback. pre is passed to RedOutListener.
        String pre = cc.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_").toString();
        // A GET with appId as the appid query value; RedOutListener handles the whole reply.
        EasyHttp.get(activity).api("api_android/RedFinger/RedOut?appid=" + activity.appId).request(new HttpCallback<Object>(new RedOutListener(activity, pre)));
    }

    /**
     * 显示设备错误信息弹窗
     */
    public static void showErrorDialog(VideoPlayActivity activity, final int i, String error) {
        // The content is the message, a tab, then the code, e.g. "连接中断\t错误码：3" for disconnect code
        // 3. VideoPlayContext is set as the dialog's owner.
        NoticeDialog noticeDialog = new NoticeDialog<>(activity);
        noticeDialog.owner = new VideoPlayContext(activity);
        noticeDialog.titleView.setText(activity.getString(R.string.warm_prompt));
        noticeDialog.subContentView.setText(error + "\t错误码：" + i);
        noticeDialog.show();
    }

    @Override
    public void initData() {
        mMCISdkView.setClickable(true);
        // 获取开始时间
        startTimeMinutes = System.currentTimeMillis() / 1000 / 60;
        // startTimeMinutes, set just above, drops seconds by integer division, so a start at
        // second 59 and a back press two seconds later count as 1 minute. For the countdown,
        // surplusTime 30 gives 1800 seconds.
        surplusTime = getIntent().getLongExtra("surplusTime", 0);
        totalTime = getIntent().getLongExtra("totalTime", 0);
        overTime = getIntent().getLongExtra("overTime", 0);
        // Warns about mobile data use when AppUtils.getNetworkType returns 2.
        if (2 == AppUtils.getNetworkType(getContext())) {
            toast("当前为非WI-FI环境,请注意流量消耗");
        }

        // 非会员显示云币倒计时
        if (Constant.userInfo.getMember() == 0) {
            //设置倒计时总秒数
            countdownView.countdownSeconds = surplusTime * 60;
            // 启动倒计时
            countdownView.start();
            // The listener is assigned after start and has an empty body, so countdown events get
            // no handling here.
            countdownView.listener = new PlayerCountdownView.OnCountdownListener() {
            };
        } else {
            countdownView.setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing connects, appId stays 0 and padCode stays null.
        if (bundle != null) {
            // Defaults when absent: groupId -1, appId 1, onlineTime 60 * 60 = 3600, and the built-in
            // device to connect to.
            int groupId = bundle.getInt("groupId", -1);
            appId = bundle.getInt("appId", 1);
            long onlineTime = bundle.getLong("onlineTime", 60 * 60);
            String packageName = bundle.getString("packageName", "");
            // The field takes the raw value, which may be null, while the connect call below reads
            // the same key with a fallback.
            padCode = bundle.getString("padCode", null);
            Log.d("redSing", "padCode: " + bundle.getString("padCode", null) + " -- groupId: " + groupId + " -- mAppId: " + appId + " -- packageName: " + packageName);

            // 连接虚拟设备
            final DeviceConnectParams deviceConnectParams = new DeviceConnectParams(VideoPlayActivity.this, onlineTime, 15 * 1000, bundle.getString("padCode", "VM010143113055"), groupId, packageName);
            // DeviceConnectResponseListener receives the connect result together with packageName.
            // The params carry onlineTime and 15 * 1000 (15000).
            PlayMCISdkManager.connectDevice(ApiConfig.HTTP_SIGN, deviceConnectParams, new DeviceConnectResponseListener(this, packageName));
        }
    }

    @Override
    public void onMainThread(EventMessage message) {
        // The superclass handles the message first; a null message is then ignored.
        super.onMainThread(message);
        if (message == null) {
            return;
        }
        // Only the Recharge code is handled here.
        if (Constant.Recharge == message.getCode()) {   // 重置云币倒计时

            // 非会员显示云币倒计时
            if (Constant.userInfo.getMember() == 0) {

                // 用户连接云游戏
                StringBuilder cc = new StringBuilder();
                String pre = cc.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_").toString();
                // ConnectStatusListener handles the connection status reply.
                EasyHttp.post(this).api("yjwRecharge/CloudGame/getUserConnectStatus").request(new HttpCallback<Object>(new ConnectStatusListener(this, pre)));

                HeartbeatBean heartbeatBean = new HeartbeatBean();
                heartbeatBean.setGame_type(1);
                HashMap<String, Object> params = new HashMap<>();
                params.put("game_type", 1);
                // game_type 1 goes into the shared EasyConfig params just before checkUser is
                // issued. The map is cleared right after, so later requests do not carry it.
                EasyConfig.getInstance().setParams(params);
                // 检查用户权益
                StringBuilder cc2 = new StringBuilder();
                String pre2 = cc2.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_").toString();
                // VideoCountdownListener handles the checkUser reply with this activity.
                EasyHttp.post(this).api("yjwRecharge/CloudGame/checkUser").request(new HttpCallback<Object>(new VideoCountdownListener(this, pre2)));
                EasyConfig.getInstance().getParams().clear();
            } else {
                // 隐藏云币倒计时
                countdownView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sdkManager != null) {
            // SDK playback follows the activity lifecycle: paused here and resumed in onResume.
            // Both are skipped while sdkManager is null.
            sdkManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sdkManager != null) {

            sdkManager.resume();
        }
    }

    /**
     * Does not call super, so back does not close the screen directly. It reports time with redOut
     * true, which leads to requestRedOut.
     */
    @Override
    public void onBackPressed() {
        // Minutes crossed since startTimeMinutes, plus overTime. For example, start minute 1000,
        // now 1003 and overTime 5 give 8.
        long time = Math.round((System.currentTimeMillis() / 1000 / 60 - startTimeMinutes));
        time = overTime + time;    // 总花费时长

        // A session under a minute with no earlier usage yields 0, which is raised to 1.
        if (time <= 0) {
            time = 1;   // 保底1分钟
        }
        // 已经花费时长
        reportTimeOver(time, true);
    }

    /**
     * 接口统计时长
     *
     * @param time 时间 分钟
     */
    public final void reportTimeOver(long time, boolean redOut) {
        // Posts over_time and total_time through RecordTimeOverApi. On success, requestRedOut
        // follows only if redOut is true. On a logging error or a request failure it follows
        // regardless of redOut.
        StringBuilder cc = new StringBuilder();
        String pre = cc.append(Thread.currentThread().getStackTrace()[2].getMethodName()).append("()_").toString();
        EasyHttp.post(this).api(new RecordTimeOverApi().setOver_time(time).setTotal_time(totalTime)).request(new HttpCallback<Object>(new OnHttpListener() {
            @Override
            public void onSucceed(Object result) {
                try {
                    String className = Thread.currentThread().getStackTrace()[2].getFileName();
                    String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();

                    StringBuilder sb = new StringBuilder();
                    // The logged path comes from a fresh RecordTimeOverApi, not the instance that
                    // was sent.
                    Logger.d(className, sb.append(pre).append(methodName).append(": ").append(new RecordTimeOverApi().getApi()).toString(), lineNum, result.toString());
                    if (redOut) {
                        VideoPlayActivity.requestRedOut(VideoPlayActivity.this);
                    }
                } catch (Exception e) {
                    toast("设置使用时长数据异常");
                    VideoPlayActivity.requestRedOut(VideoPlayActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                //设置失败，请求一下红手指退出接口
                VideoPlayActivity.requestRedOut(VideoPlayActivity.this);
                toast("当前网络不可用,请检查您的网络连接");
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Same teardown as releasePlayer but without finish. After releasePlayer has run,
        // sdkManager is null, so the device is not disconnected twice.
        if (sdkManager != null) {
            sdkManager.stop();
            sdkManager.release();
            PlayMCISdkManager.disconnectDevice(ApiConfig.HTTP_SIGN, padCode, appId, null);
            sdkManager = null;
        }
        if (countdownView != null) {
            countdownView.stop();
            countdownView.removeCallbacks(countdownView);
        }
        // super.onDestroy runs last, after the SDK and countdown have stopped.
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 隐藏状态栏
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onConnected() {
        // PlaySdkCallbackInterface callbacks. Most only log their arguments under the tag redSing.
        Log.d("redSing", "onConnected");
    }

    @Override
    public void onReconnecting(int i) {
        Log.d("redSing", "onReconnecting i = " + i);
    }

    @Override
    public void onDisconnected(final int i) {
        Log.d("redSing", "onDisconnected i = " + i);
        // Posted through runOnUiThread so the dialog shows on the UI thread, whichever thread
        // delivers the callback. i becomes the error code in the message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorDialog(VideoPlayActivity.this, i, "连接中断");
            }
        });
    }

    @Override
    public void onRenderedFirstFrame(int i, int i1) {
        Log.d("redSing", "onRenderedFirstFrame i = " + i + ", i1 = " + i1);
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        Log.d("redSing", "onVideoSizeChanged i = " + i + ", i1 = " + i1);
    }

    @Override
    public void onPlayInfo(String s) {
        Log.d("redSing", "onPlayInfo s = " + s);
    }

    @Override
    public void onTransparentMsg(int i, int i1, int i2, String s, String s1) {
        // Only the first two ints are logged; the third int and both strings are dropped.
        Log.d("redSing", "onTransparentMsg i = " + i + ", i1 = " + i1);
    }

    @Override
    public void onSensorInput(int i, int i1) {
        Log.d("redSing", "onSensorInput i = " + i + ", i1 = " + i1);
    }

    /**
     * The screenshot and video-control callbacks have empty bodies.
     */
    @Override
    public void onGameScreenshots(String s, byte[] bytes) {

    }

    @Override
    public void onControlVideo(int i, int i1) {

    }

    @Override
    public void onScreenRotation(int i) {
        Log.d("redSing", "onScreenRotation i = " + i);
    }
}
