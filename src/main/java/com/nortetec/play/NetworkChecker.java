/*
 * Records a connection's timeline and can send it as a JSON report over HTTPS. markConnected
 * starts a record, addReconnectError appends timestamped reconnect failures, and recordDisconnect
 * stores the last error. resolveErrorCode later returns that error, and posts the report first
 * when the error is 262254 and a report URL has been set. All timestamps come from the one shared
 * dateFormat as "time,code" strings.
 */
package com.nortetec.play;

import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import com.nortetec.play.ssl.SslHelper;

import com.nortetec.play.util.NetworkUtil;

public class NetworkChecker {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private String padCode = "";
    private String token = "";
    private String userId = "";
    private String controlAddr = "";
    private String connectedTime = "";
    private String connectedNetworkType = "";
    /**
     * Parallel lists: entry i of each comes from the same addReconnectError call, and
     * buildReportJson reads both lists at the same index.
     */
    private ArrayList<String> reconnectErrors = new ArrayList<>();
    private ArrayList<String> reconnectNetworkTypes = new ArrayList<>();
    private int errorCode = 0;
    private String disconnectErrorCode = "";
    private String disconnectNetworkType = "";
    private String reportUrl = "";

    /**
     * Returns true only for an HTTP 200 reply. Any exception is logged and gives false, including
     * a URL whose connection fails the HttpsURLConnection cast or one of the 3 s connect and 4 s
     * read timeouts.
     */
    private boolean postReport() {
        boolean succ = false;
        HttpsURLConnection connection = null;
        try {
            URL server = new URL(this.reportUrl);
            connection = (HttpsURLConnection) server.openConnection();
            connection.setSSLSocketFactory(SslHelper.getSocketFactory());
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(4000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            OutputStream connectOutputStream = connection.getOutputStream();
            try {
                String data = buildReportJson();
                // If buildReportJson returned null, getBytes throws NullPointerException, which
                // the outer catch turns into a false result.
                connectOutputStream.write(data.getBytes("UTF-8"));
                connectOutputStream.flush();
            } finally {
                connectOutputStream.close();
            }

            int responseCode = connection.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK) {
                succ = true;
                SWLog.i("SWNetworkCheck", "net test success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.i("SWNetworkCheck", e.getMessage());
        } finally {
            // Runs on success and failure alike, so the connection is released on every path once
            // it has been opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return succ;
    }

    /**
     * Builds one flat object and numbers reconnect entries from 1. For example, two recorded
     * failures give reconnectErrorCode_1, reconnectNetworkType_1, reconnectErrorCode_2 and
     * reconnectNetworkType_2. Returns null if a put throws JSONException.
     */
    private String buildReportJson() {
        String reportTime = dateFormat.format(new Date());
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("optype", "NetworkCheck");
            infoJson.put("padcode", this.padCode);
            infoJson.put("token", this.token);
            infoJson.put("userid", this.userId);
            infoJson.put("controlAddr", this.controlAddr);
            infoJson.put("connectedTime", this.connectedTime);
            infoJson.put("connectedNetworkType", this.connectedNetworkType);
            for (int i = 0; i < this.reconnectErrors.size(); i++) {
                String reconnectErrorCode = "reconnectErrorCode_" + (i + 1);
                String reconnectNetworkType = "reconnectNetworkType_" + (i + 1);
                infoJson.put(reconnectErrorCode, this.reconnectErrors.get(i));
                infoJson.put(reconnectNetworkType, this.reconnectNetworkTypes.get(i));
            }
            infoJson.put("disconnectErrorCode", disconnectErrorCode);
            infoJson.put("disconnectNetworkType", this.disconnectNetworkType);
            infoJson.put("reportTime", reportTime);
            return infoJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any code other than 262254 is returned unchanged with no network access. For 262254 with a
     * URL set, the POST runs on the calling thread and can block for up to the connection
     * timeouts. It returns 262254 if the POST succeeds and 10008 if it fails.
     */
    public int resolveErrorCode() {
        int returnValue = this.errorCode;
        if (this.errorCode == 262254 && !TextUtils.isEmpty(this.reportUrl)) {
            if (!postReport()) {
                returnValue = 10008;
            }
        }
        return returnValue;
    }

    public void recordDisconnect(int newErrorCode) {
        String reportTime = dateFormat.format(new Date());
        this.errorCode = newErrorCode;
        // Stored as the formatted timestamp, a comma and the code, the same shape used for each
        // reconnect entry.
        disconnectErrorCode = reportTime + "," + newErrorCode;
        disconnectNetworkType = NetworkUtil.getNetworkType();
    }

    /**
     * Entries are appended in call order, and the report numbers them by their position in the
     * list.
     */
    public void addReconnectError(int index, int newErrorCode) {
        String reportTime = dateFormat.format(new Date());
        String format = reportTime + "," + newErrorCode;
        this.reconnectErrors.add(format);
        this.reconnectNetworkTypes.add(NetworkUtil.getNetworkType());
    }

    public void setControlAddr(String addr) {
        this.controlAddr = addr;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Clears the reconnect lists so a later report lists only reconnects since this connection.
     * errorCode and the disconnect fields are left as they were.
     */
    public void markConnected() {
        this.connectedTime = dateFormat.format(new Date());
        this.connectedNetworkType = NetworkUtil.getNetworkType();
        this.reconnectErrors.clear();
        this.reconnectNetworkTypes.clear();
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
