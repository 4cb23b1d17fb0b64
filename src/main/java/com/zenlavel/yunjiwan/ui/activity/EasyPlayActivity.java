/*
 * Runs a streamed remote desktop session. initData reads the connection details that start2 packs
 * into the intent, connects the RemoteDesktopView, and routes on-screen keyboard and keymapper
 * input to it. The view's connection callbacks post codes 100, 101 or 102 to handler. Success also
 * posts a heartbeat event to onMainThread, and both paths recreate the two CountdownController
 * fields and send a HeartbeatBean over the static WebSocketClient.channel. Disconnect paths send a
 * CheckBean and close that channel three seconds later. releaseSession and releaseAndFinish post a
 * release request and only stop the view and finish the activity when the server replies with code
 * 0.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.EasyPlayReleaseApi;
import com.zenlavel.yunjiwan.api.saveOrderApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.CheckBean;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.HeartbeatBean;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.galririx.cloudgamesdk.Interface.IRemoteDesktopCallBack;
import com.galririx.cloudgamesdk.view.RemoteDesktopView;
import com.galririx.cloudgamesdk.view.keyboard.WindowKeyboardView;
import com.galririx.cloudgamesdk.view.tincorekeymapper.KeymapperView;
import com.galririx.cloudgamesdk.view.tincorekeymapper.OperationButton;

import app.imageutil.BottomDialog;
import app.websocket.WebSocketClient;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageloader.SharedPrefsHelper;
import app.countdown.CountdownController;
import app.countdown.CountdownState;
import app.ui.callback.CountDownCallback;
import app.ui.callback.EasyPlayCountdownListener;
import app.ui.callback.EasyPlayCountdownListener2;
import app.ui.callback.EasyPlayListener;
import app.ui.callback.EasyPlayTimerListener;
import app.ui.callback.EditModeClickListener;
import app.ui.callback.ExitConfirmListener;
import app.ui.callback.KeyboardToggleListener;
import app.ui.callback.KeymapperToggleListener;
import app.ui.callback.RechargePopupListener;
import app.ui.callback.RechargeTaskClickListener;
import app.ui.callback.RemoteKeyboardListener;

/**
 * Extends MActivity, which declares the initData, getLayoutId, onMainThread and status-bar hooks
 * overridden here and supplies the toast helper used throughout.
 */
public class EasyPlayActivity extends MActivity  {
    @BindView(R.id.iv_close)
    public ImageView iv_close;


    /**
     * Short countdown recreated on each connection: 30 seconds from handler case 100, 60 seconds
     * from the heartbeat event. It is the only timer that onPause and onResume pause and restart,
     * and most event branches finish it.
     */
    public CountdownController countdownTimer;
    /**
     * Overwritten by each showRechargeDialog call, so it holds only the most recently built
     * dialog.
     */
    public BottomDialog rechargeDialog;
    @BindView(R.id.remoteView)
    public RemoteDesktopView remoteView;
    //虚拟键盘
    @BindView(R.id.softKeyboard)
    public WindowKeyboardView keyboard_view;
    // 虚拟手柄
    @BindView(R.id.virtualKeymapper)
    public KeymapperView keymapper_view;
    /**
     * Its click listener, KeymapperToggleListener, receives this activity and is attached at the
     * end of initData.
     */
    @BindView(R.id.tv_handle)
    public TextView tv_handle;

    /**
     * Its click listener, KeyboardToggleListener, receives this activity and is attached at the
     * end of initData.
     */
    @BindView(R.id.tv_soft)
    public TextView tv_soft;

    /**
     * Its click listener, EditModeClickListener, receives this activity and is attached at the end
     * of initData.
     */
    @BindView(R.id.tv_handledit)
    public TextView tv_handledit;

    /**
     * Made visible whenever a timer pair starts and hidden again by handler cases 101 and 102.
     */
    @BindView(R.id.tv_time)
    public TextView tv_time;


    /**
     * The device and token fields are filled from intent extras in initData and reused by the
     * release request, where token is sent as the connect id.
     */
    public String deviceIp;
    public int devicePort;
    public String deviceId;
    public String appId;
    public String token;
    /**
     * Written only by the remote view callbacks. onDestroy and the release replies call
     * remoteView.stop() only while it is true.
     */
    public boolean connected;
    public static final int zero = 0;
    /**
     * Open-ended timer of Long.MAX_VALUE milliseconds ticking every second. Its listener is
     * CountDownCallback when started from handler case 100 and EasyPlayTimerListener when started
     * from the heartbeat event.
     */
    public CountdownController sessionTimer;
    /**
     * 设置虚拟按键
     */
    public String virtualHandle;

