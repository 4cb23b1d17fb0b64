/*
 * Sends signed, encrypted JSON POST requests for the cloud device service and reports each result
 * to an OnResponseListener. Each helper builds a JSON body, lets UrlSigner produce the signed URL
 * and encrypted body, and starts a RequestThread. That thread runs request() and calls the
 * listener on the same background thread. Results use 0 for HTTP 200, the HTTP status for any
 * other response, and ERROR_EXCEPTION with the exception text when the request throws. The connect
 * helpers wrap the listener so that failed or non-zero-code connects also upload a log entry after
 * the caller has been told.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.play.SWLog;
import com.nortetec.play.SWPlayInfo;
import com.nortetec.play.SWRuntime;
import com.nortetec.play.log.HandleUploadLog;
import com.nortetec.play.log.MCILog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SWHttp {

    private static final String TAG = "SWHttp";

    public final static int ERROR_EXCEPTION = -100;

    public interface OnResponseListener {
        void onResponse(int result, String content);
    }

    /**
     * One request per thread. cancel() only suppresses the callback; the network call itself runs
     * to completion.
     */
    public static class RequestThread extends Thread {
        /**
         * Zero-length array used only as a monitor for isCancel and the callback.
         */
        private final byte[] lock = new byte[0];

        private final UrlSigner urlSigner;
        private final OnResponseListener listener;
        private final int timeout;

        private boolean isCancel = false;

        public RequestThread(@NonNull UrlSigner urlSigner,
                             int timeout,
                             @NonNull OnResponseListener listener) {
            this.urlSigner = urlSigner;
            this.listener = listener;
            this.timeout = timeout;
        }

        public void cancel() {
            synchronized (lock) {
                isCancel = true;
            }
        }

        /**
         * The request runs outside the lock, so cancel() never waits for the network. The callback
         * runs inside the lock, so once cancel() returns, no callback will start; if one is
         * already running, cancel() blocks until it finishes.
         */
        @Override
        public void run() {
            Result result = SWHttp.request(this.urlSigner, this.timeout);
            synchronized (lock) {
                if(!this.isCancel) {
                    this.listener.onResponse(result.result, result.content);
                }
            }
        }
    }

    /**
     * Outcome passed to onResponse. result is 0 for success, an HTTP status, or ERROR_EXCEPTION;
     * content is the body text or the exception text.
     */
    public static class Result {
        public int result = 0;
        public String content = "";
    }

    /**
     * Joins lines without separators, because readLine strips them. A body of "a\nb" becomes "ab".
     * The text is decoded with the platform default charset.
     */
    private static String responseToString(InputStream is) {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();
        String s;

        try {
            while ((s = bufferedReader.readLine()) != null) {
                sb.append(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked. request() catches it and reports ERROR_EXCEPTION.
            throw new RuntimeException(e);
        }finally {
            if (bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * Blocks until the response is read, so it must run off the main thread. RequestThread
     * provides that.
     */
    public static Result request(@NonNull UrlSigner urlSigner, int timeout) {
        if (null == urlSigner) {
            return null;
        }

        Result result = new Result();

        try {
            URL url = new URL(urlSigner.getSignedUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            // The same millisecond value limits both connecting and each read. 0 means no limit
            // for HttpURLConnection.
            conn.setReadTimeout(timeout);
            conn.setConnectTimeout(timeout);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            String accessToken = urlSigner.getAccessToken();
            // The token header is added only when the signer holds a non-empty token.
            if (!TextUtils.isEmpty(accessToken)) {
                conn.setRequestProperty("MCI-ACCESS-TOKEN", accessToken);
            }
            conn.setRequestProperty("accept", "application/json");

            String data = urlSigner.getRequestBody();
            // A null or blank body sends the POST without content. This happens when UrlSigner's
            // encryption failed.
            if (null != data && !"".equals(data.trim())) {
                // Content-Length counts bytes from the default-charset encoding, not characters.
                byte[] bytes = data.getBytes();
                conn.setRequestProperty("Content-Length", String.valueOf(bytes.length));

                OutputStream outputStream = conn.getOutputStream();
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            }

            int responseCode = conn.getResponseCode();

            InputStream input;
            // A 404, for example, yields result 404 with the error body as content. The error
            // stream can be null, which leaves content as "".
            if (HttpURLConnection.HTTP_OK == responseCode) {
                result.result = 0;
                input = conn.getInputStream();
            } else {
                result.result = responseCode;
                input = conn.getErrorStream();
            }

            result.content = null != input ? SWHttp.responseToString(input) : "";
        } catch (Exception ex) {
            ex.printStackTrace();

            result.result = SWHttp.ERROR_EXCEPTION;
            result.content = ex.toString();
            SWLog.warn(TAG, "request, failed:(" + result.result + "), " + result.content);
        }

        return result;
    }

    /**
     * Returns the started thread so the caller can cancel the callback, or returns null without
     * sending anything when listener is null.
     */
    public static RequestThread appListRequest(@NonNull SWHttp.SWSign sign,
                                               int timeout,
                                               @NonNull SWHttp.OnResponseListener listener) {
        if (null == listener) {
            return null;
        }

        UrlSigner urlSigner = new UrlSigner();
        urlSigner.sign(sign.getAppListURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(), "{}");

        SWHttp.RequestThread requestThread = new SWHttp.RequestThread(urlSigner, timeout, listener);
        requestThread.start();

        return requestThread;
    }

    public static RequestThread connectRequest(@NonNull SWHttp.SWSign sign,
                                               String phoneType,
                                               long expireTime,
                                               int serverType,
                                               int appId,
                                               String callback,
                                               int screenShot,
                                               int openAutoIp,
                                               boolean openPush,
                                               @NonNull SWHttp.OnResponseListener listener) {
        // pkgName is null, so createConnectParam uses appId.
        return connectRequest(sign, phoneType, expireTime, serverType, appId, null, callback, screenShot, openAutoIp, openPush, listener);
    }

    private static RequestThread connectRequest(@NonNull SWHttp.SWSign sign,
                                                String phoneType,
                                                long expireTime,
                                                int serverType,
                                                int appId,
                                                String pkgName,
                                                String callback,
                                                int screenShot,
                                                int openAutoIp,
                                                boolean openPush,
                                                @NonNull OnResponseListener listener) {

        if (null == listener) {
            return null;

        }
        // The upload-log state is reset before each connect attempt.
        HandleUploadLog.getInstance().reset();
        String connectParams = createConnectParam(phoneType, expireTime, serverType, appId, callback, screenShot, pkgName, openPush);
        UrlSigner urlSigner = new UrlSigner();
        // The caller is always told first. Afterwards a log with codes 1003 and "20001" is
        // uploaded unless the HTTP result is 0 and the body parses to an SWPlayInfo with code 0.
        // For example, a 500 response uploads "resultCode : 500 ; errMsg : <body>".
        OnResponseListener newOnResponseListener = new OnResponseListener() {

            @Override
            public void onResponse(int result, String content) {
                listener.onResponse(result, content);
                if (result == 0) {
                    SWPlayInfo swPlayInfo = SWPlayInfo.parse(content);
                    if (swPlayInfo != null && swPlayInfo.getCode() == 0) {
                        return;
                    }
                }
                String errMsg = "resultCode : " + result + " ; errMsg : " + content;
                HandleUploadLog.getInstance().uploadLog(1003, "20001", errMsg, null);
            }
        };

        urlSigner.sign(sign.getConnectURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(), connectParams);
        SWHttp.RequestThread requestThread = new SWHttp.RequestThread(urlSigner, openAutoIp, newOnResponseListener);
        requestThread.start();

        return requestThread;
    }



    public static RequestThread connectRequest(@NonNull SWHttp.SWSign sign,
                                               String phoneType,
                                               long expireTime,
                                               int serverType,
                                               String pkgName,
                                               String callback,
                                               int screenShot,
                                               int openAutoIp,
                                               boolean openPush,
                                               @NonNull SWHttp.OnResponseListener listener) {

        // appId -1 keeps appId out of the body when pkgName is empty.
        return connectRequest(sign, phoneType, expireTime, serverType, -1, pkgName, callback, screenShot, openAutoIp, openPush, listener);

    }

    /**
     * Returns nothing and silently does nothing on null arguments. The timeout comes from
     * connParams.getConnectTimeout().
     */
    public static void connectRequest(@NonNull SWHttp.SWSign sign, ConnectDevicesParams connParams,
                                      @NonNull OnResponseListener listener) {

        if (sign == null || connParams == null || listener == null) {
            return;
        }
        HandleUploadLog.getInstance().reset();
        String params = connParams.createConnectParams();
        MCILog.d(7, "connectRequest params = " + params);
        UrlSigner urlSigner = new UrlSigner();
        OnResponseListener newOnResponseListener = new OnResponseListener() {

            @Override
            public void onResponse(int result, String content) {
                listener.onResponse(result, content);
                if (result == 0) {
                    SWPlayInfo swPlayInfo = SWPlayInfo.parse(content);
                    if (swPlayInfo != null && swPlayInfo.getCode() == 0) {
                        return;
                    }
                }
                String errMsg = "resultCode : " + result + " ; errMsg : " + content;
                HandleUploadLog.getInstance().uploadLog(1003, "20001", errMsg, null);
            }
        };

        urlSigner.sign(sign.getConnectURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(), params);
        SWHttp.RequestThread requestThread = new SWHttp.RequestThread(urlSigner, connParams.getConnectTimeout(), newOnResponseListener);
        requestThread.start();
    }

    /**
     * Optional keys are left out rather than sent empty. For example, phoneType "P1", a blank
     * callback, serverType 0, a null pkgName and appId 5 give padCode P1, uuid from the device id,
     * padType "0", onlineTime, autoIP, appId 5 and reserveImg, with no groupId.
     */
    private static String createConnectParam(String phoneType, long expireTime, int serverType, int appId, String callback, int screenShot, String pkgName, boolean openAutoIp) {

        JSONObject jsonObj = new JSONObject();
        try {
            if (null != phoneType) {
                jsonObj.put("padCode", phoneType);
            }
            // A non-blank callback is sent as uuid; otherwise the runtime device id is sent.
            String uuid = (null != callback && callback.trim().length() > 0) ? callback : SWRuntime.getInstance().getDeviceId();
            jsonObj.put("uuid", uuid);
            jsonObj.put("padType", "0");
            jsonObj.put("onlineTime", expireTime);
            if (serverType > 0) {
                jsonObj.put("groupId", serverType);
            }
            jsonObj.put("autoIP", openAutoIp ? "on" : "off");
            // packageName takes precedence, so appId is sent only without a package name and when
            // it is not -1.
            if (!TextUtils.isEmpty(pkgName)) {
                jsonObj.put("packageName", pkgName);
            } else if (appId != -1) {
                jsonObj.put("appId", appId);
            }

            jsonObj.put("reserveImg", screenShot);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    private static String createDisconnectParam(String phoneType, int appId, String callback) {

        JSONObject jsonObj = new JSONObject();
        try {
            // Unlike the connect body, an empty padCode is skipped here, and appId is sent for any
            // value 0 or above.
            if(!TextUtils.isEmpty(phoneType)){
                jsonObj.put("padCode", phoneType);
            }
            String uuid = (null != callback && callback.trim().length() > 0) ? callback : SWRuntime.getInstance().getDeviceId();
            jsonObj.put("uuid", uuid);
            if (appId >= 0) {
                jsonObj.put("appId", appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public static void devicesListRequest(@NonNull SWHttp.SWSign sign, int timeout, int page, int rows,
                                          int serverType, @NonNull SWHttp.OnResponseListener listener){

        // Returns without a callback when listener is null or the body cannot be built. No thread
        // is returned.
        if (null == listener) {
            return;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("page", page);
            jsonObj.put("rows", rows);
            if (serverType > 0) {
                jsonObj.put("groupId", serverType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        UrlSigner urlSigner = new UrlSigner();
        urlSigner.sign(sign.getDevicesListURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(), jsonObj.toString());
        SWHttp.RequestThread requestThread = new SWHttp.RequestThread(urlSigner, timeout, listener);
        requestThread.start();
    }


    /**
     * There is no null check on sign.
     */
    public static void  disconnectRequest(@NonNull SWSign sign, String phoneType, int appId, String callback) {

        UrlSigner urlSigner = new UrlSigner();
        String params = createDisconnectParam(phoneType, appId, callback);
        urlSigner.sign(sign.getDisconnectURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(), params);
        SWHttp.RequestThread requestThread = new SWHttp.RequestThread(urlSigner, 10000, new OnResponseListener() {

            @Override
            public void onResponse(int result, String content) {

            }
        });
        requestThread.start();
    }


    public static void handlerSaasNetwork(SaasRequestParams params, int network_type,PlayMCISdkManager.OnResponseListener listener) {

        new JSONObject();
        params.getToken();
        throw null;
    }

    public static void saasLogin(SaasRequestParams params, PlayMCISdkManager.OnResponseListener listener) {
        params.getUserId();
        throw null;
    }

    public static void simulatePhoneInfo(MCIPaasApi api,
                                         int timeout,
                                         int page,
                                         int rows,
                                         @NonNull OnResponseListener listener){
        if (null == listener || api == null || api.getSwSign() == null) {
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("page", page);
            jsonObj.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
            return ;
        }

        SWSign sign = api.getSwSign();
        UrlSigner urlSigner = new UrlSigner();
        String simulatePhoneInfoURl = api.getSimulatePhoneInfoURl();
        // A URL without an http head is treated as relative and prefixed with api.getHost().
        // authVer comes from api rather than from the sign.
        if (!api.hasHttpHead(api.getSimulatePhoneInfoURl())) {
            simulatePhoneInfoURl = api.getHost() + simulatePhoneInfoURl;
        }
        urlSigner.sign(simulatePhoneInfoURl, sign.getAppKey(), api.getAuthVer(), sign.getAppSecret(), sign.getDesKey(), jsonObj.toString());
        SWHttp.RequestThread requestThread = new SWHttp.RequestThread(urlSigner, timeout, listener);
        requestThread.start();
    }

    /**
     * Endpoints and credentials. Every request signs with appKey, authVer, appSecret and desKey
     * plus its own endpoint.
     */
    public interface SWSign {

        String getAppListURL();

        String getAppKey();

        String getAuthVer();

        String getAppSecret();

        String getDesKey();

        String getDevicesListURL();

        String getConnectURL();

        String getDisconnectURL();
    }
}
