/*
 * Runs one remote play session on top of a native player: the static init loads the native
 * library, either directly or through LibraryLoader with up to three attempts, and then
 * initialises SWRuntime. Each instance chooses soft or hard decoding in its constructor and starts
 * a background handler thread. It builds an SWDataSource from the connect content in setParams,
 * and start then attaches that source and runs the PlayerCore. Input, sensor, audio/video and
 * message calls are forwarded to the current data source. Hard decode errors can swap to a new
 * soft decoding player through handler messages 20 then 21. The expected order is init,
 * constructor, setParams, start, then pause/resume as needed, and finally stop and release.
 */
package com.nortetec.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.nortetec.play.handler.HandlerRegistry;
import com.nortetec.play.http.HttpUtils;
import com.nortetec.play.loader.LibraryLoader;
import com.nortetec.play.log.HandleUploadLog;
import com.nortetec.play.log.MCILog;
import com.nortetec.play.report.CodecWatcher;
import com.nortetec.play.report.ErrorReporter;

import java.util.concurrent.atomic.AtomicBoolean;

public class PlaySdkManager {
    /**
     * Frame-type codes that callers pass as the second argument of sendAVData, which hands them to
     * the data source unchanged. AAC and H264 values overlap because each is read within its own
     * stream type.
     */
    public static final int AUDIO_ENCODEC_AAC_ORDINARY_FRAME = 1;
    public static final int AUDIO_ENCODEC_AAC_SPECIAL_FRAME = 0;
    public static final int AUDIO_ENCODEC_H264_I_FRAME = 2;
    public static final int AUDIO_ENCODEC_H264_PPS_FRAME = 1;
    public static final int AUDIO_ENCODEC_H264_P_FRAME = 3;
    public static final int AUDIO_ENCODEC_H264_SPS_FRAME = 0;
    /**
     * Error codes reported through SWDataSourceListener.onError; setParams raises
     * PARSE_CONNECT_INFO_FAILED when the connect content cannot be parsed.
     */
    public static final int BACKGROUND_TIMEOUT = 20005;
    public static final int FOREGROUND_TIMEOUT = 20004;
    public static final int LOG_DEBUG = 3;
    public static final int LOG_DEFAULT = 1;
    public static final int LOG_ERROR = 6;
    public static final int LOG_INFO = 4;
    public static final int LOG_VERBOSE = 2;
    public static final int LOG_WARN = 5;
    public static final int PARSE_CONNECT_INFO_FAILED = 20003;
    /**
     * Sensor and stream type codes that sendSensorData and sendAVData match as literal numbers
     * (199 and 212 video, 211 audio, 202 to 205 and 213 sensors). Location uses sendLocationData
     * instead.
     */
    public static final int SENSOR_TYPE_ACCELEROMETER = 202;
    public static final int SENSOR_TYPE_ALTIMETER = 203;
    public static final int SENSOR_TYPE_AUDIO = 211;
    public static final int SENSOR_TYPE_BACK_VIDEO = 212;
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
    public static final int SENSOR_TYPE_GRAVITY = 213;
    public static final int SENSOR_TYPE_GYRO = 204;
    public static final int SENSOR_TYPE_LOCATION = 201;
    public static final int SENSOR_TYPE_MAGNETOMETER = 205;
    /**
     * Level values for setVideoLevel(int), which forwards any non-negative value. startPlayback
     * falls back to 1 (VIDEO_LEVEL_SD) when no VideoLevel object has been stored.
     */
    public static final int VIDEO_LEVEL_AUTO = 0;
    public static final int VIDEO_LEVEL_FLUENCY = 4;
    public static final int VIDEO_LEVEL_HD = 2;
    public static final int VIDEO_LEVEL_MAX = 5;
    public static final int VIDEO_LEVEL_SD = 1;
    public static final int VIDEO_LEVEL_STANDARD = 3;
    /**
     * Static and shared by every instance; initInternal reads it, so setUseLocalSo must be called
     * before init to have any effect.
     */
    private static Boolean useLocalSo = false;
    /**
     * When true, the first hard decode error of a run switches to a soft decoding player instead
     * of being reported to the listener.
     */
    private boolean autoSwitchEnabled = false;
    private Activity activity;
    /**
     * Cached so that each SWDataSource built by setParams gets the last value set, even if it was
     * set before the source existed.
     */
    private int autoControlQuality = 0;
    private int businessType = 0;
    private int channelType;
    /**
     * content, token, channelType and playMode are kept so that switchToSoftDecodeRestart can call
     * setParams again with the same arguments.
     */
    private String content;
    // 1 = soft decode, 2 = hard decode
    private int decodeMode = 2;
    private SWDataSource dataSource;
    private SWDataSourceListener dataSourceListener;
    /**
     * Limits the auto switch to one trigger per run; startPlayback resets it.
     */
    private AtomicBoolean hardDecodeErrorReported = new AtomicBoolean(false);
    /**
     * Background looper for PlayHandler; release quits it and sets it to null.
     */
    private HandlerThread handlerThread;
    private PlayHandler messageHandler;
    /**
     * Snapshot taken in pause of whether an error was already reported. When it is true, resume
     * returns without resuming and without calling the listener.
     */
    public boolean mHasErrCode = false;
    /**
     * Last requested audio state; resume and setParams reapply it after a pause or when the data
     * source is rebuilt.
     */
    public boolean mIsAudioResume = true;
    private String padCode;
    /**
     * Volatile because the soft switch replaces it and release nulls it while other threads may
     * read it. Methods copy it to a local before use.
     */
    private volatile PlayerCore player;
    private int playMode;
    public volatile boolean restarting = false;
    /**
     * Once set by stop, startPlayback returns -3, setParams returns -4, and reConnect and
     * stopForSoftSwitch do nothing; no method here clears it.
     */
    public volatile boolean stopped = false;
    /** Set once the play was reported disconnected, so it is reported only once. */
    public volatile boolean disconnected = false;
    private MCISdkView sdkView;
    private String token;
    /**
     * videoLevel is the last level object applied and is reapplied on every startPlayback.
     * videoLevels is an override table that setParams copies into the parsed info only when it has
     * more than two entries.
     */
    private SWPlayInfo.VideoLevel videoLevel = null;
    private SWPlayInfo.VideoLevel[] videoLevels = null;

