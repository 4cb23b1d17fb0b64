/*
 * Stand-in for the play SDK's (not served) playback statistics that it reports to its vendor:
 * the values of the current play are kept here (versions, login, resolution, last error); nothing
 * is sent.
 */
package com.nortetec.play.report;

public final class CodecWatcher {
    public static String sdkVersion;
    public static String version;
    public static int versionCode;
    public static int build;
    public static String token;
    public static String padCode;
    public static String controlAddress;
    public static String resolution;
    public static int errorCode = -1;

    public static void reset() {
        token = null;
        padCode = null;
        controlAddress = null;
        resolution = null;
        errorCode = -1;
    }

    public static void setSdkVersion(String value) {
        sdkVersion = value;
    }

    public static void setVersionCode(int value) {
        versionCode = value;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static void setBuild(int value) {
        build = value;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static void setLoginInfo(String instanceId, String loginToken, String ip, int port, int userId, int extra) {
        padCode = instanceId;
        token = loginToken;
        controlAddress = ip + ":" + port;
    }

    public static void setResolution(String value) {
        resolution = value;
    }

    public static void record(String value) {
        resolution = value;
    }

    public static void setErrorCode(int value) {
        errorCode = value;
    }
}
