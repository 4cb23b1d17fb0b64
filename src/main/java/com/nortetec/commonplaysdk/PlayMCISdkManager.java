/*
 * Extends the player manager with an app-facing callback layer and static helpers for the cloud
 * device HTTP calls. An app calls a static init, creates the manager, then calls setParams with
 * its PlaySdkCallbackInterface. The superclass receives the private playCallback adapter, which
 * updates the MCISdkView on size and rotation changes and forwards each stream event to the stored
 * callback. The static connect and list helpers hand off to SWHttp, whose results arrive on a
 * background request thread. release() clears the callback so later events are dropped.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.play.MCISdkView;
import com.nortetec.play.PlayInitListener;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.PlayerCore;
import com.nortetec.play.SWDataSourceListener;
import com.nortetec.play.Util;
import com.nortetec.play.report.CodecWatcher;
import com.nortetec.play.report.ErrorReporter;

public class PlayMCISdkManager extends PlaySdkManager {

    /**
     * Request kinds that login, getPadList and connectPadCode pass to SWHttp.handlerSaasNetwork.
     */
    public static final int NETWORK_TYPE_LOGIN = 1;

    public static final int NETWORK_TYPE_PAD_LIST = 2;

    public static final int NETWORK_TYPE_CONNECT = 3;

    /**
     * Target for every event the playCallback adapter forwards. Each forward checks it for null,
     * so events are dropped while it is unset or after release().
     */
    public PlaySdkCallbackInterface sdkCallback = null;

    public void setSdkCallback(PlaySdkCallbackInterface callback) {
        this.sdkCallback = callback;
    }

    /**
     * @deprecated please use {@link #PlayMCISdkManager(Context, boolean)}
     */
    @Deprecated
    public PlayMCISdkManager(@NonNull Activity ctx) {
        this(ctx, false);
    }


    /**
     * render goes to the superclass unchanged. The SDK version name and code are then handed to
     * CodecWatcher's static setters on every construction.
     */
    public PlayMCISdkManager(@NonNull Context ctx, boolean render) {
        super(ctx, render);
        CodecWatcher.setSdkVersion("1.0.8.8.6");
        CodecWatcher.setVersionCode(30);
    }

    /**
     * Fallback listener used when init is given null. It passes results on only to its private
     * delegate, and only when one is set.
     */
    private static PlayInitListener defaultInitListener = new PlayInitListener() {
        private PlayInitListener delegate = null;

        @Override
        public void initCallBack(int code, String msg) {
            if (null != this.delegate) {
                this.delegate.initCallBack(code, msg);
            }
        }
    };

    /**
     * SDK 初始化接口
     *
     * @param application    app上下文
     * @param onInitListener sdk初始化监听
     */
    public static void init(@NonNull Application application, @NonNull String device, int id,
                            boolean debug, PlayInitListener onInitListener) {
        // Defaults autoSwitchCodec to true.
        PlayMCISdkManager.init(application, device, id, debug, true, onInitListener);
    }

    public static void init(@NonNull Application application, @NonNull String device, int id,
                            boolean debug, boolean autoSwitchCodec, PlayInitListener onInitListener) {
        // A null listener triggers setUseLocalSo(true) and is replaced by defaultInitListener, so
        // the superclass init always receives a non-null listener.
        if (null == onInitListener) {
            PlaySdkManager.setUseLocalSo(true);
            onInitListener = defaultInitListener;
        }

        // Util.sApplication is assigned before PlaySdkManager.init is called. The caller
        // description from ErrorReporter is passed into that call.
        Util.sApplication = application;
        String caller = ErrorReporter.getCallerInfo();
        PlaySdkManager.init(application, device, id, debug, onInitListener,
                "http://verify.example", "123", "789", autoSwitchCodec, caller);
    }

    @Override
    public void release() {
        // The callback is cleared after the superclass release, so any adapter event that fires
        // later finds it null and is discarded.
        super.release();
        sdkCallback = null;
    }

    /**
     * Adapter handed to the superclass in setParams. Every method null-checks sdkCallback before
     * forwarding, and size and rotation changes also reach the view from getMCISdkView() when
     * there is one.
     */
    private SWDataSourceListener playCallback = new SWDataSourceListener() {
        @Override
        public void onTransparentMsg(final int type, final int code, final int event, final String pkgName, final String data) {
            if (null != sdkCallback) {
                sdkCallback.onTransparentMsg(type, code, event, pkgName, data);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The view is updated before the app is told about the new size.
            if (null != getMCISdkView()) {
                getMCISdkView().setVideoSize(width, height);
            }

            if (null != sdkCallback) {
                sdkCallback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onScreenRotation(int orientation) {
            if (null != getMCISdkView()) {
                getMCISdkView().setVideoOrientation(orientation);
            }

            if (null != sdkCallback) {
                sdkCallback.onScreenRotation(orientation);
            }
        }

        @Override
        public void onSensorInput(int type, int value) {
            if (null != sdkCallback) {
                sdkCallback.onSensorInput(type, value);
            }
        }

        // Drops the PlayerCore argument, so the app gets only the frame size.
        @Override
        public void onRenderedFirstFrame(PlayerCore playerCore, int width, int height) {
            if (null != sdkCallback) {
                sdkCallback.onRenderedFirstFrame(width, height);
            }
        }

        // Reports through the same onVideoSizeChanged as the stream event above, but leaves the
        // view's video size unchanged.
        @Override
        public void onPlayerVideoSizeChanged(PlayerCore playerCore, int width, int height) {
            if (null != sdkCallback) {
                sdkCallback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onConnected() {
            if (null != sdkCallback) {
                sdkCallback.onConnected();
            }
        }

        @Override
        public void onPlayStateChanged(PlayerCore playerCore, int playState) {

        }

        @Override
        public void onPlayInfo(String msg) {
            if (null != sdkCallback) {
                sdkCallback.onPlayInfo(msg);
            }
        }

        @Override
        public void onReconnecting(int random) {
            if (null != sdkCallback) {
                sdkCallback.onReconnecting(random);
            }
        }

        @Override
        public void onScreenshot(String photo_path, byte[] photo_data) {
            if (null != sdkCallback) {
                sdkCallback.onGameScreenshots(photo_path, photo_data);
            }
        }

        // Reports only the first disconnect. Once disconnected is set, or while stopped, both this
        // and onDataSourceError return early. With no callback the flag is not set. Reason 10006
        // also calls stop() after the app is told.
        @Override
        public void onDisconnected(int reason) {
            if (null == sdkCallback || stopped || disconnected) {
                return;
            }
            disconnected = true;
            sdkCallback.onDisconnected(reason);
            if (10006 == reason) {
                stop();
            }
        }

        @Override
        public void onControlVideo(final int type, final int value) {
            if (null != sdkCallback) {
                sdkCallback.onControlVideo(type, value);
            }
        }

        // Turns a data-source error into onDisconnected and shares the once-only flag with it.
        // what 1 maps to reason 20005, and any other value, e.g. 3, maps to 20004. Unlike
        // onDisconnected, it never calls stop().
        @Override
        public void onDataSourceError(int what, long timeMillis) {
            if (null == sdkCallback || stopped || disconnected) {
                return;
            }

            disconnected = true;
            int reason = (1 == what) ? 20005 : 20004;
            sdkCallback.onDisconnected(reason);

        }
    };


    /**
     * SDK 初始化设置参数
     *
     * @param videoView  视频显示view
     * @param callback   回调接口
     */
    public int setParams(String token, String padCode, int displaySensor, int shaking, MCISdkView videoView,
            final PlaySdkCallbackInterface callback) {
        // The caller's callback is kept here, while the superclass receives playCallback. Every
        // event therefore passes through the adapter above before it reaches the app.
        sdkCallback = callback;
        return super.setParams(token, padCode, displaySensor, shaking, videoView, playCallback);
    }

    /**
     * Re-exposes SWHttp's listener type under this class. onResponse runs on the SWHttp request
     * thread.
     */
    public interface OnResponseListener extends SWHttp.OnResponseListener {


    }


    /**
     * Returns at once. The timeout comes from connParams, and nothing is sent when any argument is
     * null.
     */
    public static void connectDevice(HttpSign sign, ConnectDevicesParams connParams,
                                     OnResponseListener listener) {

        SWHttp.connectRequest(sign, connParams, listener);
    }

    /**
     * Names the app by numeric appId. The RequestThread that SWHttp starts is discarded here, so
     * the caller has no handle to cancel it.
     */
    public static void connectDevice(HttpSign sign, String phoneType, long expireTime, int serverType,
                                     int appId, String callback, int screenShot, int openAutoIp, boolean openPush, OnResponseListener listener) {
        SWHttp.connectRequest(sign, phoneType, expireTime, serverType, appId, callback,
                screenShot, openAutoIp, openPush, listener);
    }

    /**
     * Same as the appId overload, but names the app by package name. An empty pkgName leaves both
     * package and id out of the request body.
     */
    public static void connectDevice(HttpSign sign, String phoneType, long expireTime, int serverType,
                                     String pkgName, String callback, int screenShot, int openAutoIp, boolean openPush, OnResponseListener listener) {
        SWHttp.connectRequest(sign, phoneType, expireTime, serverType, pkgName, callback,
                screenShot, openAutoIp, openPush, listener);
    }

    /**
     * Posts an empty JSON object to the app-list URL, with the timeout in milliseconds.
     */
    public static void getGameList(HttpSign sign, int timeout, OnResponseListener listener){

        SWHttp.appListRequest(sign, timeout, listener);
    }


    /**
     * cloud login
     *
     * @param params   必须的参数
     * @param listener 结果监听
     */
    public static void login(SaasRequestParams params, OnResponseListener listener) {
        // A null params returns without calling the listener, so the caller gets no response at
        // all. The same holds for connectPadCode and getPadList.
        if (null != params) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_LOGIN, listener);
        }
    }

    public static void connectPadCode(SaasRequestParams params, OnResponseListener listener) {
        if (null != params) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_CONNECT, listener);
        }
    }

    /**
     * groupId is sent only when serverType is above zero.
     */
    public static void getdevicesList(HttpSign sign, int timeout, int page, int rows,
                                      int serverType, OnResponseListener listener){
        SWHttp.devicesListRequest(sign, timeout, page, rows, serverType, listener);
    }

    /**
     * The result is discarded, and the request uses a fixed 10000 ms timeout.
     */
    public static void disconnectDevice(HttpSign sign, String phoneType, int appId, String callback) {
        SWHttp.disconnectRequest(sign, phoneType, appId, callback);
    }

    public static void getPadList(SaasRequestParams params, OnResponseListener listener) {
        if (null != params) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_PAD_LIST, listener);
        }
    }

    public interface HttpSign extends SWHttp.SWSign {
    }

    /**
     * off is passed to SWHttp as the timeout in milliseconds. Nothing is sent when api, its sign
     * or the listener is null.
     */
    public static void simulatePhoneInfo(MCIPaasApi api, int off, int page, int rows, SWHttp.OnResponseListener listener) {
        SWHttp.simulatePhoneInfo(api, off, page, rows, listener);
    }
}