    static {
        // Credentials for the log upload service
        HandleUploadLog.init("YOUR_LOG_APP_ID", "YOUR_LOG_APP_SECRET");
    }

    /**
     * Runs on handlerThread. Code 20 stops the hard decoding player, 21 restarts with soft
     * decoding, and 22 runs ErrorReporter.setup off the caller's thread. Splitting the switch into
     * 20 and a 21 delayed by 500 ms keeps the old player's teardown apart from the new player's
     * creation.
     */
    public class PlayHandler extends Handler {
        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    PlaySdkManager.this.stopForSoftSwitch();
                    return;
                case 21:
                    PlaySdkManager.this.switchToSoftDecodeRestart();
                    return;
                case 22:
                    ErrorReporter.setup();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Soft decoding (1) is chosen when Util.isUseHard() is false; otherwise the argument decides,
     * e.g. isUseHard true and valueOf false gives hard decoding (2). valueOf is unboxed only when
     * isUseHard is true, so a null argument throws only then.
     */
    public PlaySdkManager(Context context, Boolean valueOf) {
        SWLog.log("raw isSWDecode: " + valueOf);
        // The counters, HTTP state and codec watcher are static, so a new instance clears what an
        // earlier session left behind.
        PlaybackCounters.setReleaseState(0);
        HttpUtils.cleanState();
        CodecWatcher.reset();
        CodecWatcher.setVersion("3.0.23");
        CodecWatcher.setBuild(23);
        String str;
        if (!Util.isUseHard() ? true : valueOf.booleanValue()) {
            this.decodeMode = 1;
            str = "useSoftDecode";
        } else {
            this.decodeMode = 2;
            str = "useHardDecode";
        }
        SWLog.log(str);
        // Kept only when the context is an Activity. pause uses it to check isFinishing, and the
        // soft switch passes it to PlayerCore.create.
        if (context != null && (context instanceof Activity)) {
            this.activity = (Activity) context;
        }
        // The thread must be started before getLooper and before code 22 is posted to its handler.
        this.handlerThread = new HandlerThread("PlaySdkManager");
        this.handlerThread.start();
        this.messageHandler = new PlayHandler(this.handlerThread.getLooper());
        HandlerRegistry.send(this.messageHandler, 22);
        // The player is created with the decode mode chosen above; a later soft switch replaces it
        // with one created in mode 1.
        this.player = PlayerCore.create(context, this.decodeMode);
        RotationController.initialize(false);
    }

