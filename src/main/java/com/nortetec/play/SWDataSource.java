/*
 * Connects Java code to a native streaming and remote-control client. It passes login and play
 * settings, touch, key, sensor, controller and message input, and video levels to native methods,
 * and it relays native events to a DataSourceListener. Events come in through postEventFromNative,
 * which first lets the shared NetworkChecker replace the error code and then posts a Message to an
 * EventHandler, where ConnectionState, Util and the listeners are updated. Stream format changes
 * come in through _onVideoStreamChanged and _onAudioStreamChanged, which build codec config data.
 * An optional no-input timeout runs on its own HandlerThread: input restarts a foreground or
 * background CountDownTimer, and when a timer finishes, the source stops and reports the timeout.
 */
package com.nortetec.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.nortetec.play.handler.HandlerRegistry;
import com.nortetec.play.log.MCILog;
import com.nortetec.play.report.CodecWatcher;
import com.nortetec.play.report.ErrorReporter;
import app.tools.log.builder.LogBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public class SWDataSource extends StreamPlayer implements KeyEventHandler {
    /**
     * Tick period, in milliseconds, for both timeout timers. onTick only logs, so this value
     * affects logging and nothing else.
     */
    private static final long COUNT_DOWN_INTERVAL = 1 * 1000;//倒计时间隔
    /**
     * Message codes understood by the handler that setNoOpsTimeOut builds. CREATE is always sent
     * before any RESET, so a reset never runs before the timers exist.
     */
    private static final int RESET_NO_OPS_TIMEOUT = 1;//重设计时器
    private static final int CREATE_NO_OPS_TIMEOUT = 0;//创建计时器
    /**
     * These type values go to onNoOpsTimeOut and Util.setErrCode, and they pick which timeout
     * length gets reported.
     */
    private static final int TYPE_FORE_GROUND_TIME_OUT = 2;//前台无操作超时
    private static final int TYPE_BACKGROUND_TIME_OUT = 1;//后台无操作超时

    /**
     * Divisor for the integer brightness sent by native code. For example, arg1 500000 becomes
     * 0.5f.
     */
    private static final float BASE_ONOUTPUTBRIGHT = 1E06F;
    private static final float INIT_VALUE_FLOAT = 0.0F;

    /**
     * Scan codes that requestBack, requestHome and requestMenu send through sendKeyEvent.
     */
    private static final int KEY_BACK = 158;
    private static final int KEY_HOME = 172;
    private static final int KEY_MENU = 139;

    /**
     * Action codes passed as the first argument of native_sendTouchEvent. SW_ACTION_CANCEL is also
     * reused as the key action for requestHome, requestMenu and requestBack.
     */
    private static final int SW_ACTION_DOWN = 0;
    private static final int SW_ACTION_UP = 1;
    private static final int SW_ACTION_MOVE = 2;
    private static final int SW_ACTION_CANCEL = 3;
    private static final int SW_ACTION_ROLLER = 4;

    /**
     * Receives every relayed event. Each use checks it for null, so events are dropped when it is
     * unset.
     */
    public DataSourceListener mListener = null;
    /**
     * Control address that overrides the one passed to setLoginParams. It is used only when the IP
     * is non-null and the port is greater than zero.
     */
    private String specificControlIp = null;
    private int specificPort = 0;
    /**
     * OnTouchEvent reads this to decide whether to forward secondary-pointer lifts. Only types 0
     * and 2 forward them.
     */
    private int mBusinessType = 0;//当前业务类型
    /**
     * Handler that delivers native events to the listener. It can be null, and then
     * postEventFromNative and _onVideoStreamChanged post nothing.
     */
    private SWDataSource.EventHandler mEventHandler = null;
    /**
     * The timeout lengths are stored in milliseconds. The timers are created and restarted only on
     * mTimeOutHandler's thread.
     */
    private TimeOutTimer mForeGroundCountDownTimer;
    private long mForeGroundTimeOut;
    private TimeOutTimer mBackgroundCountDownTimer;
    private long mBackgroundTimeOut;
    private Handler mTimeOutHandler;
    private HandlerThread mTimeOutHandlerThread;
    private static final String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";

    /**
     * After a valid video stream change, these hold the parameter sets as returned by
     * Util.addH264Heads.
     */
    public byte[] sps = null;
    public byte[] pps = null;
    /**
     * getRef returns this value as is.
     */
    private long mNativeContext = 0;
    private static final String MIMETYPE_VIDEO_AVC = "video/avc";

    /**
     * Static, so all instances share one checker. It is created by the first
     * setPlayParams(SWPlayInfo, ...) call that reaches it; until then, setLoginParams and
     * netCheckSetParams skip it.
     */
    private static NetworkChecker swNetworkCheck = null;

    /**
     * Binds the event handler to the calling thread's looper when that thread has one, and to the
     * main looper otherwise. Listener callbacks from EventHandler then run on that thread.
     * native_setup runs after mListener is set.
     */
    public SWDataSource(int id, final DataSourceListener l) {
        Looper looper;

        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }


        mListener = l;
        native_setup(id);
    }

    /**
     * Builds new VideoLevel objects on every call. Callers can therefore change them freely;
     * setVideoLevels overwrites their delay fields.
     */
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels() {
        return new SWPlayInfo.VideoLevel[]{
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 80, 1),
                new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15, 2048, 80, 2),
                new SWPlayInfo.VideoLevel(2, 432, 768, 15, 10, 1024, 80, 3),
                new SWPlayInfo.VideoLevel(2, 288, 512, 15, 10, 512, 80, 4)
        };
    }

    /**
     * Unlike sendKeyEvent, these two send a key action straight to native code and do not restart
     * the timeout timer.
     */
    public void OnKeyDown(int keycode) {
        native_sendKeyEvent(1, keycode);//按下
    }

    public void OnKeyUp(int keycode) {
        native_sendKeyEvent(2, keycode);//抬起
    }

    /**
     * Maps an Android touch action to a native touch action. x_arr, y_arr and pressure must hold
     * at least pointerCount entries, and at least one entry each, because index 0 is logged. A
     * scroll also needs two pressure slots. Every touch restarts the foreground timeout.
     */
    @Override
    public void OnTouchEvent(int eventAction, int pointerCount, int[] x_arr, int[] y_arr, float[] pressure, MotionEvent event) {
        // Passing true restarts the foreground timer and cancels the background one.
        resetTime(true);
        MCILog.d(16, "eventAction: " + eventAction + ", x: " + x_arr[0] + ", y: " + y_arr[0]);
        switch (eventAction) {
            case MotionEvent.ACTION_MOVE: {/* 2 */
                native_sendTouchEvent(SW_ACTION_MOVE, pointerCount, x_arr, y_arr, pressure);
            }
            break;
            case MotionEvent.ACTION_DOWN:/* 0 */
            case MotionEvent.ACTION_POINTER_DOWN: {/* 5 */
                native_sendTouchEvent(SW_ACTION_DOWN, pointerCount, x_arr, y_arr, pressure);
            }
            break;
            case MotionEvent.ACTION_UP:/* 1 */
            case MotionEvent.ACTION_CANCEL: {/* 3 */
                // Overwrites the first pointerCount coordinates and pressures with -1 in the
                // caller's arrays, so the native side gets a release for every pointer.
                Arrays.fill(x_arr, 0, pointerCount, -1);
                Arrays.fill(y_arr, 0, pointerCount, -1);
                Arrays.fill(pressure, 0, pointerCount, -1);
                native_sendTouchEvent(SW_ACTION_UP, pointerCount, x_arr, y_arr, pressure);
            }
            break;
            // Lifts of a secondary pointer are forwarded only for business types 0 and 2. For
            // other types the event is dropped.
            case MotionEvent.ACTION_POINTER_UP: {/* 6 不是最后一个手指抬起 */
                if (mBusinessType == 0
                        || mBusinessType == 2) {
                    // The pointer id, not the action index, is used as the array slot to mark with
                    // -1. If the id is outside 0 to pointerCount-1, nothing is marked, but the up
                    // event is still sent.
                    int actionIndex = event.getActionIndex();
                    int pointer_id = event.getPointerId(actionIndex);
                    if(pointer_id >= 0 && pointer_id < pointerCount) {
                        x_arr[pointer_id] = -1;
                        y_arr[pointer_id] = -1;
                        pressure[pointer_id] = -1;
                    }
                    native_sendTouchEvent(SW_ACTION_UP, pointerCount, x_arr, y_arr, pressure);
                }
            }
            break;
            case MotionEvent.ACTION_SCROLL:/* 8 */ {
                // The scroll step and count replace the first two pressure slots in the caller's
                // array.
                pressure[0] = Util.getRollerStep();
                pressure[1] = Util.getRollerNum();
                // The pointerCount argument is reused to carry the direction. A negative reading
                // on axis 9 gives 2; zero or positive gives 3.
                int direction = 3;
                if (event.getAxisValue(9) < 0) {
                    direction = 2;
                }
                MCILog.d(16, "ACTION_SCROLL" + " step: " + pressure[0] + ", num: " + pressure[1] + ", index: " + direction);
                native_sendTouchEvent(SW_ACTION_ROLLER, direction, x_arr, y_arr, pressure);
            }
            break;
            // Mouse hover goes through the game-controller call rather than the touch call, and
            // only when Util reports that a mouse is in use.
            case MotionEvent.ACTION_HOVER_MOVE: {/* 7 */
                if (Util.isUseMouse()) {
                    //鼠标移动
                    MCILog.d(16, "mouse move x: " + x_arr[0] + ", y: " + y_arr[0]);
                    native_sendInputGameController(0x00, 0x00, 0x16, 0x00, 0x00, x_arr[0], y_arr[0], 0x00, 0x00);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        native_release();
    }

    /**
     * Returns -3 when the source is not started. Otherwise it stops and restarts the native side
     * under the same lock and returns native_start's result.
     */
    @Override
    public int reStart() {
        synchronized (lock) {
            int ret = -3;
            if (started == true) {
                started = true;
                native_stop();
                ret = native_start();
            }
            return ret;
        }
    }

    /**
     * The timer reset is queued only if setNoOpsTimeOut has already made the timeout handler;
     * otherwise it does nothing.
     */
    @Override
    public int start() {
        synchronized (lock) {
            resetTime(true);
            started = true;
            return native_start();
        }
    }

    /**
     * Tears down the whole timeout setup: both timers, the timeout handler and its thread. After
     * this, resetTime does nothing until setNoOpsTimeOut runs again. Pending listener events in
     * mEventHandler are dropped, but the handler itself is kept.
     */
    @Override
    public void stop() {
        synchronized (lock) {
            started = false;
            // Logs the call stack through an unthrown Exception, so the log shows who stopped
            // playback.
            SWLog.logStack(new Exception("stop track"), "hard decode stop stack: ");
            native_stop();
            if (mBackgroundCountDownTimer != null) {
                mBackgroundCountDownTimer.cancel();
                mBackgroundCountDownTimer = null;
            }
            if (mForeGroundCountDownTimer != null) {
                mForeGroundCountDownTimer.cancel();
                mForeGroundCountDownTimer = null;
            }
            if (mTimeOutHandler != null) {
                mTimeOutHandler.removeCallbacksAndMessages(null);
                mTimeOutHandler = null;
            }
            if(mTimeOutHandlerThread != null) {
                mTimeOutHandlerThread.quit();
                mTimeOutHandlerThread = null;
            }
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public int setVideoLevel(int level) {
        return native_setVideoLevel(level);
    }

    @Override
    public int setVideoLevel(int reson, int long_px, int short_px, int portrait_fps, int minFps, int landscape_long_fps) {
        return nativeSetVideoLevel2(reson, long_px, short_px, portrait_fps, minFps, landscape_long_fps);
    }

    /**
     * Packs each non-null level as 11 native-order ints, which is 44 bytes per level. For example,
     * four levels fill 176 bytes. The buffer is sized for every array slot, so null entries leave
     * trailing zero bytes, and qualityNum tells native code how many records are real. A null
     * array returns -1 without a native call.
     */
    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        if (levels != null) {
            //每个档位11个int
            ByteBuffer bf = ByteBuffer.allocate(levels.length * 11 * 4);
            bf.order(ByteOrder.nativeOrder());
            int qualityNum = 0;
            for (int i = 0; i < levels.length; i++) {
                SWPlayInfo.VideoLevel level = levels[i];
                if (level == null) continue;

                // Writes the fixed delays back into the caller's VideoLevel objects before they
                // are packed.
                level.maxDelay = 150;
                level.minDelay = 100;

                bf.putInt(level.encodetype);
                bf.putInt(level.width);
                bf.putInt(level.height);
                bf.putInt(level.maxfps);
                bf.putInt(level.minfps);
                bf.putInt(level.bitrate);
                bf.putInt(level.gop);
                bf.putInt(level.resolutionLevel);
                bf.putInt(level.videoQuality);
                bf.putInt(level.maxDelay);
                bf.putInt(level.minDelay);
                qualityNum++;
            }
            return native_setVideoLevels(bf.array(), qualityNum);

        }
        return -1;
    }

    @Override
    public int getVideoLevel() {
        return native_getVideoLevel();
    }

    public void saveAudio(final String path) {
        native_saveAudio(path);
    }

    public void saveVideo(final String path) {
        native_saveVideo(path);
    }

    public void saveAV(final String path) {
        native_saveAV(path);
    }

    /**
     * Always returns 0 and ignores the path.
     */
    @Override
    public int recordVideo(final String path) {
        return 0;
    }

    /**
     * Only queues a message, so this is cheap and can be called from any thread. true means
     * foreground input: restart the foreground timer and cancel the background one. false does the
     * reverse. It has no effect before setNoOpsTimeOut or after stop.
     */
    @Override
    public void resetTime(boolean isNormal) {//更新操作时间间隔
        MCILog.d(14, "resetTime isResume: " + isNormal + ", mTimeOutHandler: " +mTimeOutHandler);
        if (mTimeOutHandler != null) {
            Message msg = mTimeOutHandler.obtainMessage();
            msg.what = RESET_NO_OPS_TIMEOUT;
            msg.obj = isNormal;
            mTimeOutHandler.sendMessage(msg);
        }
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public KeyEventHandler getKeyEventHandler() {
        return this;
    }

    @Override
    public void setExtraData(int msgType, String extraJsonString) {
        native_setExtraData(msgType, extraJsonString);
    }

    /**
     * Keeps the Java id and the native id in step.
     */
    @Override
    public void setId(int id) {
        super.setId(id);
        native_setId(id);
    }

    /**
     * The three navigation requests send key action 3 with the matching scan code. Because they go
     * through sendKeyEvent, they also restart the foreground timeout.
     */
    @Override
    public int requestHome() {
        return sendKeyEvent(SW_ACTION_CANCEL, KEY_HOME);
    }

    @Override
    public int requestMenu() {
        return sendKeyEvent(SW_ACTION_CANCEL, KEY_MENU);
    }

    @Override
    public int requestBack() {
        return sendKeyEvent(SW_ACTION_CANCEL, KEY_BACK);
    }

    public void specificControl(String stream_ip, int port) {
        specificControlIp = stream_ip;
        specificPort = port;
    }

    /**
     * Takes timeouts in seconds and stores them in milliseconds; for example, 300 becomes 300000.
     * If both are zero or negative, no thread or timer is created. Otherwise a new HandlerThread
     * is started on each call, and the timers are built on it by the queued CREATE message.
     */
    @Override
    public void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut) {
        mForeGroundTimeOut = foregroundTimeOut * 1000;
        mBackgroundTimeOut = backgroundTimeOut * 1000;
        MCILog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + mForeGroundTimeOut + ", mBackgroundTimeOut: mBackgroundTimeOut" + mBackgroundTimeOut);
        if (mForeGroundTimeOut > 0 || mBackgroundTimeOut > 0) {
            mTimeOutHandlerThread = new HandlerThread("NoOpsTimeOutThread");
            mTimeOutHandlerThread.start();

            mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    MCILog.d(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj + ", mForeGroundCountDownTimer: " + mForeGroundCountDownTimer + ", mBackgroundCountDownTimer: " + mBackgroundCountDownTimer);
                    switch (msg.what) {
                        // The timers are built here, on the handler thread, so a CountDownTimer is
                        // constructed on a thread that has a Looper. A zero timeout leaves its
                        // timer null, and resets then skip it.
                        case CREATE_NO_OPS_TIMEOUT: {
                            if (mForeGroundTimeOut > 0) {
                                mForeGroundCountDownTimer = new TimeOutTimer(TYPE_FORE_GROUND_TIME_OUT, mForeGroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            if (mBackgroundTimeOut > 0) {
                                mBackgroundCountDownTimer = new TimeOutTimer(TYPE_BACKGROUND_TIME_OUT, mBackgroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            break;
                        }
                        // cancel followed by start restarts the countdown from its full length.
                        // The other timer is only cancelled, so at most one of the two is running.
                        case RESET_NO_OPS_TIMEOUT: {
                            if ((boolean) msg.obj){
                                if (mForeGroundCountDownTimer != null) {
                                    mForeGroundCountDownTimer.cancel();
                                    mForeGroundCountDownTimer.start();
                                }
                                if (mBackgroundCountDownTimer != null) {
                                    mBackgroundCountDownTimer.cancel();
                                }
                            } else {
                                if (mForeGroundCountDownTimer != null) {
                                    mForeGroundCountDownTimer.cancel();
                                }
                                if (mBackgroundCountDownTimer != null){
                                    mBackgroundCountDownTimer.cancel();
                                    mBackgroundCountDownTimer.start();
                                }
                            }
                            break;
                        }
                    }
                }
            };
            HandlerRegistry.sendEmptyMessage(mTimeOutHandler, CREATE_NO_OPS_TIMEOUT);
        }
    }

    /**
     * The stored type controls touch handling in OnTouchEvent. The same value also goes to native
     * code.
     */
    public void setBusinessType(int businessType) {
        mBusinessType = businessType;
        native_setBusinessType(businessType);
    }

    /***
     * 指定了控制地址时，使用指定的地址和端口登录
     *
     * @param instanceID 云手机ID (padcode)
     */
    public int setLoginParams(String ip, int port, int userID, String token, String instanceID, int extra) {
        // The override address from specificControl wins only when both its IP and its port are
        // set. The resulting address goes to the network checker as "ip:port", to CodecWatcher and
        // to native login, and native_setLoginParams' result is returned.
        String controlIp = ip;
        int controlPort = port;
        if (specificControlIp != null && specificPort > 0) {
            controlIp = specificControlIp;
            controlPort = specificPort;
        }
        if (swNetworkCheck != null) {
            swNetworkCheck.setControlAddr(controlIp + ":" + controlPort);
        }
        CodecWatcher.setLoginInfo(instanceID,token,controlIp,controlPort,userID,extra);
        return native_setLoginParams(controlIp, controlPort, userID, token, instanceID, extra);
    }

    @Override
    public void collectDecodeTime(int t) {
        native_collectDecodeTime(t);
    }

    @Override
    public void collectVideoRenderer() {
        nativeCollectVideoRenderer();
    }

    /**
     * Returns info.errorCode at once when it is non-zero, before any checker or native setup.
     * Otherwise it fills the shared NetworkChecker and logs in. Play parameters and video levels
     * are sent only if login returns 0, and the play-parameter result is returned.
     */
    public int setPlayParams(SWPlayInfo info, String dns, final int channelType, final int autoControlVideoQuality) {
        if (info.errorCode != 0) return info.errorCode;

        if (swNetworkCheck == null) {
            swNetworkCheck = new NetworkChecker();
        }

        swNetworkCheck.setPadCode(info.padCode);
        swNetworkCheck.setUserId(String.valueOf(info.userId));
        swNetworkCheck.setToken(info.token);
        swNetworkCheck.setReportUrl(info.reportUrl);

        int ret = setLoginParams(info.ip, info.port, info.userId, info.token, info.padCode, 0);
        if (ret == 0) {//login 成功
            int clientWidth = info.width;
            int clientHeight = info.height;
            int clientBitrate = info.bitrate;

            // When levels are given, the first level's size and bitrate replace the SWPlayInfo
            // values. For example, a first level of width 720 and height 1280 makes those the
            // client size.
            if (info.videoLevels != null && info.videoLevels.length > 0) {
                clientWidth = info.videoLevels[0].width;
                clientHeight = info.videoLevels[0].height;
                clientBitrate = info.videoLevels[0].bitrate;
            }
            // The initial level index is always 0, and userSetResolution equal to 1 becomes the
            // boolean flag.
            ret = setPlayParams(
                    dns,
                    info.encodeType,
                    clientWidth,
                    clientHeight,
                    info.maxFps,
                    info.minFps,
                    clientBitrate,
                    info.gop,
                    /*初始档位*/0,
                    info.videoQuality,
                    info.userSetResolution == 1,
                    channelType,
                    autoControlVideoQuality
            );

            // This call's return value is not checked, so a failure here does not change ret.
            setVideoLevels(info.videoLevels);//同步清晰度档位到底层
        }
        return ret;
    }

    /**
     * Converts the user-set flag to the integer resolution type native code expects: 3 when the
     * user set it, 1 otherwise.
     */
    public int setPlayParams(String url, int encodetype, int width, int height, int fps, int minFps, int bitrate, int gop, int resoultionLevel, int switchQuality, boolean isUserSetResolution, int mChannel, int autoControlVideoQuality) {

        int resolutionType = isUserSetResolution ? 3 : 1;
        Log.d("SWDataSourcer-j", "setPlayParams resolutionLevel : " + resoultionLevel + ", videoQuality : " + switchQuality);
        return native_setPlayParams(url, encodetype, width, height, fps, minFps, bitrate, gop, resoultionLevel, switchQuality, resolutionType, mChannel, autoControlVideoQuality);
    }

    public void setReconnectable(boolean enable) {
        native_setReconnectable(enable);
    }

    @Override
    public void setFixedResolution(boolean isFixedResolution) {
        native_setFixedResolution(isFixedResolution);
    }

    //发送控制权通知
    @Override
    public int sendControlGrant(boolean control) {
        int ret;
        ret = native_sendControlGrant(control);
        return ret;
    }

    @Override
    public int getAudioFrameCount() {
        return native_getAudioFrameCount();
    }

    @Override
    public int getVideoFrameCount() {
        return native_getVideoFrameCount();
    }

    @Override
    public int popAudioFrame(DecoderInputBuffer dst, int startIndex) {
        return native_popAudioFrame(dst, startIndex);
    }

    @Override
    public int popVideoFrame(DecoderInputBuffer dst, int startIndex) {
        return native_popVideoFrame(dst, startIndex);
    }


    //手机信息
    @Override
    public int sendInputAccelerometer(float x, float y, float z) {
        int ret = native_sendInputAccelerometer(x, y, z);
        return ret;
    }

    @Override
    public int sendInputAltimeter(float altitude, float pressure) {
        int ret = native_sendInputAltimeter(altitude, pressure);
        return ret;
    }

    @Override
    public int sendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing,
                                 float verticle_accuracy, float hori_accuracy, float speed_accuracy, String provider) {
        int ret = native_sendInputLocation(latitude, longitude, altitude, speed,
                bearing, verticle_accuracy, hori_accuracy, speed_accuracy, provider);
        return ret;
    }

    @Override
    public int sendInputString(byte[] data) {
        return nativeSendInputString(data);
    }

    //按键事件
    @Override
    public int sendKeyEvent(int action, int keycode) {
        Log.d("SWDataSourcer-j", "action : " + action + ", scanCode : " + keycode);

        int ret = 0;
        resetTime(true);
        ret = native_sendKeyEvent(action, keycode);
        return ret;
    }

    // 事务请求、响应
    @Override
    public int sendTransparentMsgReq(int action, String body, String extract) {
        int ret = 0;
        ret = native_sendTransparentMsgReq(action, body, extract);
        return ret;
    }

    // 事务请求、响应
    @Override
    public int sendTransparentMsgReq(int action, byte[] body, String extract) {
        int ret = 0;
        ret = native_sendTransparentMsgReq(action, Base64.encodeToString(body, Base64.DEFAULT), extract);
        return ret;
    }

    @Override
    public int sendTransparentMsgRes(int type, int demandlvl, String jsonObject) {
        int ret = 0;
        ret = native_sendTransparentMsgRes(type, demandlvl, jsonObject);
        return ret;
    }

    @Override
    public int sendInputGyro(float x, float y, float z) {
        int ret = native_sendInputGyro(x, y, z);
        return ret;
    }

    @Override
    public int sendInputGravity(float x, float y, float z) {
        int ret = native_sendInputGravity(x, y, z);
        return ret;
    }

    @Override
    public int sendInputMagnetometer(float x, float y, float z) {
        int ret = native_sendInputMagnetometer(x, y, z);
        return ret;
    }

    //手柄
    @Override
    public int sendInputGameController(int deviceid, int keycode, int action, int buttonstate, int joysticks, int x, int y, int rx, int ry) {
        int ret = 0;
        ret = native_sendInputGameController(deviceid, keycode, action, buttonstate, joysticks, x, y, rx, ry);
        return ret;
    }

    public void setAutoControlVideoQuality(final int autoControlVideoQuality) {
        native_setAutoControlVideoQuality(autoControlVideoQuality);
    }

    @Override
    public int sendVideo(int type, byte[] data) {
        return native_sendVideo(type, data);
    }

    @Override
    public int screenSharing(int enable_) {
        return native_screenSharing(enable_);
    }

    /**
     * Sends an 8-byte, all-zero payload through the empty-input call, so the connection sees
     * traffic without any real input.
     */
    public int keeplive() {
        return native_sendInputEmpty(new byte[8]);
    }

    @Override
    public int copyToRemote(byte[] bs) {
        return native_copyToRemote(bs);
    }

    @Override
    public int aAVTransReq(int action) {
        return native_AVTransReq(action);
    }

    @Override
    public int sendAudio(int type, byte[] bs) {
        return native_sendAudio(type, bs);
    }

    @Override
    public int currentControlMode() {
        return native_currentControlMode();
    }

    /**
     * The screenshot name is decoded with the platform default charset. Nothing is delivered when
     * no listener is set.
     */
    private void onGameScreenshotsNative(byte[] name, byte[] data) {
        if (mListener != null) {
            mListener.onGameScreenshot(new String(name), data);
        }
    }

    /**
     * Counts down one timeout kind. Its callbacks run on the looper of the thread that built it,
     * which is the timeout handler thread.
     */
    public final class TimeOutTimer extends CountDownTimer {
        private int mType = -1;

        /**
         * type is TYPE_FORE_GROUND_TIME_OUT or TYPE_BACKGROUND_TIME_OUT; millisInFuture is the
         * already converted millisecond timeout.
         */
        public TimeOutTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mType = type;
        }

        /**
         * Does nothing without a listener. Otherwise it stops the whole source, which also quits
         * this timer's own thread, and reports the timeout only if Util has not already recorded
         * an error code. The recorded code is then the timer type, 1 or 2.
         */
        @Override
        public void onFinish() {
            if (SWDataSource.this.mListener != null) {
                // Picks the timeout length to report. For example, with a background timeout of
                // 600 s, a background timer reports 600000.
                long milliSecond = mForeGroundTimeOut;
                if (mType == TYPE_BACKGROUND_TIME_OUT) {
                    milliSecond = mBackgroundTimeOut;
                }
                MCILog.d(14, "MyCountDownTimer onFinish mType: " + mType + ", milliSecond: " + milliSecond);
                SWDataSource.this.stop();
                if (!Util.isReportErrCode()) {
                    Util.setErrCode(mType);
                    SWDataSource.this.mListener.onNoOpsTimeOut(mType, milliSecond);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MCILog.d(14, "MyCountDownTimer onTick mType: " + mType + ", millisUntilFinished: " + millisUntilFinished);
        }
    }

    /**
     * Runs on the looper chosen in the SWDataSource constructor, so listener callbacks arrive on
     * that thread and not on the native thread. It holds a strong reference to its owner.
     */
    public static class EventHandler extends Handler {

        private SWDataSource owner;

        public EventHandler(SWDataSource sw, Looper looper) {
            super(looper);
            owner = sw;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only the transparent-request and file-URL cases read the bundle. postEventFromNative
            // stores its strMsg under "msg".
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Sets the connection state to 1, which the disconnect checks here and in
                // netCheckSetParams use to hold back disconnect reports. The reconnect start time
                // is recorded only when arg1 is 1.
                case PLAY_ONRECONNECTING:
                    ConnectionState.setState(1);//重连中
                    if (msg.arg1 == 1) {
                        Util.setReConnecttingTime(System.currentTimeMillis());
                    }
                    if (owner.mListener != null) {
                        owner.mListener.onReconnecting(msg.arg1, msg.arg2);
                    }
                    return;
                // Two events share this case. A non-String payload is passed as null, and msg.what
                // decides whether the text goes to the output-string or the clipboard callback.
                case PLAY_ONOUTPUTSTRING:
                case PLAY_ONOUTPUTCLIPER:
                    if (owner.mListener != null) {
                        String data = null;
                        if (msg.obj != null && msg.obj instanceof String) {
                            data = (String) msg.obj;
                        }
                        if (PLAY_ONOUTPUTSTRING == msg.what) {
                            owner.mListener.onOutputString(data);
                        } else {
                            owner.mListener.onOutputClipboard(data);
                        }
                    }
                    return;
                case PLAY_ONOUTPUTBRIGHT: {
                    if (owner.mListener != null) {
                        // arg1 is widened to float before the division by BASE_ONOUTPUTBRIGHT, so
                        // the fraction is kept.
                        float brightness = msg.arg1;
                        owner.mListener.onOutputBright(brightness / BASE_ONOUTPUTBRIGHT);
                    }
                    return;
                }
                // Sent by _onVideoStreamChanged rather than by postEventFromNative, so arg1 and
                // arg2 are the video width and height.
                case PLAY_RESOLUTION_CHANGED:
                    if (owner.mListener != null) {
                        owner.mListener.onResolutionChanged(msg.arg1, msg.arg2);
                    }
                    return;
                case PLAY_ONINFO: {
                    if (owner.mListener != null) {
                        owner.mListener.onInfo((String) msg.obj);
                    }
                    return;
                }
                // Clears the reconnect start time by setting it to -1.
                case PLAY_ONCONNECTED:
                    Util.setReConnecttingTime(-1);
                    // Any connect, including one that ends a reconnect (state 1), moves the state
                    // to 2.
                    if (ConnectionState.getState() != 2) {
                        ConnectionState.setState(2);//已连接
                    }
                    if (owner.mListener != null) {
                        owner.mListener.onConnected();
                    }
                    return;
                // Reported at most once: Util.isReportErrCode blocks later reports after a code is
                // recorded. arg1 here is the code as changed by netCheckSetParams, so it can
                // differ from what native code sent.
                case PLAY_KICKED_OUT:
                case PLAY_ONDISCONNECTED:
                    if (owner.mListener != null && !Util.isReportErrCode()) {
                        // A disconnect during reconnection is neither recorded nor reported, so
                        // it blocks no later disconnect report.
                        if (ConnectionState.getState() != 1) {
                            Util.setErrCode(msg.arg1);
                            ErrorReporter.reportError(msg.arg1);
                            owner.mListener.onDisconnected(msg.arg1);
                        }
                    }
                    return;
                case PLAY_ONSCREENROTATION:
                    // Folds the rotation to its remainder mod 2; for example, 3 becomes 1 and 2
                    // becomes 0. The folded value is stored in Util and passed to the listeners.
                    msg.arg1 = msg.arg1 % 2;
                    Util.setVideoScreenRotation(msg.arg1);
                    if (owner.mOnVideoStreamChangedListener != null) {
                        // For landscape video, the stream listener always gets rotation 1,
                        // whatever the reported value. mListener still gets the folded value.
                        if (owner.videoFormat != null  //横屏视频
                                && owner.videoFormat.width > owner.videoFormat.height) {
                            MCILog.d(20, "PLAY_ONSCREENROTATION width：" + owner.videoFormat.width
                                    + ", height: " + owner.videoFormat.height);

                            owner.mOnVideoStreamChangedListener.onRotationChanged(owner, 1);
                        } else {
                            MCILog.d(20, "PLAY_ONSCREENROTATION rotation: " + msg.arg1);

                            owner.mOnVideoStreamChangedListener.onRotationChanged(owner, msg.arg1);
                        }
                    }
                    if (owner.mListener != null) {
                        owner.mListener.onScreenRotation(msg.arg1);
                    }
                    return;
                case PLAY_ONCONTROLUSERCOUNT:
                    if (owner.mListener != null) {
                        owner.mListener.onControlUserCount(msg.arg1);
                    }
                    return;
                case PLAY_ONCONTROLQUERYAUTH_REQ:
                    if (owner.mListener != null) {
                        owner.mListener.onControlQueryAuthReq(msg.arg1);
                    }
                    return;
                case PLAY_ONCONTROLAUTHCHANGE:
                    if (owner.mListener != null) {
                        owner.mListener.onControlAuthChange(msg.arg1);
                    }
                    return;
                case PLAY_ONCONTROLTIME:
                    if (owner.mListener != null) {
                        owner.mListener.onControlTime(msg.arg1);
                    }
                    return;
                case PLAY_ONCOPYTOREMOTE_RES:
                    if (owner.mListener != null) {
                        owner.mListener.onCopyToRemoteRes(msg.arg1);
                    }
                    return;
                case PLAY_ONCONTROLVIDEO_RES:
                    if (owner.mListener != null) {
                        owner.mListener.onControlVideoRes(msg.arg1, msg.arg2);
                    }
                    return;
                // The two message kinds use the arguments differently. A request carries its level
                // in arg1, its body in obj and extra text in the bundle. A response carries action
                // and level in arg1 and arg2 and extra text in obj. Fields that are not set keep 0
                // or null.
                case PLAY_ONTRANSPARENTMSG_REQ:
                case PLAY_ONTRANSPARENTMSG_RES:
                    int action = 0;
                    int demandlvl = 0;
                    String body = null;
                    String extract = null;
                    if (PLAY_ONTRANSPARENTMSG_REQ == msg.what) {
                        demandlvl = msg.arg1;
                        body = msg.obj instanceof String ? (String) msg.obj : null;
                        extract = bundle.getString("msg", null);
                    } else {
                        action = msg.arg1;
                        demandlvl = msg.arg2;
                        extract = msg.obj instanceof String ? (String) msg.obj : null;
                    }

                    if (owner.mListener != null) {
                        owner.mListener.onTransparentMsg(msg.what, action, demandlvl, body, extract);
                    }
                    return;
                // arg1 is the size, obj the path (null if not a String), and the bundle's "msg"
                // entry the file suffix.
                case PLAY_ONOUT_FILE_URL:
                    int size = msg.arg1;
                    String tmpPath = null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        tmpPath = (String) msg.obj;
                    }
                    String filePostFix = bundle.getString("msg", null);
                    if (owner.mListener != null) {
                        owner.mListener.onOutFileUrl(tmpPath, filePostFix, size);
                    }
                    break;
                case PLAY_ONSENSORINPUT:
                    if (owner.mListener != null) {
                        owner.mListener.onSensorInput(msg.arg1, msg.arg2);
                    }
                    break;
                case PLAY_ONSCREEN_SHARED_RES:
                    if (owner.mListener != null) {
                        // Any non-zero argument counts as true.
                        owner.mListener.onScreenSharedRes(msg.arg1 == 0 ? false : true, msg.arg2 == 0 ? false : true);
                    }
                    break;
            }
        }

    }

    /**
     * Runs on the caller's thread before the event is posted, so it sees ConnectionState as set by
     * events already handled. It returns the error code to post: for a disconnect outside
     * reconnection with a checker present, the checker's resolved code replaces errCode. Other
     * event types leave errCode as it is.
     */
    private static int netCheckSetParams(int type, int errCode, int seq) {
        switch (type) {
            case PLAY_ONCONNECTED:
                if (swNetworkCheck != null) swNetworkCheck.markConnected();
                break;
            case PLAY_KICKED_OUT:
            case PLAY_ONDISCONNECTED:
                if (ConnectionState.getState() != 1) {
                    if (swNetworkCheck != null) {
                        swNetworkCheck.recordDisconnect(errCode);
                        errCode = swNetworkCheck.resolveErrorCode();
                    }
                }
                break;
            // On reconnect events, arg2 is passed to the checker as the sequence number.
            case PLAY_ONRECONNECTING:
                if (swNetworkCheck != null) {
                    swNetworkCheck.addReconnectError(errCode, seq);
                }
                break;
        }
        return errCode;
    }

    /**
     * Entry point for native events. The network checker is updated even when the instance is null
     * or has no event handler; only delivery is skipped then. The posted message carries the
     * possibly replaced code as arg1, arg2 unchanged, strData as obj and strMsg in the bundle
     * under "msg".
     */
    private static void postEventFromNative(Object wResolution_Weakself, int msgId, int arg1, int arg2, String strData, String strMsg) {
        int code = netCheckSetParams(msgId, arg1, arg2);
        SWDataSource swResolution = (SWDataSource) wResolution_Weakself;
        if (swResolution == null) return;
        if (swResolution.mEventHandler != null) {
            Handler handler = swResolution.mEventHandler;
            Bundle bundle = new Bundle();
            bundle.putString("msg", strMsg);
            Message message = handler.obtainMessage(msgId, code, arg2, strData);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Ignores the change unless both dimensions are in 1..65535 and both parameter sets are
     * non-null. A valid change updates the shared size state and the video format, posts
     * PLAY_RESOLUTION_CHANGED to mListener through the event handler, and calls the stream
     * listener directly on the calling thread.
     */
    private void _onVideoStreamChanged(int videoWidth, int videoHeight, byte[] sps, byte[] pps) {
        boolean isVideoW_H_Budong = (videoWidth <= 0 || videoWidth > 0xFFFF || videoHeight <= 0 || videoHeight > 0xFFFF || sps == null || pps == null);

        if (isVideoW_H_Budong) {
            StringBuilder builder = LogBuilder.newBuilder("id:");
            LogBuilder.appendAll(builder, mId, ", onVideoStreamChanged, videoWidth(", videoWidth, ") or videoHeight(");
            LogBuilder.appendAndLog(builder, videoHeight, ") invalid", "SWDataSourcer-j");
            return;
        }

        MCILog.d(19, "_onVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);

        // The fields store the header-prefixed arrays, while the format config list below receives
        // the sps and pps parameters as passed in, because those parameter names hide the fields.
        this.sps = Util.addH264Heads(sps);
        this.pps = Util.addH264Heads(pps);
        Util.setIsFirstVideoReceive(true);

        VideoSize.width = videoWidth;
        VideoSize.height = videoHeight;

        int configNum = 2;
        ArrayList<byte[]> configData = new ArrayList<>(configNum);
        configData.add(sps);
        configData.add(pps);
        CodecWatcher.setResolution(videoWidth + " x " + videoHeight);
        Util.setVideoWidth(videoWidth);
        Util.setVideoHeight(videoHeight);
        setVideoFormat(CodecFormat.createVideoFormat(MIMETYPE_VIDEO_AVC,
                videoWidth, videoHeight,
                INIT_VALUE_FLOAT,
                configData));

        if (mEventHandler != null) {
            Handler handler = mEventHandler;
            Message message = handler.obtainMessage();
            message.what = PLAY_RESOLUTION_CHANGED;
            message.arg1 = videoWidth;
            message.arg2 = videoHeight;
            handler.sendMessage(message);
        }

        // For portrait or square video, the rotation comes from the value last stored by
        // PLAY_ONSCREENROTATION; for landscape video it is 1. For example, 1280x720 gives 1.
        int rotation = videoWidth <= videoHeight ? Util.getVideoScreenRotation() : 1;//竖屏取视频旋转角度，横屏为1

        if (mOnVideoStreamChangedListener != null) {
            MCILog.d(20, "_onVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
            mOnVideoStreamChangedListener.onRotationChanged(this, rotation);
        }

        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onVideoResolutionChanged(this, videoWidth, videoHeight);
        }
    }

    /**
     * Ignores the change unless the sample rate is in 8000..96000 and the channel count is 1 or 2.
     * Otherwise it builds a two-byte AAC AudioSpecificConfig, sets the audio format and notifies
     * the audio listener.
     */
    private void _onAudioStreamChanged(int position, int audioObjectType, int samplingRate, int channelCount) {
        boolean isAudioW_H_Budong = (samplingRate < SAMPLING_RATE_MIN || samplingRate > SAMPLING_RATE_MAX || channelCount <= 0 || channelCount > CHANNEL_COUNT_MAX);

        if (isAudioW_H_Budong) {
            StringBuilder builder = LogBuilder.newBuilder("id:");
            LogBuilder.appendAll(builder, mId, ", onAudioStreamChanged, sampleRate(", samplingRate, ") or channelCount(");
            LogBuilder.appendAndLog(builder, channelCount, ") invalid", "SWDataSourcer-j");
            return;
        }

        // A rate in range but not in the table, such as 50000, keeps index 4, the 44100 Hz entry.
        int sampleID = 4;
        for (int i = 0; i < samplingFreq.length; i ++) {
            if (samplingFreq[i] == samplingRate) {
                sampleID = i;
                break;
            }
        }

        // Packs the AudioSpecificConfig fields: 5 bits of object type (audioObjectType + 1), 4
        // bits of frequency index and 4 bits of channel count. For example, type 1, 44100 Hz and 2
        // channels give index 4, so byte 0 = (2<<3)|(4>>1) = 0x12 and byte 1 = 0|(2<<3) = 0x10.
        byte csd0[] = new byte[2];
        csd0[0] = (byte) (((audioObjectType + 1) << 3) | (sampleID >> 1));
        csd0[1] = (byte) (((sampleID << 7) & 0x80) | (channelCount << 3));

        ArrayList<byte[]> configData = new ArrayList<>(1);
        configData.add(csd0);
        setAudioFormat(CodecFormat.createAudioFormat(MIMETYPE_AUDIO_AAC, channelCount, samplingRate, audioObjectType, configData));

        if (mOnAudioStreamChangedListener != null) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    private static final int SAMPLING_RATE_MIN = 8000;
    private static final int SAMPLING_RATE_MAX = 96000;
    private static final int CHANNEL_COUNT_MAX = 2;
    /**
     * An entry's position in this array is the frequency index written into the audio config, so
     * the order must stay as it is.
     */
    private static final int samplingFreq[] = new int[]{
            96000, // 0: 96000 Hz
            88200, // 1: 88200 Hz
            64000, // 2: 64000 Hz
            48000, // 3: 48000 Hz
            44100, // 4: 44100 Hz
            32000, // 5: 32000 Hz
            24000, // 6: 24000 Hz
            22050, // 7: 22050 Hz
            16000, // 8: 16000 Hz
            12000, // 9: 12000 Hz
            11025, // 10: 11025 Hz
            8000  // 11: 8000 Hz
    };

    /**
     * Event ids shared by postEventFromNative, netCheckSetParams and EventHandler. Each value must
     * stay unique, because one switch dispatches on all of them.
     */
    private static final int PLAY_ONSCREEN_SHARED_RES = 211;
    private static final int PLAY_ONCONTROLVIDEO_RES = 210;
    private static final int PLAY_ONCOPYTOREMOTE_RES = 209;
    private static final int PLAY_ONCONTROLTIME = 208;
    private static final int PLAY_ONCONTROLAUTHCHANGE = 207;
    private static final int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private static final int PLAY_ONCONTROLUSERCOUNT = 205;
    private static final int PLAY_ONINFO = 204;
    private static final int PLAY_ONSCREENROTATION = 202;
    private static final int PLAY_ONDISCONNECTED = 201;
    private static final int PLAY_ONCONNECTED = 200;
    private static final int PLAY_ONRECONNECTING = 199;
    private static final int PLAY_ONOUTPUTSTRING = 0xe9;
    private static final int PLAY_ONOUTPUTBRIGHT = 0xea;
    private static final int PLAY_ONOUTPUTCLIPER = 0xeb;
    private static final int PLAY_ONTRANSPARENTMSG_REQ = 0xe7;
    private static final int PLAY_ONTRANSPARENTMSG_RES = 0xe8;
    private static final int PLAY_ONOUT_FILE_URL = 240;
    private static final int PLAY_ONSENSORINPUT = 203;
    private static final int PLAY_KICKED_OUT = 2011;
    /**
     * Used only for messages posted by _onVideoStreamChanged. Its value is kept apart from the
     * other event ids.
     */
    private static final int PLAY_RESOLUTION_CHANGED = 999;

    private native void nativeCollectVideoRenderer();

    private native int native_setLoginParams(String IpAddr, int port, int userID, String token, String instanceID, int extra);

    /**
     * Receives the resolution type as an int, 1 or 3, as converted by the Java setPlayParams.
     */
    private native int native_setPlayParams(String url, int encodetype, int width, int height, int maxFps, int minFps, int bitrate, int gop, int resoultionLevel, int switchQuality, int isUserSetResolution, int mChannel, int autoControlVideoQuality);

    private native void native_setBusinessType(int businessType);

    private native void native_setReconnectable(boolean enable);

    private native void native_setFixedResolution(boolean isFixedResolution);

    private native int native_setVideoLevel(int level);

    /**
     * Takes the buffer packed by setVideoLevels, 44 bytes per slot, and the number of real,
     * non-null records in it.
     */
    private native int native_setVideoLevels(byte bytes[], int size);

    private native void native_setExtraData(int msgType, String extraJsonString);

    private native void native_setId(int id);

    private native int native_start();

    private native void native_stop();

    private native void native_setup(int id);

    private native void native_release();

    private native void native_collectDecodeTime(int t);

    private native int native_getAudioFrameCount();

    private native int native_getVideoFrameCount();

    private native int native_popAudioFrame(DecoderInputBuffer dst, int startIndex);

    private native int native_popVideoFrame(DecoderInputBuffer dst, int startIndex);

    /**
     * The first argument is the key action: 1 and 2 from OnKeyDown and OnKeyUp, or the action
     * given to sendKeyEvent.
     */
    private native int native_sendKeyEvent(int keyaction, int scanCode);

    //手机信息
    private native int native_sendInputAccelerometer(float x, float y, float z);

    private native int native_sendInputAltimeter(float altitude, float pressure);

    private native int native_sendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing,
                                                float verticle_accurary, float hori_accuracy, float speed_accuracy, String provider);

    private native int native_sendInputGyro(float x, float y, float z);

    private native int native_sendInputGravity(float x, float y, float z);

    private native int native_sendInputMagnetometer(float x, float y, float z);

    // 事务请求、响应
    private native int native_sendTransparentMsgReq(int type, String body, String extra);

    private native int native_sendTransparentMsgRes(int type, int status, String body);

    //发送触摸事件并返回ret
    private native int native_sendTouchEvent(int action, int eventNum, int[] x_arr, int[] y_arr, float[] pressure);

    /**
     * Returns the current level as the native side reports it. getVideoLevel returns this value
     * unchanged.
     */
    private native int native_getVideoLevel();

    private native void native_saveAudio(final String path);

    private native void native_saveVideo(final String path);

    private native void native_saveAV(final String path);

    private native int native_sendVideo(final int type, final byte[] bytes);

    /**
     * keeplive is its only caller here, with an 8-byte, all-zero array.
     */
    private native int native_sendInputEmpty(final byte bytes[]);

    private native int native_screenSharing(final int enable_);

    private native int native_copyToRemote(final byte[] bytes);

    private native int native_AVTransReq(final int action);

    private native int native_sendAudio(final int type, byte[] bytes);

    /**
     * Reached only through the six-argument setVideoLevel overload, which passes its arguments
     * unchanged.
     */
    private native int nativeSetVideoLevel2(int reson, int long_px, int short_px, int portrait_fps, int minFps, int landscape_long_fps);

    private native int nativeSendInputString(byte[] data);

    private native int native_currentControlMode();

    private native void native_setAutoControlVideoQuality(int autoControlVideoQuality);

    /**
     * sendControlGrant returns this result unchanged.
     */
    private native int native_sendControlGrant(boolean isGranted);

    //发送游戏手柄事件并返回ret
    private native int native_sendInputGameController(int deviceid, int keycode, int action, int buttonstate, int joysticks, int rel_x, int rel_y, int rel_rx, int rel_ry);

}