    /**
     * 初始化
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData() {
        // All setup shares one try block, so an exception in any step skips every later step,
        // including the input listeners and button wiring, and is only printed.
        try {
            //注册
            EventBusUtils.register(this);

            Intent intent = getIntent();
            deviceIp = intent.getStringExtra("deviceIp");
            deviceId = intent.getStringExtra("deviceId");
            appId = intent.getStringExtra("appId");
            // A missing game_id yields -1, which saveOrder treats as no order to record.
            gameId = intent.getIntExtra("game_id", -1);

            // The layout request reads appId, so it has to run after appId is read above. Its
            // reply arrives asynchronously and may land after the connection has already
            // succeeded.
            loadVirtualHandle();
            // A missing port yields 0, which is passed unchanged to the connection parameters.
            devicePort = intent.getIntExtra("devicePort", 0);
            token = intent.getStringExtra("token");
            // Releasing and finishing happen on the main thread at once, while a background thread
            // reports the close. That thread touches only the static channel and shared
            // preferences, so it keeps running after the activity finishes.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    /**
                     * 关闭上报时间
                     */
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // A CheckBean gets the stored AccessCode only when one exists. It
                                // is sent, the thread waits 3000 ms, and then the shared channel
                                // is closed. Any exception, including one from send or close, is
                                // only printed.
                                CheckBean check = new CheckBean();
                                String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                                if(AccessCode!=null && AccessCode.length()>0){
                                    check.setfrom_id(AccessCode);
                                }
                                WebSocketClient.channel.send(check.toString());
                                Thread.sleep(3000);
                                WebSocketClient.channel.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();