    /**
     * Returns -3 after stop, -2 when there is no player, and otherwise the player's start result.
     * z is true only from the public start, which also clears the first-video flag; reconnects and
     * the soft restart pass false.
     */
    private int startPlayback(boolean z) {
        if (this.stopped) {
            return -3;
        }
        SWLog.log("start");
        int i = -2;
        if (z) {
            Util.setIsFirstVideoReceive(false);
        }
        this.restarting = false;
        // Clears every per-run error flag so that an error from an earlier run does not suppress
        // reporting or trigger a restart in this one.
        Util.setHardDecodeIsInited(false);
        Util.setIsReportErrCode(false);
        Util.setHardDecodeError(false);
        Util.setNeedRestartHardDecode(false);
        Util.setErrCode(-1);
        Util.setErrTime(-1);
        Util.setReConnecttingTime(-1);
        this.hardDecodeErrorReported.set(false);
        PlaybackCounters.resetCounters();
        // In auto switch mode, only the first error of a run counts, and only while no error is
        // reported and no hard error is flagged. If paused, it marks the hard decoder for restart
        // so that resume reconnects; otherwise it reports the error and posts code 20. Without
        // auto switch, it records the code and notifies the listener unless paused.
        HardDecoder.setErrorListener(new HardDecoder.DecodeErrorListener() {
            @Override
            public void onDecodeError(int i, String str) {
                if (!PlaySdkManager.this.stopped) {
                    if (PlaySdkManager.this.autoSwitchEnabled) {
                        if (!PlaySdkManager.this.hardDecodeErrorReported.get() && !Util.isReportErrCode() && !Util.isHardDecodeError()) {
                            PlaySdkManager.this.hardDecodeErrorReported.set(true);
                            if (PlaybackCounters.getPauseState() == 1) {
                                Util.setNeedRestartHardDecode(true);
                            } else {
                                ErrorReporter.report(i);
                                HandlerRegistry.send(PlaySdkManager.this.messageHandler, 20);
                            }
                        }
                    } else if (PlaySdkManager.this.dataSourceListener != null && !Util.isReportErrCode() && !Util.isHardDecodeError()) {
                        Util.setErrCode(i);
                        if (PlaybackCounters.getPauseState() != 1) {
                            ErrorReporter.report(i);
                            PlaySdkManager.this.dataSourceListener.onError(i);
                        }
                    }
                }
                // Set even after stop and in either mode, so every later decode error in the same
                // run is ignored by both branches above.
                Util.setHardDecodeError(true);
            }
        });
        PlayerCore playerCore = this.player;
        if (playerCore != null) {
            // The source is made reconnectable again after pause cleared it, and it is reattached
            // because the player may be a new one after a soft switch.
            SWDataSource sWDataSource = this.dataSource;
            if (sWDataSource != null) {
                sWDataSource.setReconnectable(true);
                this.player.setDataSource(this.dataSource);
            }
            // The stored level object is reapplied. Without one, setVideoLevel(1) has an effect
            // only if a data source exists.
            SWPlayInfo.VideoLevel videoLevel2 = this.videoLevel;
            if (videoLevel2 == null) {
                setVideoLevel(1);
            } else {
                setVideoLevel(videoLevel2);
            }
            // Zeroing the video size and the changed flag lets the first frame of this run be
            // treated as a new size.
            Util.setVideoHeight(0);
            Util.setVideoWidth(0);
            Util.setVideoChanged(false);
            i = playerCore.start();
        }
        SWLog.log("end res: " + i);
        return i;
    }

    /**
     * Synchronized with the restart and release paths. It stops and releases the current player,
     * then posts code 21 after 500 ms. It does nothing after stop or when no player exists.
     */
    private synchronized void stopForSoftSwitch() {
        if (this.player != null && !this.stopped) {
            SWLog.log("hard decode change to soft stop");
            this.player.stop();
            this.player.release();
            HandlerRegistry.sendDelayed(this.messageHandler, 21, 500);
        }
    }

    /**
     * Returns early once release has nulled the handler. decodeMode is set to 1 before setParams
     * so that the view is marked for soft decoding. setParams then builds a new SWDataSource bound
     * to the new player's id, and startPlayback(false) starts it.
     */
    private synchronized void switchToSoftDecodeRestart() {
        if (this.messageHandler == null) {
            return;
        }
        SWLog.log("hard decode change to soft start");
        this.decodeMode = 1;
        this.player = PlayerCore.create(this.activity, 1);
        setParams(this.content, this.token, this.channelType, this.playMode, this.sdkView, this.dataSourceListener);
        startPlayback(false);
    }

    /**
     * Public entry point; the attempt counter starts at 1.
     */
    public static void init(Application application, String str, int i, Boolean bool, PlayInitListener playInitListener, String str2, String str3, String str4, Boolean bool2, String str5) {
        initInternal(application, str, i, bool, playInitListener, str2, str3, str4, bool2, str5, 1);
    }

