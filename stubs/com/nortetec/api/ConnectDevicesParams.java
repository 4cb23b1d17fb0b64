/*
 * Part of the play SDK stand-in (com.nortetec.api, not served): what a connect to a cloud device
 * asks the PaaS for. The SDK's user overrides the getters; createConnectParams() is the request's
 * JSON: padCode, uuid (this phone), padType, onlineTime, groupId, autoIP, packageName, padModel.
 */
package com.nortetec.api;

import android.text.TextUtils;

import com.nortetec.play.SWRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectDevicesParams {

    /** The model of cloud phone asked for. */
    public static class PadModel {
        public String name;
    }

    public boolean getAutoIP() {
        return false;
    }

    public PadModel getPadModel() {
        return null;
    }

    public long getOnlineTime() {
        return 0;
    }

    public int getConnectTimeout() {
        return 10000;
    }

    public String getPadCode() {
        return null;
    }

    public int getGroupId() {
        return -1;
    }

    public String getPackageName() {
        return null;
    }

    public String createConnectParams() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getPadCode())) {
                json.put("padCode", getPadCode());
            }
            json.put("uuid", SWRuntime.getInstance().getDeviceId());
            json.put("padType", "0");
            json.put("onlineTime", getOnlineTime());
            if (getGroupId() > 0) {
                json.put("groupId", getGroupId());
            }
            json.put("autoIP", getAutoIP() ? "on" : "off");
            if (!TextUtils.isEmpty(getPackageName())) {
                json.put("packageName", getPackageName());
            }
            if (getPadModel() != null) {
                json.put("padModel", getPadModel().name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