                    Logger.d("=====iv_close.setOnClickListener will release... ");
                    // releaseSession only posts the request. finish runs without waiting for the
                    // reply, so the reply's own stop and finish calls find the activity already
                    // finishing.
                    releaseSession();
                    finish();
                }
            });

            // A missing ip or token arrives as null here.
            RemoteDesktopView.ConfigParameter parameter = new RemoteDesktopView.ConfigParameter();
            parameter.ip = deviceIp;
            parameter.port = devicePort;
            parameter.token = token;
            Logger.d("EasyHttp initData, ip = " + parameter.ip + ", port = " + parameter.port);

            // Only the SDK's IllegalStateException is caught here. Any other exception jumps to
            // the outer catch and skips the callbacks and input wiring below.
            try {
                // Adds 50 pixels of padding at the start and end edges of the remote view before
                // it is initialised.
                remoteView.setPaddingRelative(50,0,50,0);
                //初始化
                remoteView.init();
                //连接参数配置
                remoteView.setParameter(parameter);
                //连接指定的PC
                remoteView.connect();
            } catch (com.galririx.cloudgamesdk.exception.IllegalStateException e) {
                e.printStackTrace();
            }


            //设置远端 PC 桌面相关的回调接口 (setCallBack)
            remoteView.setCallBack(new IRemoteDesktopCallBack() {
                @Override
                public void OnConnectFail() {
                    connected = false;
                    EasyPlayActivity.this.handler.sendEmptyMessage(101);//失败 ~ 云桌面连接失败

                    Logger.d("OnConnectFail");
                    finish();
                }

                @Override
                public void OnConnectInterrupted() {
                    connected = false;
                    Logger.d("OnConnectInterrupted");

                    EasyPlayActivity.this.handler.sendEmptyMessage(102);//中断 ~ 云桌面连接中断
                    //中断后退出页面
                    finish();
                }

                @Override
                public void OnConnectSuccess() {
                    connected = true;
                    Logger.d("OnConnectSuccess");

                    //如果已经连接 进行上报时间
                    EventMessage<Object> build = new EventMessage.Builder<>().setCode(Constant.heartbeatMsg).create();
                    EventBusUtils.post(build);

                    //成功  将启动心跳
                    EasyPlayActivity.this.handler.sendEmptyMessage(100);
                }

                @Override
                public void onConfigurationChanged(int i) {
                    Logger.d("onConfigurationChanged= " + i);
                }

                @Override
                public void onKeyboardShowChange() {
                    Logger.d("onKeyboardShowChange");

                    keyboard_view.setVisibility(keyboard_view.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                }

                @Override
                public void onKeyboardShowChange(boolean b) {
                    Logger.d("onKeyboardShowChange");

                    keyboard_view.setVisibility(b?View.VISIBLE:View.GONE);
                }
            });


            // Converts the sp_6 dimension from pixels back to sp, then rounds by adding 0.5 before
            // the int cast. For example, 18 px at a scaledDensity of 3.0 gives 6 + 0.5 = 6.5,
            // which truncates to a text size of 6.
            keyboard_view.setTextSize((int) ( getContext().getResources().getDimension(R.dimen.sp_6) / getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F));
            //虚拟手柄
            keymapper_view.setKeyboardActionListener(new KeymapperView.KeyboardActionListener() {
                @Override
                public void OnEditModeClick(OperationButton operationButton) {

                }

                // Joypad events are forwarded unchanged to the remote view.
                public void OnJoypadKeyAction(int keyCode, int keyValue, int operation) {
                    remoteView.sendXboxJoypad(keyCode, keyValue, operation);
                }
                //虚拟键盘事件
                public void OnKeyboardAction(boolean press, short key_vk_code, int key_char) {
                    // Every key press and release is forwarded with the last two arguments set to
                    // zero. A release whose key_char is -1 also toggles the on-screen keyboard, so
                    // that key works as its show/hide switch.
                    remoteView.sendKeyboard(press, key_vk_code, key_char, (short)0, 0);
                    if((!press) && (key_char == -1)) {
                        Log.d("KeyTrace", "key: ");
                        keyboard_view.setVisibility(keyboard_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    } else {
                        Log.d("KeyTrace", "else: ");
                    }

                }

                public void OnMouseKeyAction(boolean press, int mouse_key_type, int abs_x_pos, int abs_y_pos) {
                    // Mouse types 4 and 5 become one wheel step of +1.0 or -1.0 on the first axis.
                    // They are sent only on press, so one tap gives exactly one step. Every other
                    // type is forwarded to sendMouseKey for both press and release.
                    if(mouse_key_type == 4) {
                        if(!press) return;
                        remoteView.sendMouseWheel(1.0f, 0.0f);
                    }
                    else if(mouse_key_type == 5) {
                        if(!press) return;
                        remoteView.sendMouseWheel(-1.0f, 0.0f);
                    }
                    else {
                        remoteView.sendMouseKey(press, mouse_key_type, abs_x_pos, abs_y_pos);
                    }
                }
            });

            //虚拟点击事件
            keyboard_view.setKeyboardActionListener(new RemoteKeyboardListener(this));
            //虚拟手柄
            tv_handle.setOnClickListener(new KeymapperToggleListener(this));
            //虚拟键盘
            tv_soft.setOnClickListener(new KeyboardToggleListener(this));
            //编辑虚拟手柄
            tv_handledit.setOnClickListener(new EditModeClickListener(this));


        } catch (Exception e) {

            // Any setup failure is only printed, and the activity stays open with whatever wiring
            // finished before the exception.
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, which is the main thread. This lets the SDK callbacks post UI work from whatever
     * thread they run on.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 100://成功

                    try {
                        // The old timers are finished before new ones are created, so a reconnect
                        // or the heartbeat path does not leave two controllers ticking.
                        if (sessionTimer != null) sessionTimer.finish(true);
                        if (countdownTimer != null) countdownTimer.finish(true);
                        sessionTimer = new CountdownController(Long.MAX_VALUE, 1000);
                        sessionTimer.listener = new CountDownCallback(EasyPlayActivity.this, Long.MAX_VALUE);
                        sessionTimer.start();
                        //倒计时30秒

                        countdownTimer = new CountdownController(30*1000, 1000);
                        // The 30000 ms countdown ticks every 1000 ms, about 30 ticks, with
                        // EasyPlayCountdownListener2. The heartbeat path instead uses 60000 ms
                        // with EasyPlayCountdownListener.
                        countdownTimer.listener = new EasyPlayCountdownListener2(EasyPlayActivity.this);
                        countdownTimer.start();
                        tv_time.setVisibility(View.VISIBLE);


                        // virtualHandle is null until loadVirtualHandle's reply sets it, and
                        // becomes "defalut" on a failure or non-zero code. Both cases load
                        // Constant.defaultHandle; otherwise the fetched JSON layout string is
                        // applied.
                        if(virtualHandle == null || virtualHandle.equals("defalut")) {
                            keymapper_view.setLayoutToJsonString(Constant.defaultHandle);

                        } else {
                            keymapper_view.setLayoutToJsonString(virtualHandle);
                        }
                        //上报时间
                        HeartbeatBean heartbeatBean =  new HeartbeatBean();
                        // game_type is fixed at 1 for both the heartbeat here and the order posted
                        // by saveOrder.
                        heartbeatBean.setGame_type(1);
                        String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                        if(AccessCode!=null && AccessCode.length()>0){
                            heartbeatBean.setfrom_id(AccessCode);
                        }
                        // When the channel is closed, initWebSocket is called and the heartbeat is
                        // sent straight after it returns. Any exception from that send is printed
                        // by the catch below, and the timers started above keep running.
                        if (WebSocketClient.channel.isOpen()) {
                            WebSocketClient.channel.send(heartbeatBean.toString());
                        } else {
                            AppApplication.instance.initWebSocket();
                            WebSocketClient.channel.send(heartbeatBean.toString());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                // Failure only shows a toast and hides the timer text. Unlike case 102, no release
                // request is sent and the channel is left open.
                case 101://失败  云桌面连接失败
                    try {
                        toast("云桌面连接失败");
                        Logger.d("=====case 101://失败 云桌面连接失败 will release... ");
                        // tv_time is null-checked here but not in case 102.
                        if (tv_time != null)
                            tv_time.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Interruption hides the timer, sends the release request, and starts the same
                // CheckBean-then-close thread used by the close button.
                case 102://中断  云桌面连接中断
                    try {
                        toast("云桌面连接中断");
                        Logger.d("=====case 102://中断 云桌面连接中断 will release... ");
                        tv_time.setVisibility(View.GONE);
                        releaseSession();

                        //断线关闭上报时间
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    CheckBean check = new CheckBean();
                                    String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                                    if(AccessCode!=null && AccessCode.length()>0){
                                        check.setfrom_id(AccessCode);
                                    }
                                    WebSocketClient.channel.send(check.toString());
                                    Thread.sleep(3000);
                                    WebSocketClient.channel.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public boolean hasInitialized = false;

    @Override
    public void onDestroy() {
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregister(this);
        }


        if (countdownTimer != null) countdownTimer.finish(true);
        if (sessionTimer != null) sessionTimer.finish(true);
        if(connected) {
            // 释放资源
            remoteView.stop();
        }
        super.onDestroy();
    }

    /**
     * 云手机回收 上报播放时间
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onMainThread(EventMessage event) {
        super.onMainThread(event);
        try {
            Log.d("onMainThreadEasyHttp", "onMainThread onMainThread");
            if (event != null) {
                if (Constant.heartbeatMsg == event.getCode()) {//如果已经连接 启动云手机心跳
                    // initWebSocket is called on every heartbeat event, and again in the else
                    // branch below if the channel is still not open.
                    AppApplication.instance.initWebSocket();
                    //上报时间
                    HeartbeatBean heartbeatBean = new HeartbeatBean();
                    heartbeatBean.setGame_type(1);
                    String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                    if(AccessCode!=null && AccessCode.length()>0){
                        heartbeatBean.setfrom_id(AccessCode);
                    }
                    if (WebSocketClient.channel.isOpen()) {
                        WebSocketClient.channel.send(heartbeatBean.toString());
                    } else {
                        AppApplication.instance.initWebSocket();
                        WebSocketClient.channel.send(heartbeatBean.toString());
                    }
                    // Records the play order before the timers restart. Once a save succeeds,
                    // gameId becomes -1 and later heartbeat events skip the request.
                    saveOrder();
                    Log.d("onMainThreadEasyHttp", " will countdownTimesMsg");
                    if (sessionTimer != null) sessionTimer.finish(true);
                    if (countdownTimer != null) countdownTimer.finish(true);
                    sessionTimer = new CountdownController(Long.MAX_VALUE, 1000);
                    sessionTimer.listener = new EasyPlayTimerListener(EasyPlayActivity.this, Long.MAX_VALUE);
                    sessionTimer.start();
                    // The countdown is 1*60*1000 = 60000 ms ticking every 1000 ms, twice the
                    // length of the one in handler case 100.
                    countdownTimer = new CountdownController(1*60*1000, 1000);
                    countdownTimer.listener = new EasyPlayCountdownListener(EasyPlayActivity.this);
                    countdownTimer.start();
                    tv_time.setVisibility(View.VISIBLE);

                    if(virtualHandle == null || virtualHandle.equals("defalut")) {
                        keymapper_view.setLayoutToJsonString(Constant.defaultHandle);

                    } else {
                        keymapper_view.setLayoutToJsonString(virtualHandle);
                    }


                } else if (1010 == event.getCode()) {
                    // Code 1010 stops the countdown, requests release, starts the channel-close
                    // thread, and shows the recharge dialog while the request is still pending. On
                    // a code 0 reply, releaseAndFinish finishes the activity even with its flag
                    // false.
                    Logger.d("=====(1010 == event.getCode()) will release");
                    if (countdownTimer != null) countdownTimer.finish(true);
                    releaseAndFinish(false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                CheckBean check = new CheckBean();
                                String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                                if(AccessCode!=null && AccessCode.length()>0){
                                    check.setfrom_id(AccessCode);
                                }
                                WebSocketClient.channel.send(check.toString());
                                Thread.sleep(3000);
                                WebSocketClient.channel.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    showRechargeDialog();
                } else if (1002 == event.getCode()) {
                    // Codes 1002 and 1003 only finish the countdown. The session timer keeps
                    // running, and nothing is released or finished.
                    if (countdownTimer != null) countdownTimer.finish(true);

                } else if (1003 == event.getCode()) {
                    if (countdownTimer != null) countdownTimer.finish(true);

                } else if (1004 == event.getCode()) {//用户包夜时长已经用完
                    // Code 1004 stops the countdown, sends the release request and closes the
                    // channel. Unlike 1010, it shows no recharge dialog.
                    Logger.d("=====igetGameStatus( else if (1004 == code) {//用户包夜时长已经用完  will release... ");
                    if (countdownTimer != null) countdownTimer.finish(true);
                    releaseSession();
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                CheckBean check = new CheckBean();
                                String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                                if(AccessCode!=null && AccessCode.length()>0){
                                    check.setfrom_id(AccessCode);
                                }
                                WebSocketClient.channel.send(check.toString());
                                Thread.sleep(3000);
                                WebSocketClient.channel.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else if (1005 == event.getCode()) {
                    // Code 1005 stops the countdown, shows a toast and closes the channel. It
                    // sends no release request and does not finish the activity.
                    if (countdownTimer != null) countdownTimer.finish(true);
                    toast("登录异常（请重新连接游戏）");
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                CheckBean check = new CheckBean();
                                String AccessCode = SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", "");
                                if(AccessCode!=null && AccessCode.length()>0){
                                    check.setfrom_id(AccessCode);
                                }
                                WebSocketClient.channel.send(check.toString());
                                Thread.sleep(3000);
                                WebSocketClient.channel.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (1012 == event.getCode()) {
                    // Code 1012 stops the countdown and finishes at once, without a release
                    // request or a channel close.
                    if (countdownTimer != null) countdownTimer.finish(true);
                    finish();
                } else if (1007 == event.getCode()) {
                    // Code 1007 only sends the release request. The countdown is not stopped here,
                    // so it runs until the reply finishes the activity.
                    Logger.d("===== else if (1007 == event.getCode()   will release... ");
                    releaseSession();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        if (countdownTimer != null) {
            if (countdownTimer.timer != null && countdownTimer.state == CountdownState.START) {
                // 暂停计时器
                countdownTimer.cancelTimer();

                countdownTimer.state = CountdownState.PAUSE;
            }
        }
    }

    @Override
    public void onResume() {
        // Calls start only on a countdown that onPause left in PAUSE. A countdown in any other
        // state, or a missing one, is left alone.
        super.onResume();
        if (countdownTimer != null) {

            if (countdownTimer.state == CountdownState.PAUSE && countdownTimer.state == CountdownState.PAUSE) {
                countdownTimer.start();
            }
        }
    }


    /**
     * 释放云手机资源
     */
    public final void releaseSession() {
        // callerTag is a method name read from the current thread's stack and is used only in the
        // success log line.
        try {
            String callerTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            EasyPlayReleaseApi easyPlayReleaseApi = new EasyPlayReleaseApi();
            // The release request carries appId, token as the connect id, and deviceId, all as
            // read from the intent in initData.
            EasyHttp.post(AppApplication.instance)
                    .api(easyPlayReleaseApi
                            .setAppId(appId)
                            .setConnectId(token)
                            .setDeviceId(deviceId)
                    )
                    .request(new HttpCallback<>(new OnHttpListener() {

                        @Override
                        public void onSucceed(Object data) {
                            try {
                                String methodTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                                Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), callerTag + "" + methodTag + ": " + new EasyPlayReleaseApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), data.toString());
                                // A reply without a code field makes getInteger return null, and
                                // the unboxing throws. The outer catch prints that, and the
                                // activity stays open.
                                JSONObject jsonObject = JSON.parseObject(data.toString());
                                int code = jsonObject.getInteger("code");
                                String msg = jsonObject.getString("msg");
                                // A non-zero code shows the server's msg and leaves the activity
                                // and remote view running.
                                if (code != 0) {
                                    toast(msg);
                                    Logger.d(msg);
                                } else {//OK
                                    try {
                                        // The view is stopped only if it connected and is still
                                        // enabled and shown. finish runs whether or not stop
                                        // throws.
                                        if (connected) {
                                            //销毁连接
                                            if (remoteView != null && remoteView.isEnabled() && remoteView.isShown())
                                                remoteView.stop();
                                        }
                                        finish();
                                    } catch (Exception e) {
                                        finish();
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A network failure is only logged. The activity stays open unless the
                            // caller has already finished it.
                            Logger.d(e.getMessage());
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放云手机资源
     */
    public final void releaseAndFinish(boolean finish) {
        // Sends the same request and handles the reply the same way as releaseSession. Without the
        // outer try, an exception while building or sending the request reaches the caller.
        String callerTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyPlayReleaseApi easyPlayReleaseApi = new EasyPlayReleaseApi();
        EasyHttp.post(AppApplication.instance)
                .api(easyPlayReleaseApi
                        .setAppId(appId)
                        .setConnectId(token)
                        .setDeviceId(deviceId)
                )
                .request(new HttpCallback<>(new OnHttpListener() {


                    @Override
                    public void onSucceed(Object data) {
                        try {
                            String methodTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), callerTag + "" + methodTag + ": " + new EasyPlayReleaseApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), data.toString());
                            JSONObject jsonObject = JSON.parseObject(data.toString());
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            if (code != 0) {
                                toast(msg);
                                Logger.d(msg);
                            } else {
                                try {
                                    try {
                                        if (connected) {

                                            if (remoteView != null && remoteView.isEnabled() && remoteView.isShown())
                                                remoteView.stop();
                                        }
                                        finish();
                                    } catch (Exception e) {
                                        finish();
                                        e.printStackTrace();
                                    }
                                    // A true flag only adds another finish call after the one the
                                    // block above already made on this path.
                                    if (finish)
                                        finish();
                                } catch (Exception e) {
                                    finish();
                                    e.printStackTrace();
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
     * 充值 好的 和取消
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void showRechargeDialog() {
        // Builds a centred dialog from dialog_recharge that cannot be cancelled, wires its three
        // buttons to listeners that hold this activity, stores it in rechargeDialog, and shows it
        // through DialogManager.
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_recharge);
        builder.setAnimStyle(R.style.ScaleAnimStyle);
        builder.setGravity(Gravity.CENTER);
        // Adds the shared EasyPlayListener.instance to the builder's dismiss listeners.
        builder.dismissListeners.add(EasyPlayListener.instance);
        builder.setOnClickListener(R.id.tv_recharge_no, new ExitConfirmListener(this));
        builder.setOnClickListener(R.id.tv_recharge_ok, new RechargePopupListener(this));
        builder.setOnClickListener(R.id.tv_recharge_task, new RechargeTaskClickListener(this));
        builder.setCancelable(false);
        rechargeDialog = builder.build();
        DialogManager.getInstance(EasyPlayActivity.this).show(rechargeDialog);
        TextView tv_recharge_no = (TextView) rechargeDialog.getContentView().findViewById(R.id.tv_recharge_no);
        TextView tv_recharge_ok = (TextView) rechargeDialog.getContentView().findViewById(R.id.tv_recharge_ok);
        TextView tv_recharge_task = (TextView) rechargeDialog.getContentView().findViewById(R.id.tv_recharge_task);
    }


    /**
     * Packs the connection details under the extra keys that initData reads back, so the key names
     * in both places must match. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android
     * requires to start an activity from outside an activity context.
     */
    public static void start2(Context context, String ip, int port, String token, String appId,
                              String deviceId, int game_id) {
        Intent intent = new Intent(context, EasyPlayActivity.class);
        intent.putExtra("deviceIp", ip);
        intent.putExtra("devicePort", port);
        intent.putExtra("token", token);
        intent.putExtra("appId", appId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("game_id",game_id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_game;
    }

    //==============================虚拟按键===============================

    /**
     * 加载虚拟按键
     */
    public final void loadVirtualHandle() {
        // Skips the request once the activity is finishing. On a code 0 reply with a data object,
        // virtualHandle becomes its value string. Code 0 without data leaves virtualHandle
        // unchanged. A non-zero code, a parse exception or a network failure sets "defalut", which
        // the timer-start branches map to the default layout.
        if(isFinishing()) return;
        String callerTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // appId is appended to the query as it is, so a null appId produces id=null in the path.
        EasyHttp.get(EasyPlayActivity.this).api(new StringBuilder().append("yunjiwan/Index/getRedis?id=").append(appId).toString()).request(new HttpCallback<>(new OnHttpListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSucceed(Object data) {
                try {
                    String methodTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                    Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), callerTag + "" + methodTag + ": " + "yunjiwan/Index/getRedis?id=" + appId, Thread.currentThread().getStackTrace()[2].getLineNumber(), data.toString());
                    // An empty reply returns early and leaves virtualHandle unchanged, so the
                    // default layout is used unless an earlier value exists.
                    if(TextUtils.isEmpty(data.toString()))
                        return;
                    JSONObject jsonObject = JSON.parseObject(data.toString());
                    int code = jsonObject.getInteger("code");
                    if(code == 0) {
                        JSONObject jsq = jsonObject.getJSONObject("data");
                        if(jsq!=null){
                            virtualHandle = jsq.getString("value");
                            Log.d("EasyPlayActivity.java1080", "EasyHttp VirtualHandle: " + virtualHandle);
                        }
                    }
                    else {
                        virtualHandle = "defalut";
                    }
                } catch (Exception e) {
                    virtualHandle = "defalut";
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Exception e) {
                virtualHandle = "defalut";
                Logger.d(e.getMessage());
            }
        }));

    }

    /**
     * A value of -1 means there is no order to record. It comes from a missing game_id extra or
     * from a successful save.
     */
    public int gameId;
    public final void saveOrder() {
        // Posts game_id with game_type 1. A code 0 reply sets gameId to -1 so later heartbeats
        // skip the call. A non-zero code shows the server's message and keeps gameId, so the next
        // heartbeat event tries again.
        if(gameId == -1) return;

        String callerTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        saveOrderApi saveOrderApi = new saveOrderApi();

        EasyHttp.post(this)
                .api(
                        saveOrderApi
                                .setGame_id(gameId)
                                .setGame_type(1)
                )
                .request(new HttpCallback<>(new OnHttpListener() {


                    @Override
                    public void onSucceed(Object data) {
                        try {
                            String methodTag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), callerTag + "" + methodTag + ": " + new saveOrderApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), data.toString());
                            JSONObject jsonObject = JSON.parseObject(data.toString());
                            int code = jsonObject.getInteger("code");
                            if(code == 0) {
                                gameId = -1;
                            }
                            else {
                                String msg = jsonObject.getString("msg");
                                toast( msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed, or one that lacks a code, only shows
                            // a toast and leaves gameId unchanged.
                            toast("记录App安装下载卸载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure shows a connectivity toast and keeps gameId, so the
                        // next heartbeat event retries the save.
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }


    /**
     * The empty override makes Back do nothing. The close button, which releases the session and
     * reports the close, is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // 隐藏状态栏
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    /**
     * Clicks on the title and the right title action are ignored during a session.
     */
    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

}