    /**
     * A local library path loads "mci" by name when useLocalSo is set, or else the file at soPath.
     * Any load failure reports 10005 and returns without SWRuntime init. Otherwise LibraryLoader
     * is used, and its result decides whether SWRuntime is initialised and whether a retry
     * happens.
     */
    private static void initInternal(final Application context, final String soPath, final int uiw_marker_height, final Boolean isSWDecode, final PlayInitListener playInitListener, final String appId, final String appKey, final String appSecret, final Boolean using64Bitso, final String source, final int num) {
        ErrorReporter.setLogTag(source);
        Util.setErrCode(-1);
        if (useLocalSo.booleanValue() || !TextUtils.isEmpty(soPath)) {
            try {
                if (useLocalSo.booleanValue()) {
                    System.loadLibrary("mci");
                } else {
                    System.load(soPath);
                }
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(10005, "errCode：-12, info: can't find so");
                if (playInitListener != null) {
                    playInitListener.initCallBack(10005, "errCode：-12, info: can't find so");
                }
                return;
            }
            // isSWDecode is unboxed here and on the loader success path, so it must be non-null
            // for init to complete.
            SWRuntime.getInstance().init(context, soPath, uiw_marker_height, isSWDecode.booleanValue(), source);
            if (playInitListener != null) {
                playInitListener.initCallBack(0, "load local so!");
            }
        } else {
            final LibraryLoader libraryLoader = new LibraryLoader();
            MCILog.e(15, "initCallBack num: " + num);
            libraryLoader.load(appId, appKey, appSecret, using64Bitso.booleanValue(), context, new PlayInitListener() {
                @Override
                public void initCallBack(int i, String str) {
                    MCILog.e(15, "initCallBack resultCode: " + i + ", msg: " + str);
                    if (i == 0) {
                        SWRuntime.getInstance().init(context, soPath, uiw_marker_height, isSWDecode.booleanValue(), source);
                    }
                    // A 10005 result whose message contains "-11" is retried while num is below 3,
                    // so attempts run 1, 2, 3 and the third result is final. If the message says
                    // "64-bit instead of 32-bit", the retry uses the 32-bit library. Retries are
                    // not reported and do not reach the caller's listener.
                    if (i == 10005 && !TextUtils.isEmpty(str) && str.contains("-11")) {
                        int i2 = num;
                        if (i2 < 3) {
                            boolean booleanValue = using64Bitso.booleanValue();
                            if (str.contains("64-bit instead of 32-bit")) {
                                booleanValue = false;
                            }
                            MCILog.e(15, "using64Bitso : " + booleanValue);
                            // The loader is released before the recursive call, which creates a
                            // fresh LibraryLoader.
                            libraryLoader.release();
                            PlaySdkManager.initInternal(context, soPath, uiw_marker_height, isSWDecode, playInitListener, appId, appKey, appSecret, Boolean.valueOf(booleanValue), source, i2 + 1);
                            return;
                        }
                    }
                    // Only a final non-zero result is reported; the caller's listener gets the
                    // same code and message.
                    if (i != 0) {
                        ErrorReporter.report(10005, str);
                    }
                    PlayInitListener listener = playInitListener;
                    if (listener != null) {
                        listener.initCallBack(i, str);
                    }
                    libraryLoader.release();
                }
            });
        }
    }

    public static void setUpLogSource(String str) {
        ErrorReporter.setLogSource(str);
    }

    /**
     * Stored statically; only initInternal reads it.
     */
    public static void setUseLocalSo(boolean z) {
        useLocalSo = Boolean.valueOf(z);
    }

    /**
     * Read by the decode error listener when an error happens, so it can be changed during
     * playback.
     */
    public void autoSwitchDecodeMode(boolean z) {
        this.autoSwitchEnabled = z;
    }

    /**
     * Manual trigger for the same two-step switch that auto mode uses; after stop,
     * stopForSoftSwitch ignores it.
     */
    public void switchToSoftDecode() {
        HandlerRegistry.send(this.messageHandler, 20);
    }

    /**
     * The flag is stored even without a player, so resume and setParams can apply it later.
     */
    public void audioPauseOrResume(boolean z) {
        this.mIsAudioResume = z;
        PlayerCore playerCore = this.player;
        if (playerCore != null) {
            playerCore.audioPauseResume(z);
        }
    }

    public void copyToRemote(byte[] bArr) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            sWDataSource.copyToRemote(bArr);
        }
    }

    public MCISdkView getMCISdkView() {
        return this.sdkView;
    }

    public String getPadCode() {
        return this.padCode;
    }

    public String getVersion() {
        return "3.0.23";
    }

    /**
     * -2 means no data source yet, the same sentinel that the send methods return.
     */
    public int getVideoLevel() {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            return sWDataSource.getVideoLevel();
        }
        return -2;
    }

    /**
     * Pause state 1 suppresses listener error callbacks in startPlayback's error listener and in
     * setParams. The data source stops transmission and reconnection unless the activity is
     * finishing. The recorded pause time lets resume measure how long the pause lasted.
     */
    public void pause() {
        SWLog.log("pause");
        this.mHasErrCode = Util.isReportErrCode();
        PlaybackCounters.setPauseState(1);
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            sWDataSource.resetTime(false);
            Activity activity2 = this.activity;
            if (activity2 == null || !activity2.isFinishing()) {
                this.dataSource.aAVTransReq(0);
                this.dataSource.setReconnectable(false);
            }
        }
        Util.setPauseTime(System.currentTimeMillis());
        PlayerCore playerCore = this.player;
        if (playerCore != null) {
            playerCore.pause();
        }
        SWLog.log("pause end");
    }

    /**
     * Removes the decode error listener before stopping; startPlayback installs a fresh one. The
     * 500 ms sleep blocks the calling thread. The same player and data source are then restarted
     * with startPlayback(false).
     */
    public void reConnect() {
        if (!this.stopped) {
            SWLog.log("reConnect");
            HardDecoder.setErrorListener((HardDecoder.DecodeErrorListener) null);
            PlayerCore playerCore = this.player;
            if (playerCore != null) {
                playerCore.stop();
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException unused) {
            }
            startPlayback(false);
            SWLog.log("reConnect end");
        }
    }

    /**
     * Release state is 1 while tearing down and 2 when done. Nulling the handler makes a pending
     * code 21 return early. Afterwards, every method guarded by a null check does nothing or
     * returns -2.
     */
    public synchronized void release() {
        SWLog.log("release");
        PlaybackCounters.setReleaseState(1);
        PlayerCore playerCore = this.player;
        if (playerCore != null) {
            playerCore.release();
        }
        Handler handler = this.messageHandler;
        if (handler != null) {
            handler.removeCallbacks((Runnable) null);
            this.messageHandler = null;
        }
        HandlerThread handlerThread2 = this.handlerThread;
        if (handlerThread2 != null) {
            handlerThread2.quit();
            this.handlerThread = null;
        }
        this.videoLevel = null;
        this.videoLevels = null;
        this.sdkView = null;
        this.player = null;
        this.dataSource = null;
        this.activity = null;
        PlaybackCounters.setReleaseState(2);
        SWLog.log("release end");
    }

    /**
     * Gaps are measured from now to the pause time, the error time and the reconnect start.
     * Example with pause timeout 30000 and gap 5000: reconnecting for 40000 ms exceeds 35000 and
     * counts as timed out. Otherwise, an error 32000 ms ago after a pause 36000 ms ago also
     * counts, because the error came after the pause and is older than the timeout.
     */
    public void resume() {
        SWLog.log("resume");
        long currentTimeMillis = System.currentTimeMillis();
        long pauseTime = currentTimeMillis - Util.getPauseTime();
        long errTime = currentTimeMillis - Util.getErrTime();
        long errTime2;
        if (Util.getReConnecttingTime() > 0) {
            errTime2 = currentTimeMillis - Util.getReConnecttingTime();
            SWLog.log("resume currentTime： " + currentTimeMillis + ", eConnecttingTime: " + Util.getReConnecttingTime() + ", reconnectGap: " + errTime2);
        } else {
            errTime2 = 0;
        }
        // returnEarly: report a timeout instead of resuming; restart: reconnect because of a recoverable error code
        boolean returnEarly = false;
        boolean restart = false;
        // If an error had already been reported before the pause, resume returns without touching
        // the player and without calling the listener, so pause state stays at 1.
        if (!this.mHasErrCode) {
            boolean timedOut;
            if (errTime2 > Util.getPauseTimeout() + Util.getPauseErrGap()) {
                timedOut = true;
            } else {
                timedOut = errTime >= Util.getPauseTimeout()
                        && pauseTime >= Util.getPauseTimeout() + Util.getPauseErrGap()
                        && Util.getErrTime() > 0
                        && pauseTime > errTime;
            }
            // Timing matters only when an error is reported. Without a timeout, codes starting
            // with "26", 196628 or 65539 lead to a reconnect, and any other code ends the resume
            // with 10007.
            if (Util.isReportErrCode()) {
                if (timedOut) {
                    returnEarly = true;
                } else {
                    String valueOf = String.valueOf(Util.getErrCode());
                    if (valueOf.startsWith("26") || valueOf.equals("196628") || valueOf.equals("65539")) {
                        SWLog.log("resume restart, timeoutErrGap： " + errTime + ", timeoutPauseGap: " + pauseTime + ", errorCode: " + Util.getErrCode());
                        restart = true;
                    } else {
                        returnEarly = true;
                    }
                }
            }
        } else {
            returnEarly = true;
        }
        if (returnEarly) {
            SWLog.log("resume return, timeoutErrGap： " + errTime + ", timeoutPauseGap: " + pauseTime + ", errorCode: " + Util.getErrCode() + ", mSWDataSourceListener = " + this.dataSourceListener + ", mHasErrCode: " + this.mHasErrCode);
            if (this.dataSourceListener != null && !this.mHasErrCode) {
                CodecWatcher.setErrorCode(Util.getErrCode());
                ErrorReporter.report(10007);
                this.dataSourceListener.onError(10007);
            }
            return;
        }
        // Reconnects when no error is reported but a restart is pending (restart state 1, or a
        // hard decoder marked during pause), or when a recoverable code was found above.
        boolean z = (!Util.isReportErrCode() && (PlaybackCounters.getRestartState() == 1 || Util.isNeedRestartHardDecode())) || restart;
        // Pause state 2 is set before reconnect or resume, so error callbacks fire again during
        // the restart.
        Util.setErrTime(-1);
        PlaybackCounters.setPauseState(2);
        PlaybackCounters.setResumeState(1);
        if (z) {
            reConnect();
        } else {
            // Reverses pause: reconnection is allowed again, timing is reset and transmission
            // request 3 is sent, then player audio goes back to the last requested state.
            SWDataSource sWDataSource = this.dataSource;
            if (sWDataSource != null) {
                sWDataSource.setReconnectable(true);
                this.dataSource.resetTime(true);
                this.dataSource.aAVTransReq(3);
            }
            PlayerCore playerCore = this.player;
            if (playerCore != null) {
                playerCore.resume();
                this.player.audioPauseResume(this.mIsAudioResume);
            }
            // Reached only on the non-reconnect path; after a reconnect, resume state stays at 1.
            PlaybackCounters.setResumeState(2);

            SWLog.log("resume end");
        }
    }

    /**
     * Front (199) and back (212) video go to sendVideo and audio (211) to sendAudio, with the
     * frame type passed unchanged. Any other type, or no data source, returns -2. bArr.length is
     * read for the log first, so a null array throws.
     */
    public int sendAVData(int i, int i2, byte[] bArr) {
        MCILog.d(12, "sendAVData avType: " + i + ", frameType: " + i2 + ", len: " + bArr.length);
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            if (i == 212 || i == 199) {
                return sWDataSource.sendVideo(i2, bArr);
            }
            if (i == 211) {
                return sWDataSource.sendAudio(i2, bArr);
            }
        }
        return -2;
    }

    /**
     * Copies up to three values into x, y and z, leaving 0 for missing ones and ignoring any
     * beyond index 2; e.g. {9.8} gives (9.8, 0, 0). The altimeter sends only x and y, and unlisted
     * types such as 201 return -2.
     */
    public int sendSensorData(int i, float[] fArr) {
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        for (int i2 = 0; i2 < fArr.length; i2++) {
            if (i2 == 0) {
                f = fArr[i2];
            } else if (i2 == 1) {
                f2 = fArr[i2];
            } else if (i2 == 2) {
                f3 = fArr[i2];
            }
            if (i2 == 2.0f) {
                break;
            }
        }
        MCILog.d(11, "sendSensorData type = " + i + ", x: " + f + ", y: " + f2 + ", z: " + f3);
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            if (i == 213) {
                return sWDataSource.sendInputGravity(f, f2, f3);
            }
            if (i == 202) {
                return sWDataSource.sendInputAccelerometer(f, f2, f3);
            }
            if (i == 203) {
                return sWDataSource.sendInputAltimeter(f, f2);
            }
            if (i == 204) {
                return sWDataSource.sendInputGyro(f, f2, f3);
            }
            if (i == 205) {
                return sWDataSource.sendInputMagnetometer(f, f2, f3);
            }
        }
        return -2;
    }

    /**
     * Action -1 turns Android key codes 3, 4 and 82 into home, back and menu requests; any other
     * code is sent with action 3. Action 0 is sent as 1 and action 1 as 2, and other actions pass
     * through unchanged. For example, (-1, 5) becomes sendKeyEvent(3, 5).
     */
    public void sendKeyEvent(int i, int i2) {
        MCILog.d(8, "sendKeyEvent action : " + i + ", keyCode: " + i2);
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            int i3 = 3;
            if (i == -1) {
                if (i2 == 3) {
                    sWDataSource.requestHome();
                    return;
                } else if (i2 == 4) {
                    sWDataSource.requestBack();
                    return;
                } else if (i2 == 82) {
                    sWDataSource.requestMenu();
                    return;
                }
            } else if (i == 0) {
                sWDataSource.sendKeyEvent(1, i2);
                return;
            } else {
                int i4 = 2;
                if (i != 1) {
                    i4 = i;
                }
                i3 = i4;
            }
            sWDataSource.sendKeyEvent(i3, i2);
        }
    }

    /**
     * Routes a wheel or roller event into the display's own touch handling rather than the data
     * source.
     */
    public void sendRoller(MotionEvent motionEvent) {
        MCISdkView mCISdkView = this.sdkView;
        if (mCISdkView != null && motionEvent != null) {
            mCISdkView.getSwDisplay().onTouchEvent(motionEvent);
        }
    }

    public void sendInputString(byte[] bArr) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            sWDataSource.sendInputString(bArr);
        }
    }

    /**
     * The two middle controller fields are always sent as 0.
     */
    public int sendJoystickInput(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        MCILog.d(8, "sendJoystickInput index: " + i + ", pressed : " + i2 + ", buttons : " + i3 + ", lx : " + i4 + ", ly : " + i5 + ", rx : " + i6 + ", ry : " + i7);
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            return sWDataSource.sendInputGameController(i, i2, i3, 0, 0, i4, i5, i6, i7);
        }
        return -2;
    }

    public int sendLocationData(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, String str) {
        MCILog.d(11, "sendLocationData longitude: " + f + ", latitude: " + f2 + ", altitude: " + f3 + ", floor: " + f4 + ", horizontalAccuracy: " + f5 + ", verticalAccuracy: " + f6 + ", speed: " + f7 + ", direction: " + f8 + ", timestamp: " + str);
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            return sWDataSource.sendInputLocation(f, f2, f3, f4, f5, f6, f7, f8, str);
        }
        return -2;
    }

    public int sendTransparentMsgReq(int i, String str, String str2) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            return sWDataSource.sendTransparentMsgReq(i, str, str2);
        }
        return -2;
    }

    public int sendTransparentMsgReq(int i, byte[] bArr, String str) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            return sWDataSource.sendTransparentMsgReq(i, bArr, str);
        }
        return -2;
    }

    public void setAdjustCloudMouse(int i) {
        Util.setAdjustMouseCursorTime(i);
    }

    public void setAdjustMouseHover(int i) {
        Util.setAdjustMouseHover(i);
    }

    public void setAutoControlVideoQuality(int i) {
        this.autoControlQuality = i;
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            sWDataSource.setAutoControlVideoQuality(i);
        }
    }

    public void setBusinessType(int i) {
        this.businessType = i;
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            sWDataSource.setBusinessType(i);
        }
    }

    public void setDefaultRotation(int i) {
        Util.setVideoScreenRotation(i);
    }

    /**
     * Null or empty strings are dropped, and nothing is cached for a later data source.
     */
    public void setExtraData(int i, String str) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null && !TextUtils.isEmpty(str)) {
            sWDataSource.setExtraData(i, str);
        }
    }

    public void setForcePortrait(Boolean bool) {
        Util.setForcePortrait(bool);
    }

    public void setGameScreenRotate(boolean z) {
        RotationController.setEnabled(z);
    }

    public void setIgnoreTouchResolution(boolean z) {
        Util.setIgnoreTouchResolution(z);
    }

    /**
     * Applied only to the current data source and not stored, so a source rebuilt by setParams,
     * for example on a soft switch, does not get it.
     */
    public void setNoOpsTimeOut(long j, long j2) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null) {
            sWDataSource.setNoOpsTimeOut(j, j2);
        }
    }

    public void setNoVideoDataTimeout(long j) {
        Util.setNoVideoDataTimeout(j);
    }

    /**
     * Returns -4 after stop, -2 when the content does not parse or has a non-zero result code, and
     * 0 otherwise. mCISdkView must be non-null because it is dereferenced on every call. Each
     * successful call builds a new SWDataSource bound to the current player and applies the cached
     * business type, auto quality and audio state.
     */
    public int setParams(String str, String str2, int i, int i2, MCISdkView mCISdkView, SWDataSourceListener sWDataSourceListener) {
        if (this.stopped) {
            return -4;
        }
        int i3 = 0;
        SWLog.log("setParams start");
        this.content = str;
        this.token = str2;
        this.channelType = i;
        this.playMode = i2;
        CodecWatcher.setToken(str2);
        if (this.decodeMode == 1) {
            mCISdkView.setUsingSoftDecode(true);
        } else {
            mCISdkView.setUsingSoftDecode(false);
        }
        this.sdkView = mCISdkView;
        View swDisplay = this.sdkView.getSwDisplay();
        this.dataSourceListener = sWDataSourceListener;
        Util.setIsReportErrCode(false);
        Util.setErrCode(-1);
        Util.setErrTime(-1);
        SWPlayInfo b2 = SWPlayInfo.parse(str);
        // The parse failure is recorded as 20003, but it is reported and sent to the listener only
        // when a listener exists and playback is not paused.
        if (b2 == null || b2.getResultCode() != 0) {
            i3 = -2;
            if (sWDataSourceListener != null && !Util.isReportErrCode()) {
                Util.setErrCode(20003);
                SWLog.log("setParams failed content: " + str);
                if (PlaybackCounters.getPauseState() != 1) {
                    ErrorReporter.report(PARSE_CONNECT_INFO_FAILED, str);
                    sWDataSourceListener.onError(PARSE_CONNECT_INFO_FAILED);
                }
            }
        } else {
            this.padCode = b2.getPadCode();
            SWPlayInfo.VideoLevel[] videoLevelArr = this.videoLevels;
            // The stored table overrides the parsed levels only with more than two entries; for
            // example, three entries are used but two are not.
            if (videoLevelArr != null && videoLevelArr.length > 2) {
                b2.videoLevels = videoLevelArr;
            }
            this.dataSource = new SWDataSource(this.player.getId(), this.dataSourceListener);
            this.dataSource.setPlayParams(b2, str2, i, i2);
            this.dataSource.setBusinessType(this.businessType);
            this.dataSource.setAutoControlVideoQuality(this.autoControlQuality);
            Util.setAudioResume(this.mIsAudioResume);
            this.player.setDataSource(this.dataSource);
            // The display is attached only when the view's display is an SWVideoDisplay; otherwise
            // the player has none.
            if (swDisplay instanceof SWVideoDisplay) {
                this.player.setDisplay((SWVideoDisplay) swDisplay);
            }
            this.player.setOnVideoSizeChangedListener(this.dataSourceListener);
        }
        SWLog.log("setParams end ret: " + i3);
        return i3;
    }

    /**
     * Read by resume as the base of both the pause and error timeout checks.
     */
    public void setPauseTimeout(long j) {
        Util.setPauseTimeout(j);
    }

    public void setRollerStep(int i, int i2) {
        Util.setRollerStep(i);
        Util.setRollerNum(i2);
    }

    public void setSWDataSourceListener(SWDataSourceListener sWDataSourceListener) {
        this.dataSourceListener = sWDataSourceListener;
    }

    public void setUseCloudMouse(boolean z) {
        Util.setUseMouse(z);
    }

    /**
     * Negative values are ignored. Unlike the object overload, the value is not stored, so
     * startPlayback does not reapply it.
     */
    public void setVideoLevel(int i) {
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null && i >= 0) {
            sWDataSource.setVideoLevel(i);
        }
    }

    /**
     * A null level is ignored. A non-null one is stored so that each startPlayback reapplies it,
     * even when no data source exists yet.
     */
    public void setVideoLevel(SWPlayInfo.VideoLevel videoLevel2) {
        if (videoLevel2 != null) {
            this.videoLevel = videoLevel2;
            SWDataSource sWDataSource = this.dataSource;
            if (sWDataSource != null) {
                sWDataSource.setVideoLevel(videoLevel2.resolutionLevel, videoLevel2.width, videoLevel2.height, videoLevel2.videoQuality, videoLevel2.bitrate, videoLevel2.maxfps);
            }
        }
    }

    /**
     * Stored as given, even if null or empty; it is forwarded only when non-empty, and setParams
     * uses it only with more than two entries.
     */
    public void setVideoLevels(SWPlayInfo.VideoLevel[] videoLevelArr) {
        this.videoLevels = videoLevelArr;
        SWDataSource sWDataSource = this.dataSource;
        if (sWDataSource != null && videoLevelArr != null && videoLevelArr.length > 0) {
            sWDataSource.setVideoLevels(videoLevelArr);
        }
    }

    public int start() {
        return startPlayback(true);
    }

    /**
     * Makes the instance unusable for further playback. It removes the decode error listener,
     * stops the player and drops the listener so that no later error reaches the caller. Resources
     * are freed only by release.
     */
    public void stop() {
        SWLog.log("stop");
        this.stopped = true;
        Util.setIsReportErrCode(true);
        Util.setIsReportErrCode(false);
        Util.setErrCode(-1);
        HardDecoder.setErrorListener((HardDecoder.DecodeErrorListener) null);
        PlayerCore playerCore = this.player;
        if (playerCore != null) {
            playerCore.stop();
        }
        this.dataSourceListener = null;
        SWLog.log("stop end");
    }
}
